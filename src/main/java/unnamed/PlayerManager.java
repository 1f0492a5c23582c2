/*
 * Adapts the Youku player manager to PlayerActivity: once the player finishes initializing, it
 * adds plugins, stores the player on the activity and starts playback, while fullscreen,
 * small-screen and pad layout callbacks do nothing.
 */
package unnamed;

import android.app.Activity;

import com.example.kulangxiaoyu.vedio.PlayerActivity;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;

public class PlayerManager extends YoukuBasePlayerManager{

	final PlayerActivity playerActivity;
	
	public PlayerManager(PlayerActivity playerActivity, Activity activity){
		super(activity);
		this.playerActivity = playerActivity;
	}
	
	// 播放器初始化完成后回调函数
	@Override
	public void onInitializationSuccess(YoukuPlayer player) {
		addPlugins();
		// The player is stored before playVideo is called, so playback is requested only once the
		// activity holds it.
		PlayerActivity.setPlayer(playerActivity, player);
		PlayerActivity.playVideo(playerActivity);
	}
	
	@Override
	public void onFullscreenListener() {
		
	}
	@Override
	public void onSmallscreenListener() {
		
	}
	@Override
	public void setPadHorizontalLayout() {
		
	}
}
