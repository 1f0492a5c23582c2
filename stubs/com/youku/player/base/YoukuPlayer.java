package com.youku.player.base;

/**
 * Stand-in for the Youku player SDK's YoukuPlayer (not served by any registry): the handle a
 * YoukuBasePlayerManager gives the app once it is ready; it passes the video id on to the manager,
 * which marks it playing and shows it in the YoukuPlayerView.
 */
public class YoukuPlayer {

	private final YoukuBasePlayerManager manager;

	YoukuPlayer(YoukuBasePlayerManager manager) {
		this.manager = manager;
	}

	/** Plays an online video by its Youku id. */
	public void playVideo(String vid) {
		manager.play(vid, false);
	}

	/** Plays a downloaded video by its Youku id. */
	public void playLocalVideo(String vid) {
		manager.play(vid, true);
	}
}
