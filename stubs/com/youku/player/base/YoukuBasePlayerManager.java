package com.youku.player.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/**
 * Stand-in for the Youku player SDK's YoukuBasePlayerManager (not served by any registry): the
 * activity forwards its lifecycle here. Once a YoukuPlayerView is initialized with it, it hands
 * the app a YoukuPlayer through onInitializationSuccess (posted on the main looper); a video id
 * given to that player is marked playing and shown in the view. Orientation changes switch the
 * view between its small- and full-screen layout params and call the matching listener.
 */
public abstract class YoukuBasePlayerManager {

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private YoukuPlayerView playerView;
	private boolean destroyed;

	public YoukuBasePlayerManager(Activity activity) {
		this.activity = activity;
	}

	/** Called on the main thread once the player can take a video id. */
	public abstract void onInitializationSuccess(YoukuPlayer player);

	public abstract void onFullscreenListener();

	public abstract void onSmallscreenListener();

	/** Called, after onFullscreenListener, when a tablet-sized screen turns landscape. */
	public abstract void setPadHorizontalLayout();

	/** The real SDK adds its control overlays here; this stand-in draws no controls. */
	public void addPlugins() {
	}

	void attach(YoukuPlayerView view) {
		playerView = view;
		final YoukuPlayer player = new YoukuPlayer(this);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && !activity.isFinishing()) {
					onInitializationSuccess(player);
				}
			}
		});
	}

	void play(String vid, boolean local) {
		if (playerView != null) {
			playerView.show(vid, local);
		}
	}

	public void onCreate() {
		destroyed = false;
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
		play(null, false);
	}

	public void onLowMemory() {
	}

	/** Leaving the screen ends playback. */
	public void onBackPressed() {
		play(null, false);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (playerView != null) {
				playerView.useFullScreen(true);
			}
			onFullscreenListener();
			if (newConfig.smallestScreenWidthDp >= 600) {
				setPadHorizontalLayout();
			}
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (playerView != null) {
				playerView.useFullScreen(false);
			}
			onSmallscreenListener();
		}
	}

	/** The player takes no keys: the activity handles them (see shouldCallSuperKeyDown). */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean shouldCallSuperKeyDown() {
		return true;
	}

	/** No search while the player is showing. */
	public boolean onSearchRequested() {
		return false;
	}
}
