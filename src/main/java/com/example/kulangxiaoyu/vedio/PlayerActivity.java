/*
 * Video player screen. onCreate builds a PlayerManager, reads the intent to choose between a local
 * video id and an online vid, and hands the manager to the player view. Lifecycle, key, back,
 * search and low-memory events are all forwarded to that manager. Once a player is handed in
 * through setPlayer, the static playVideo starts playback from the chosen source. An accelerometer
 * listener is registered while resumed and removed on pause and stop.
 */
package com.example.kulangxiaoyu.vedio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.utils.Logger;
import com.example.kulangxiaoyu.R;
import com.lidroid.xutils.util.LogUtils;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;

import unnamed.CloseClickListener;
import unnamed.PlayerManager;

/**
 * 这是一个简单的播放例子。
 */
public class PlayerActivity extends Activity implements SensorEventListener {
	/**
	 * Set in onCreate, passed to playerView.initialize, and then given each forwarded event.
	 */
	private YoukuBasePlayerManager playerManager;
	private YoukuPlayerView playerView;
	private boolean fromLocal = false;
	/**
	 * Raw vid from the intent; it is copied into vid only when non-empty, and vid is the value
	 * actually played online.
	 */
	private String onlineVid = "";
	private int orientation;
	private String localVideoId;
	/**
	 * Not created here; it is set from outside through setPlayer and must be set before playVideo
	 * runs.
	 */
	private YoukuPlayer player;
	private SensorManager sensorManager;
	private Vibrator vibrator;
	private String vid;
	private String videoName;
	private TextView titleView;
	private ImageButton backButton;
	Animation animation;
	private View controlView;
	/**
	 * 根据屏幕宽高记录当前横竖屏方向。
	 */
	private void updateOrientation() {
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		if (defaultDisplay.getWidth() > defaultDisplay.getHeight()) {
			orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} else {
			orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
	}

	/**
	 * 处理Intent，包括本地播放和在线播放。
	 * @param intent
	 */
	private void handleIntent(Intent intent) 
	{
		// A null intent leaves all earlier values unchanged. Otherwise fromLocal is always
		// overwritten, defaulting to false, and only the chosen source's fields are read, so the
		// other source's id keeps its earlier value.
		if (intent != null) {
			
			fromLocal = intent.getBooleanExtra("isFromLocal", false);
			//本地播放
			if (fromLocal) {
				localVideoId = intent.getStringExtra("video_id");
			}
			//在线播放
			else {
				
				onlineVid = intent.getStringExtra("vid");
				videoName = intent.getStringExtra("Name");
				LogUtils.i("+++++++++VID++++++++++++++Name+++++++++++++++++++++++"+videoName + onlineVid);
			}
		}
	}

	/**
	 * Static entry point for helper classes to start playback; it requires player to have been set
	 * through setPlayer first.
	 */
	public static void playVideo(PlayerActivity activity) {
		activity.playVideo();
	}

	public static void setPlayer(PlayerActivity activity, YoukuPlayer player) {
		activity.player = player;
	}

	private void playVideo() {
		// Local playback uses localVideoId; online playback uses vid, not onlineVid, so the empty
		// checks in onCreate and onNewIntent decide what is sent.
		if (fromLocal) {
			player.playLocalVideo(localVideoId);
		} else {
			player.playVideo(vid);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onBackPressed() {
		Logger.d("sgh", "onBackPressed before super");
		super.onBackPressed();
		Logger.d("sgh", "onBackPressed");
		playerManager.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		playerManager.onConfigurationChanged(newConfig);
		updateOrientation();
		// Landscape hides the control bar and pins the requested orientation to landscape;
		// portrait shows it again; any other value leaves both unchanged.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) 
		{
			controlView.setVisibility(View.GONE);
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
		{
			controlView.setVisibility(View.VISIBLE);
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.youku_play);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		controlView = findViewById(R.id.play_control);
		//動畫
		animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The manager is created and started before the intent is read and before
		// playerView.initialize receives it.
		playerManager = new PlayerManager(this,this);
		playerManager.onCreate();
		
		// Must run before the title is set, since videoName comes from the intent; for local
		// playback videoName stays null.
		handleIntent(getIntent());

		titleView = (TextView) findViewById(R.id.top_name);
		titleView.setText(videoName);
		titleView.setMaxEms(6);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		
		//返回按钮
		backButton = (ImageButton) findViewById(R.id.top_back);
		backButton.setOnClickListener(new CloseClickListener(this));
		// An empty or missing online vid shows an error toast and leaves vid unset; this also
		// happens for local playback, where onlineVid keeps its initial empty value.
		if (TextUtils.isEmpty(onlineVid)) {
			Toast.makeText(getApplicationContext(), getString(R.string.vid_error), Toast.LENGTH_LONG).show();
		} else 
			vid = onlineVid;
		
		playerView = (YoukuPlayerView) findViewById(R.id.main_player);
		// Small mode uses full width with wrapped height; full-screen mode fills both axes.
		playerView.setSmallScreenLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		playerView.setFullScreenLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		playerView.initialize(playerManager);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		playerManager.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The manager handles the key first and then decides whether the default activity handling
		// should also run; if not, its own result is returned.
		boolean isKeyDown = playerManager.onKeyDown(keyCode, event);
		if (playerManager.shouldCallSuperKeyDown())
			return super.onKeyDown(keyCode, event);
		else
			return isKeyDown;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		playerManager.onLowMemory();
	}

	@Override
	protected void onNewIntent(Intent intent) 
	{
		super.onNewIntent(intent);
		// Reuses the activity for a new video: it updates the source from the new intent, takes
		// the new online vid only when it is non-empty, and starts playback straight away.
		handleIntent(intent);
		if (!fromLocal && !TextUtils.isEmpty(onlineVid))
			vid = onlineVid;
		playVideo();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		playerManager.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		playerManager.onResume();
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public boolean onSearchRequested() {
		return playerManager.onSearchRequested();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			if ((Math.abs(values[0]) > 18 || Math.abs(values[1]) > 18 || Math.abs(values[2]) > 18)) {
			}
		}
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		playerManager.onStart();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		playerManager.onStop();
		sensorManager.unregisterListener(this);
	}

}
