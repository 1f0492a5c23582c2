/*
 * Runs the main tabbed screen and owns its Bluetooth LE device link, chat-account dialogs, sharing
 * and spoken score playback. onPageChanged switches pager fragments and starts or stops per-page
 * work. Device events arrive through onReceive as broadcast actions, and packets from
 * characteristic ffe4 are posted to the shared handler. Outgoing commands go through sendCommand
 * to ffe5/ffe9, and only while connected is true. Real-time packets drive the gauges in
 * updateRealTimeData, buildDigits turns a score into clip indices, and onCompletion signals the
 * handler after each clip while idleFlag is false. onCreate must create the handler and read
 * skinId before initViews, because initViews renders page 0; the static accessors at the end
 * expose private state to code that receives the activity as a parameter.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShakeListener;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.fragment.AthleticsFragment;
import com.example.kulangxiaoyu.views.AcProgressBar;
import com.example.kulangxiaoyu.views.RefreshableView;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.BleScanCallback;
import unnamed.BroadcastCallback;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.ConnectionStateListener;
import unnamed.DeviceCallback;
import unnamed.DeviceConnectCheckTask;
import unnamed.DeviceItemClickListener;
import unnamed.DeviceListAdapter;
import unnamed.DeviceSelectClickListener;
import unnamed.DismissAnimationListener2;
import unnamed.FragmentCallback;
import unnamed.HeartbeatTask;
import unnamed.HideViewsClickListener;
import unnamed.IRefresh;
import unnamed.ImageItem;
import unnamed.ImageSwitchAnimationListener;
import unnamed.LoginRedirectDialogListener;
import unnamed.Logger2;
import unnamed.LogoutDialogListener;
import unnamed.MainMessageHandler;
import unnamed.MainPagerAdapter;
import unnamed.ModeCheckedListener;
import unnamed.ModeCheckedListener2;
import unnamed.PacketUtils;
import unnamed.PeriodicTaskRunnable;
import unnamed.PersonalIconUpdater;
import unnamed.PersonalRefreshable;
import unnamed.PopupDismissListener;
import unnamed.PopupOnClickListener;
import unnamed.PopupTouchListener3;
import unnamed.PrefUtils;
import unnamed.BleBroadcastReceiver;
import unnamed.ScanButtonClickListener;
import unnamed.ScanToggleClickListener;
import unnamed.ScanTouchListener;
import unnamed.SessionController;
import unnamed.ShakeActionListener;
import unnamed.ShareUtils;
import unnamed.ShowPopupClickListener2;
import unnamed.StopScanTask;
import unnamed.StoragePaths;
import unnamed.StyleUtils;
import unnamed.TimeUtils;
import unnamed.UpdateMessageIconTask;

@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity implements BroadcastCallback, MediaPlayer.OnCompletionListener,
		RadioGroup.OnCheckedChangeListener, EMEventListener, BleBroadcastReceiver {
	/**
	 * Application object holding currentLocation (the active device link, null when none),
	 * productId, needRestart and chatList.
	 */
	private MyApplication app;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * True from scanDevices(true) until scanDevices(false); outside code reads and writes it
	 * through isScanning and setScanning.
	 */
	private boolean scanning;
	private View contentView;
	private FrameLayout screenshotLayout;
	private TextView popupText;
	private TextView actionText;
	private AcProgressBar primaryGauge, secondaryGauge, tertiaryGauge;
	private ImageView actionIcon;
	@SuppressWarnings("unused")
	private ImageView indicatorIcon, leftIcon, rightIcon;
	private ImageView tabLineImage;
	private RefreshableView refreshView;
	private RadioButton shareImageRadio;
	private Context context;
	private File shareImageFile;
	private BluetoothAdapter.LeScanCallback leScanCallback;
	/**
	 * Remembers that page 0 is showing, so leaving it cancels delayedRunnable only once.
	 */
	private boolean homeTabActive;
	private PopupWindow updatePopup;
	private PopupWindow sharePopup;
	private AlertDialog.Builder conflictDialogBuilder;
	private AlertDialog.Builder removedDialogBuilder;
	private boolean conflictShown;
	private boolean removedShown;
	/**
	 * Rebuilt on every showUpdateDialog over the same foundDevices list.
	 */
	private DeviceListAdapter deviceListAdapter;
	private DeviceCallback deviceController;
	private SessionController sessionController;
	@SuppressWarnings("unused")
	private FragmentCallback modeController;
	private IRefresh statsController;
	private PersonalRefreshable reportController;
	/**
	 * Maps a clip index to a raw resource: indices 0 to 9 are the digit clips, 10 is R.raw.ten and
	 * 11 is R.raw.hundred, which is the indexing buildDigits relies on.
	 */
	private ArrayList<Integer> soundResIds;
	private List<String> pathList;
	private RelativeLayout backgroundLayout;
	private RadioButton sportTab, practiceTab, communityTab, analysisTab;
	private String skinId;
	private Button startButton;
	private Vibrator vibrator;
	private AthleticsFragment athleticsFragment;
	@SuppressWarnings("unused")
	private RelativeLayout rootLayout;
	private LinearLayout menuLayout;
	private RadioGroup shareGroup;
	private RadioButton wechatRadio, qzoneRadio, momentsRadio;
	public TextView titleText;
	/**
	 * Created in onCreate before initViews; receives device packets (what 0 with a byte[] obj),
	 * what 8 from onCompletion, and the delayed 3333 and 8888 messages.
	 */
	public Handler handler;// 全局handler
	public MediaPlayer mediaPlayer;
	public long lastTime;
	public Button deviceButton;
	public RadioGroup tabGroup;
	public RadioButton personalTab;
	String hintOne;
	public String hintTwo, hintThree;
	boolean readyFlag = false;
	/**
	 * Set true on service discovery or by refreshDeviceButton and false on disconnect; sendCommand
	 * refuses to write while it is false.
	 */
	public boolean connected = false;
	/**
	 * While false, each finished clip posts message 8; it is cleared on a real-time first sample
	 * and set again when page 5 is left or through setSoundEnabled.
	 */
	private boolean idleFlag = true;
	/**
	 * Milliseconds before realTimeRunnable first runs after page 5 opens.
	 */
	private int realTimeDelay = 3000;
	protected int mode = 1;
	/**
	 * Page that initViews renders at startup.
	 */
	public int currentPage = 0;
	/**
	 * Written through setSwipeOffset; page 4 refreshes its report only when this exceeds 30.
	 */
	private int swipeOffset = 0;
	float[] gaugeValues = { 0, 0, 0, 0 };
	public Fragment currentFragment = null;
	/**
	 * Cleared when a scan starts and shared with deviceListAdapter, so the dialog list shows only
	 * the current scan's devices.
	 */
	private ArrayList<BluetoothDevice> foundDevices = null;
	public int sampleCount = 0;
	public long lastUpdateTime = 0;
	public boolean dialogShowing = false;
	@SuppressWarnings("unused")
	private boolean connectRedirected = false;
	private boolean accountRemoved = false;
	private ConnectionStateListener connListener = null;
	public ShakeListener shakeListener = null;
	public boolean bleSupported = false;
	CompoundButton.OnCheckedChangeListener checkListener = new ModeCheckedListener(this);
	Runnable realTimeRunnable = new HeartbeatTask(this);
	View.OnClickListener clickListener = new PopupOnClickListener(this);
	RadioGroup.OnCheckedChangeListener tabListener = new ModeCheckedListener2(this);
	FragmentStatePagerAdapter pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
	@SuppressWarnings("unused")
	private boolean autoSync = true;
	/**
	 * Set through setAutoSync and consumed once when page 1 next opens.
	 */
	private boolean syncPending = false;
	/**
	 * True while page 5 is showing; leaving page 5 uses it to stop real-time work just once.
	 */
	public boolean realTimeActive = false;
	/**
	 * Set when page 5 opens; while true, each real-time packet rebuilds the spoken score and plays
	 * the clip at index 13.
	 */
	private boolean firstSample = true;
	@SuppressWarnings("unused")
	private int retryCount = 0;
	private String scoreText = "";
	/**
	 * Clip indices for the current score, built by buildDigits.
	 */
	public List<Integer> digits = new ArrayList<Integer>();
	public int selectedIndex = -1;
	/**
	 * First back press sets this; a second press while it is still set exits the app.
	 */
	public boolean exitPending = false;
	@SuppressWarnings("unused")
	private boolean updateChecked = false;
	public int sportMode = 1;
	/**
	 * Posted 800 ms after connecting and 1000 ms after a pull-to-refresh; cancelled on leaving
	 * page 0 or through stopRefresh.
	 */
	public Runnable delayedRunnable = new PeriodicTaskRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts the update check before the layout is inflated.
		UmengUpdateAgent.update(this);
		hintOne = getString(R.string.offer_hint_1);
		hintTwo = getString(R.string.offer_hint_2);
		hintThree = getString(R.string.offer_hint_3);
		pathList = new ArrayList<String>();
		setContentView(R.layout.activity_main);
		context=this;
		// SDK 18 (Android 4.3) is the first level with the LE scan API; checkBluetooth,
		// initScanCallback and scanDevices are skipped below it.
		if(Build.VERSION.SDK_INT>17)
			bleSupported=true;
		app = (MyApplication) getApplication();
		// Lower-cased product id; the skin code appends it to resource names and compares it with
		// "ku", "m1" and similar values.
		skinId=app.productId.toLowerCase();
		app.setMainActivity(this);
		// May finish the activity and open LoginActivity, yet onCreate still goes on to set up
		// everything below.
		handleLaunchExtras(savedInstanceState);
		MobclickAgent.updateOnlineConfig(this);
		connListener = new ConnectionStateListener(this);
		// Both chat registrations are undone in onDestroy, and the connection listener also in
		// exitApp.
		EMChatManager.getInstance().addConnectionListener(connListener);
		EMChatManager.getInstance().registerEventListener(
				MainActivity.this,new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
		PushAgent.getInstance(this).enable();
		PushAgent.getInstance(this).onAppStart();
		// Builds the storage paths before anything that writes files, such as sharePostImage.
		initStoragePaths();
		
		// The handler must exist before initViews, because page handlers and scans post to it.
		handler = new MainMessageHandler(this);
		initViews();
		// tabGroup is only looked up inside initViews, so its listener can only be attached after
		// that call.
		tabGroup.setOnCheckedChangeListener(tabListener);
		menuLayout = (LinearLayout) findViewById(R.id.ll_share_menu);
		shareGroup = (RadioGroup) findViewById(R.id.rg_menu);
		shareGroup.setOnCheckedChangeListener(this);
		wechatRadio=(RadioButton) findViewById(R.id.rb_share_wechat);
		qzoneRadio=(RadioButton) findViewById(R.id.rb_share_qzone);
		momentsRadio=(RadioButton) findViewById(R.id.rb_share_moments);
		shareImageRadio=(RadioButton) findViewById(R.id.rb_share_image);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
		vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		shakeListener = new ShakeListener(context);
		shakeListener.setOnShakeListener(new ShakeActionListener(this));
		startButton = (Button) findViewById(R.id.btn_start);
		startButton.setOnClickListener(new ActionClickListener(this));
		// Replaces the ScanButtonClickListener that onPageChanged(0) installed during initViews.
		deviceButton.setOnClickListener(new ScanToggleClickListener(this));
		initSoundPool();
		// Failures of the share library start-up are ignored, so the screen still opens.
		try {
			ShareSDK.initSDK(this);
		} catch (Exception e) {
		}
		// refreshDeviceButton reads app.currentLocation.deviceName, so needRestart must only be set
		// while bleClient is non-null.
		if(app.needRestart)
			refreshDeviceButton();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// conflictShown and removedShown keep each dialog to one showing per activity instance.
		if (intent.getBooleanExtra("conflict", false)&& !conflictShown) {
			showConflictDialogNow();
		} else if (intent.getBooleanExtra("account_removed", false)&& !removedShown) {
			showRemovedDialogNow();
		}
	}

	/**
	 * Restored instance state comes before intent extras: a saved removal clears cookies and logs
	 * out, a saved conflict only returns to login, and extras are checked only on a fresh start.
	 */
	private void handleLaunchExtras(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
			PreferencesCookieStore localCookieStore = new PreferencesCookieStore(getApplicationContext());
			localCookieStore.clear();
			MyApplication.getInstance().logout(null);// 移除帐号
			finish();
			startActivity(new Intent(this, LoginActivity.class));
		} else if (savedInstanceState != null
				&& savedInstanceState.getBoolean("isConflict", false)) {
			// Login is started after finish, so this activity does not stay under it.
			finish();
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			// Conflict takes precedence over removal when both extras are set.
			if (getIntent().getBooleanExtra("conflict", false)
					&& !conflictShown) {
				showConflictDialogNow();
			} else if (getIntent().getBooleanExtra("account_removed", false)
					&& !removedShown) {
				showRemovedDialogNow();
			}
		}
	}

	/**
	 * Shows the fragment for position by hand: instantiateItem creates or reuses it, and
	 * finishUpdate commits the pending fragment transaction. Then it starts work for the new page
	 * and stops work for the one being left.
	 */
	public void onPageChanged(final ViewGroup container, final int position) {
		Fragment item = (Fragment) pagerAdapter.instantiateItem(container, position);
		pagerAdapter.setPrimaryItem(container, 0, item);
		pagerAdapter.finishUpdate(container);
		// Page 1 runs one stats refresh if a sync was requested, then schedules message 3333 after
		// 12 * 10000 = 120000 ms (two minutes).
		if (position == 1) {
			if (syncPending) {
				syncPending = false;
				statsController.refresh();
			}
			handler.sendEmptyMessageDelayed(3333, 12 * 10000);
		}
		// sessionController has no setter here, so this needs it assigned before page 6 can be
		// shown.
		if (position == 6)
			sessionController.onPageShown();
		// Page 5 binds the gauge views before requesting data, so updateRealTimeData has targets
		// when packets arrive.
		if (position == 5) {
			realTimeActive=true;
			firstSample=true;
			getRealTimeView(item.getView());
			// 发送获取实时信息的命令
			byte[] sendDate=new byte[6];
			// Six-byte request whose byte 4 stays zero and whose last byte is a fixed constant,
			// while sendStartCommand computes its last byte.
			sendDate[0]=(byte) 0x5f;
			sendDate[1]=(byte) 0x60;
			sendDate[2]=(byte) 0x03;
			sendDate[3]=(byte) 0x03;
			sendDate[5]=(byte) 0xc5;
			sendCommand(sendDate);
			
			handler.postDelayed(realTimeRunnable,realTimeDelay);
			// The device button is hidden on this page, and clearAnimation stops the pulsing set
			// on page 0.
			deviceButton.clearAnimation();
			deviceButton.setVisibility(View.GONE);
		} else if (realTimeActive) {
			// Leaving page 5 cancels the heartbeat, stops the current clip and sets idleFlag so
			// onCompletion stops chaining clips.
			handler.removeCallbacks(realTimeRunnable);
			if(mediaPlayer!=null)
				mediaPlayer.stop();
			idleFlag = true;
			realTimeActive = false;
		}
		// Page 0 restores the device button, with a look that depends on the connection state and
		// the skin: "ku" uses fixed resources, and other skins build a resource name from skinId.
		if (position == 0) {
			homeTabActive=true;
			contentView.setVisibility(View.VISIBLE);
			deviceButton.setVisibility(View.VISIBLE);
			if (connected) {
				if(!skinId.equalsIgnoreCase("ku"))
					StyleUtils.setViewBackground(app, "mydevice_selector_"+skinId, deviceButton);
				else
					deviceButton.setBackgroundResource(2130838260);
			} else {
				if(!skinId.equalsIgnoreCase("ku"))
					StyleUtils.setViewBackground(app, "mydevice_"+skinId, deviceButton);
				else
					deviceButton.setBackgroundResource(2130838250);
				// Disconnected, the button keeps animating to invite a scan.
				deviceButton.startAnimation(AnimationUtils.loadAnimation(this,2130968606));
			}
			// A new listener object is installed on every return to page 0.
			deviceButton.setOnClickListener(new ScanButtonClickListener(this));
		}else if(homeTabActive){
			// Leaving page 0 cancels a pending delayedRunnable.
			homeTabActive=false;
			handler.removeCallbacks(delayedRunnable);
		}
		// The shared content include is visible only on pages 0 and 5.
		if (position != 0 && position != 5) 
			contentView.setVisibility(View.GONE);
		// swipeOffset must be above 30 here, e.g. 31 refreshes and 30 does not.
		if (position == 4 && swipeOffset > 30) 
			reportController.refresh();
	}

	/**
	 * Fades the icon out over 300 ms; the new resource id is handed to the animation listener, so
	 * the icon is not changed in this call.
	 */
	public void animateIconChange(ImageView targetImageView, final int resid) {
		Animation hide = AnimationUtils.loadAnimation(getApplicationContext(),
				2130968578);
		hide.setDuration(300);
		Animation.AnimationListener listener = new ImageSwitchAnimationListener(this,targetImageView, resid);
		hide.setAnimationListener(listener);
		targetImageView.startAnimation(hide);
	}

	@Override
	public void onRefresh(RefreshableView refreshableView) {
		// Connected: time sync is sent first and the refresh follows 1 s later; disconnected: the
		// scan dialog opens instead.
		if (connected) {
			// 发送时间同步命令后再进行设备刷新
			sendTimeSyncCommand();
			handler.postDelayed(delayedRunnable,1000);
		} else
			showUpdateDialog();
	}

	/**
	 * Other components register their callbacks through these setters; statsController,
	 * reportController and deviceController are dereferenced without null checks, so each must be
	 * set before its page opens or a connection event arrives.
	 */
	public void setStatsController(IRefresh externalController) {
		statsController = externalController;
	}
	public void setModeController(FragmentCallback modeController) {
		this.modeController = modeController;
	}
	public void setDeviceController(DeviceCallback deviceController) {
		this.deviceController = deviceController;
	}
	public void setReportController(PersonalRefreshable reportController) {
		this.reportController = reportController;
	}

	/**
	 * Writes to service ffe5, characteristic ffe9 through the app's current device link; when
	 * disconnected it shows a toast and tells the session controller, if one is set, that the send
	 * failed.
	 */
	public void sendCommand(byte[] command) {
		if (connected) {
			app.currentLocation.writeCharacteristic("ffe5","ffe9", command);
		} else {
			Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
			if (sessionController != null)
				sessionController.onSendFailed();
		}
	}

	public void updateRealTimeData(byte[] data) {
		// Formatting then parsing as hex gives the unsigned byte value, e.g. 0x07 -> "07" -> 7 and
		// a byte of -1 -> "FF" -> 255, which falls to the default case.
		String hex=String.format("%02X", data[3]);
		switch (Integer.parseInt(hex, 16)) {
		case 4:
			animateIconChange(actionIcon, 2130838125);
			actionText.setText("扣杀");
			break;
		case 5:
			animateIconChange(actionIcon, 2130838357);
			actionText.setText("平挡");
			break;
		case 6:
			animateIconChange(actionIcon, 2130838696);
			actionText.setText("挑球");
			break;
		case 7:
			animateIconChange(actionIcon, 2130837991);
			actionText.setText("高远");
			break;
		case 8:
			animateIconChange(actionIcon, 2130838353);
			actionText.setText("平抽");
			break;
		case 9:
			animateIconChange(actionIcon, 2130837906);
			actionText.setText("搓球");
			break;
	
		default:
			animateIconChange(actionIcon, 2130838507);
			actionText.setText("空挥");
			break;
		}
		// Reads indices up to 9, so a packet needs at least ten bytes; score, top speed and
		// average speed are each two bytes combined by hexBytesToInt.
		int score = CommonUtils.hexBytesToInt(data[4], data[5]);
		// Runs for every packet while firstSample stays set; it rebuilds the spoken score and
		// resets sampleCount.
		if (firstSample) {
			idleFlag = false;
			// Scaling by 270/300 and back returns the score, e.g. 150 -> 135.0 -> 150.
			scoreText = Integer.toString((int) (score*270f/300*300f/270));
			sampleCount = 0;
			buildDigits();
			// Index 13 is the last clip added in initSoundPool (R.raw.shisu).
			playSound(mediaPlayer, 13);
		}
		int topSpeed = CommonUtils.hexBytesToInt(data[6], data[7]);
		int averageSpeed = CommonUtils.hexBytesToInt(data[8], data[9]);
		// The first two gauges map 0 to 300 onto 270 degrees, e.g. score 150 -> 135 degrees; the
		// third maps 0 to 360, e.g. 180 -> 135 degrees.
		primaryGauge.setDegree(score*270f/300,false,score);
		secondaryGauge.setDegree(topSpeed*270f/300,false,topSpeed);
		tertiaryGauge.setDegree(averageSpeed*270f/360,true,averageSpeed);
	}

	/**
	 * Reads byte 4 as a state from 0 to 3 and bytes 5 and 6 as a weight; it only logs them, and
	 * other states give an empty label.
	 */
	public void showWeightAdvice(byte[] data) {
		byte weightStats = data[4];// 体重状态
		int currentWeight = CommonUtils.hexBytesToInt(data[5], data[6]);
		String currentStat = "";
		int state = PacketUtils.toUnsigned(weightStats);
		switch (state) {
		case 0:
			currentStat = "偏瘦";
			break;
		case 1:
			currentStat = "标准";
			break;
		case 2:
			currentStat = "偏重";
			break;
		case 3:
			currentStat = "肥胖";
			break;
		default:
			break;
		}
		LogUtils.i(currentStat
				+ "-------建议体重----" + currentWeight);
	}

	/**
	 * The checksum is computed over the five-byte prefix in data, then stored in byte 5 of the six
	 * bytes sent, leaving byte 4 zero.
	 */
	public void sendStartCommand() {
		byte[] data = new byte[5];
		data[0] = (byte) 0x5f;
		data[1] = (byte) 0x60;
		data[2] = (byte) 0x03;
		data[3] = (byte) 0x02;
		byte[] arr = new byte[6];
		arr[0]=(byte) 0x5f;
		arr[1]=(byte) 0x60;
		arr[2]=(byte) 0x03;
		arr[3] = (byte) 0x02;
		arr[5] = CommonUtils.checksum(data);
		sendCommand(arr);
	}

	@Override
	public void onReceive(Context context, Intent intent, String action,
			String sender) {
		final String event = intent.getAction();
		// Actions are matched as exact strings; any other action is ignored.
		if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(event)) {
			Log.i("App.TAG", "111111111 连接完成");
			// A connection ends any scan still running.
			bluetoothAdapter.stopLeScan(leScanCallback);
		} else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(event)) {
			// Disconnect resets the flag, notifies deviceController and returns the button to its
			// unconnected look, without restarting its animation.
			connected = false;
			deviceController.onConnectionChanged(connected);
			titleText.setText("连接断开");
			if(!skinId.equalsIgnoreCase("ku"))
				StyleUtils.setViewBackground(app, "mydevice_"+skinId, deviceButton);
			else
				deviceButton.setBackgroundResource(2130838250);
			deviceButton.setPressed(false);
			Toast.makeText(this, "连接断开", Toast.LENGTH_SHORT).show();
		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(event)) {
			// Closes the share popup if it is open, since the link is now ready.
			if(sharePopup!=null)
				sharePopup.dismiss();
			// The title shows the trimmed device name only when it is not blank.
			if (app.currentLocation != null && !TextUtils.isEmpty(app.currentLocation.deviceName.trim())) {
				titleText.setText(app.currentLocation.deviceName.trim());
			}
			if(!skinId.equalsIgnoreCase("ku"))
				StyleUtils.setViewBackground(app, "mydevice_selector_"+skinId, deviceButton);
			else
				deviceButton.setBackgroundResource(2130838260);
			deviceButton.setPressed(true);
			deviceButton.clearAnimation();
			Toast.makeText(this, "连接成功", Toast.LENGTH_SHORT).show();
			// connected becomes true only after services are discovered, not on GATT_CONNECTED, so
			// commands wait until the characteristics exist.
			connected = true;
			deviceController.onConnectionChanged(connected);
			// Turns on notifications for characteristic ffe4 in service ffe0, the same
			// characteristic the data branch below listens to.
			if (app.currentLocation != null) 
				app.currentLocation.setNotification("ffe0","ffe4", true);// 服务和特征，使能
			// When needRestart is set the activity is recreated instead of scheduling the refresh,
			// and the new instance's onCreate calls refreshDeviceButton.
			if(app.needRestart)
			{
				LogUtils.w("=================重启设备============");
				restartActivity();
			}
			else
				handler.postDelayed(delayedRunnable,800);
		} else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(event)) { 
			// Only ffe4 data is handled, and packets of three bytes or fewer are dropped; the
			// byte[] reaches the handler as what 0.
			if (intent.getStringExtra("com.rfstar.kevin.service.characteristic").contains("ffe4")) {
				byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				if (data.length > 3) {
					Message msg=Message.obtain();
					msg.obj=data;
					handler.sendMessage(msg);
				}
			}
		}
	}

	/**
	 * Shows the upgrade notice only when BLE is unsupported; callers use the result to skip
	 * scanning.
	 */
	public boolean checkBleSupport() {
		if (!bleSupported)
		new ConfirmDialog(
					MainActivity.this,
					"提示：系统版本过低",
					"Android系统版本过低，不支持蓝牙4.0协议，应用程序将无法连接设备。请将系统升级到"+ "\n" + "Android4.3或以上版本",
					null).show();
		return bleSupported;
	}

	/**
	 * Turns scoreText into spoken clip indices, with 10 as "ten" and 11 as "hundred". E.g. 235 ->
	 * [2,11,3,10,5]; 205 -> [2,11,0,5]; 230 -> [2,11,3,10]. The hundreds branches take the first
	 * three characters as hundreds, tens and units.
	 */
	public void buildDigits() {
		digits.clear();
		if (Integer.parseInt(scoreText) > 100
				&& Integer.parseInt(scoreText) % 100 != 0) {
			digits.add(Integer.parseInt(scoreText.substring(0, 1)));
			digits.add(11);
			if (Integer.parseInt(scoreText.substring(1, 2)) != 0) {
				digits.add(Integer.parseInt(scoreText.substring(1, 2)));
				digits.add(10);
			} else {
				digits.add(Integer.parseInt(scoreText.substring(1, 2)));
			}
			if (Integer.parseInt(scoreText.substring(2)) != 0) {
				digits.add(Integer.parseInt(scoreText.substring(2)));
			}
		} else if (Integer.parseInt(scoreText) % 100 == 0
				&& Integer.parseInt(scoreText) > 99) {
			// Whole hundreds, e.g. 200 -> [2,11].
			digits.add(Integer.parseInt(scoreText.substring(0, 1)));
			digits.add(11);
		} else if (Integer.parseInt(scoreText) < 100
				&& Integer.parseInt(scoreText) > 10
				&& Integer.parseInt(scoreText) % 10 != 0) {
			// Two digits with a non-zero unit, e.g. 45 -> [4,10,5]; 11 -> [1,10,1].
			digits.add(Integer.parseInt(scoreText.substring(0, 1)));
			digits.add(10);
			digits.add(Integer.parseInt(scoreText.substring(1)));
		} else if (Integer.parseInt(scoreText) % 10 == 0
				&& Integer.parseInt(scoreText) < 100
				&& Integer.parseInt(scoreText) > 9) {
			// Whole tens, e.g. 40 -> [4,10]; 10 lands here as [1,10].
			digits.add(Integer.parseInt(scoreText.substring(0, 1)));
			digits.add(10);
		} else {
			// Single digits pass through, e.g. 7 -> [7] and 0 -> [0].
			digits.add(Integer.parseInt(scoreText.substring(0)));
		}
	}

	private void sendTimeSyncCommand() {
		// Seconds since the Unix epoch, found by subtracting the parsed epoch string from the
		// current time in seconds.
		long currentTime = TimeUtils.currentTimeSeconds()
				- TimeUtils.parseDateTime("1970-01-01 00:00:00");
		LogUtils.i(currentTime + "");
		// Only the first four bytes from longToBytes are sent.
		byte[] seconds = CommonUtils.longToBytes(currentTime);
		byte[] data = { (byte) 0x5f, (byte) 0x60, (byte) 0x02, seconds[0],
				seconds[1], seconds[2], seconds[3] };
		byte[] arr = new byte[8];
		arr[0]=(byte) 0x5f;
		arr[1]=(byte) 0x60;
		arr[2]=(byte) 0x02;
		arr[3] = seconds[0];
		arr[4] = seconds[1];
		arr[5] = seconds[2];
		arr[6] = seconds[3];
		// Checksum over the seven payload bytes, appended as byte 7.
		arr[7] = CommonUtils.checksum(data);
		sendCommand(arr);
	}
	
	/**
	 * Returns null when external storage is not mounted.
	 */
	public String getExternalStoragePath() {
		boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		String path = null;
		if(mounted == true){
			path = Environment.getExternalStorageDirectory().toString();
		}
		return path;
	}

	// 初始化视图
	private void initViews() {
		// checkBluetooth must run before initScanCallback, and both depend on bleSupported having
		// been set in onCreate; the views must be found before onPageChanged draws the first page.
		foundDevices = new ArrayList<BluetoothDevice>();
		checkBluetooth();
		initScanCallback();
		contentView = findViewById(R.id.include);
		backgroundLayout = (RelativeLayout) findViewById(R.id.rl_root);
		communityTab=(RadioButton) findViewById(R.id.rb_discovered);
		practiceTab=(RadioButton) findViewById(R.id.rb_trailing);
		personalTab=(RadioButton) findViewById(R.id.rb_personal);
		analysisTab=(RadioButton) findViewById(R.id.rb_analysis);
		sportTab=(RadioButton) findViewById(R.id.rb_sport);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		tabGroup.check(R.id.rb_sport);
		tabLineImage = (ImageView) findViewById(R.id.radio_group_line);
		deviceButton=(Button) findViewById(R.id.btn_device);
		deviceButton.startAnimation(AnimationUtils.loadAnimation(this,2130968606));
		screenshotLayout = (FrameLayout) findViewById(R.id.layout_content);
		titleText = (TextView) findViewById(R.id.tv_title);
		// Draws the start page; deviceButton, contentView and skinId must already be set.
		onPageChanged(screenshotLayout, currentPage);
		defineTextSkin();
	}

	/**
	 * Full-screen popup whose touch interceptor is a ScanTouchListener; onReceive dismisses it
	 * once the device's services are found.
	 */
	@SuppressWarnings("deprecation")
	private void showSharePopup() {
		View view = View.inflate(getApplicationContext(), R.layout.menu_new, null);
		sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		sharePopup.setTouchable(true);
		sharePopup.setTouchInterceptor(new ScanTouchListener(this));
		// A non-null background lets older PopupWindow versions dismiss on outside touch and on
		// back.
		sharePopup.setBackgroundDrawable(new BitmapDrawable());
		sharePopup.showAtLocation(titleText, Gravity.CENTER, 0, 0);
	}
	// 分享文本分享具体操作
	private void shareTo(String platform) {
		// Hides the share menu, gives the captured layout the skin background while it is shared
		// as a view, then clears that background and reports the share.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setNotification(2130837558,getString(R.string.share_title));
		oks.setTitle(getString(R.string.share_title));
		oks.setTitleUrl("http://www.racketapp.example");
		oks.setUrl("http://www.racketapp.example");
		oks.setSiteUrl("http://www.racketapp.example");
		shareGroup.startAnimation(AnimationUtils.loadAnimation(context,2130968595));
		shareGroup.setVisibility(View.GONE);
		menuLayout.startAnimation(AnimationUtils.loadAnimation(context,2130968578));
		menuLayout.setVisibility(View.GONE);
		// The background is set only for the capture and removed after show returns.
		screenshotLayout.setBackgroundResource(StyleUtils.getDrawableId(context, "bg_"+ skinId));
		oks.setViewToShare(screenshotLayout);
		oks.setText("   ");
		// 编辑页面显示为Dialog模式
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(getApplicationContext());
		screenshotLayout.setBackground(null);
		ShareUtils.postShareScore();
	}

	/**
	 * Captures the content layout with a fixed background, clears the background, then posts the
	 * bitmap through sharePostImage.
	 */
	private void shareScreenshot() {
		shareGroup.startAnimation(AnimationUtils.loadAnimation(context,2130968595));
		shareGroup.setVisibility(View.GONE);
		menuLayout.startAnimation(AnimationUtils.loadAnimation(context,2130968578));
		menuLayout.setVisibility(View.GONE);
		screenshotLayout.setBackgroundResource(2130837593);
		Bitmap screenshotBmp=CommonUtils.getViewBitmap(screenshotLayout);
		screenshotLayout.setBackground(null);
		sharePostImage(screenshotBmp);
	}

	private void showShareMenu() {
		shareGroup.setVisibility(View.VISIBLE);
		shareGroup.startAnimation(AnimationUtils.loadAnimation(context,2130968596));
		menuLayout.setVisibility(View.VISIBLE);
		menuLayout.startAnimation(AnimationUtils.loadAnimation(context,2130968577));
		HideViewsClickListener hideListener = new HideViewsClickListener(this);
		menuLayout.setOnClickListener(hideListener);
	}

	/**
	 * Static accessors let code that holds a MainActivity reach these private fields.
	 */
	public static LinearLayout getMenuLayout(MainActivity mainActivity) {
		return mainActivity.menuLayout;
	}
	public static FrameLayout getScreenshotLayout(MainActivity mainActivity) {
		return mainActivity.screenshotLayout;
	}

	// 发布分享图片
	private void sharePostImage(Bitmap bmp) {
		// The cached JPEG is deleted in onActivityResult once PostActivity returns with request
		// code 100.
		shareImageFile = new File(StoragePaths.appDir + "MyShareImgcache.jpg");
		shareImageFile = compressBitmapToFile(bmp, shareImageFile);
		ImageItem item = new ImageItem();
		item.imagePath = shareImageFile.getAbsolutePath();
		item.isSelected = true;
		// The image is passed to PostActivity by adding it to app.chatList, not through the
		// intent.
		app.chatList.add(item);
		Intent intent = new Intent(this, PostActivity.class);
		intent.putExtra("can_add_image_size", 8);
		intent.putExtra("title", "");
		startActivityForResult(intent, 100);
	}

	/**
	 * Writes the bitmap as JPEG, lowering quality until it is 500 KB or less. Each pass compresses
	 * at options then lowers it by 10, so the qualities tried are 90, 90, 80, ..., 10; the loop
	 * stops when options reaches 0. Sizes are integer KB, so 500 KB plus a few bytes still passes.
	 */
	public File compressBitmapToFile(Bitmap bitmap, File file) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		int options = 90;
		while (baos.toByteArray().length / 1024 > 500) {	//循环判断如果压缩后图片是否大于500kb,大于继续压缩		
			if(options <= 0)break;
			LogUtils.e("Robin--compressBmpToFile   "+"baos.toByteArray().length="+(baos.toByteArray().length / 1024));
			baos.reset();//重置baos即清空baos		 
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中		
			options -= 10;//每次都减少10
			LogUtils.e("Robin--compressBmpToFile   "+":"+(baos.toByteArray().length / 1024));
		}
		// Write errors are printed and the File is returned anyway.
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}
	
	/**
	 * Starts a ten-second scan and shows the device list popup; none of it runs when BLE is
	 * unsupported.
	 */
	@SuppressWarnings("deprecation")
	public void showUpdateDialog() {
		if(checkBleSupport())
		{
			scanDevices(true);
			View updateDialog = View.inflate(this, R.layout.dialog_update, null);
			View closeView = updateDialog.findViewById(R.id.iv_close);
			RelativeLayout titlelayout=(RelativeLayout) updateDialog.findViewById(R.id.titlelayout);
			StyleUtils.setViewBackground(app, "updateyuanjiao_"+skinId, titlelayout);
			ListView mlistView = (ListView) updateDialog
					.findViewById(R.id.lv_devices);
			View whiteView=updateDialog.findViewById(R.id.whiteview);
			Button reflashBtn = (Button) updateDialog
					.findViewById(R.id.btn_stop_scan);
			LogUtils.i(skinId);
			// Skins m1, m4 and m5 also restyle the list divider, button and white strip.
			if(skinId.equalsIgnoreCase("m1") || skinId.equalsIgnoreCase("m4") || skinId.equalsIgnoreCase("m5"))
			{
				StyleUtils.setListViewDivider(app, "white_"+skinId, "listselector_"+skinId, mlistView);
				StyleUtils.setViewBackground(app, "bgbutton_"+skinId, reflashBtn);
				StyleUtils.setViewBackground(app, "updateyuanjiao_"+skinId, titlelayout);
				StyleUtils.setBackgroundColorById(app, "white_"+skinId, whiteView);
			}
			closeView.setOnClickListener(new ShowPopupClickListener2(this,updateDialog));// 关闭
			popupText = (TextView) updateDialog.findViewById(R.id.tv_popup);
			updateDialog.startAnimation(AnimationUtils.loadAnimation(this,2130968577));
			// Full screen and focusable; the dismiss listener handles cleanup when the popup
			// closes.
			updatePopup = new PopupWindow(updateDialog,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			updatePopup.setTouchable(true);
			updatePopup.setTouchInterceptor(new PopupTouchListener3(this));
			updatePopup.setBackgroundDrawable(new BitmapDrawable());
			updatePopup.showAtLocation(titleText, Gravity.CENTER, 0, 0);
			updatePopup.setOnDismissListener(new PopupDismissListener(this));
			// The adapter shares foundDevices, which scanDevices has just cleared.
			deviceListAdapter = new DeviceListAdapter(getApplicationContext(),foundDevices);
			mlistView.setAdapter(deviceListAdapter);
			// Same view as reflashBtn, so its click listener is a DeviceSelectClickListener.
			Button connBtn = (Button) updateDialog.findViewById(R.id.btn_stop_scan);
			connBtn.setOnClickListener(new DeviceSelectClickListener(this));
			mlistView.setOnItemClickListener(new DeviceItemClickListener(this));	
		}
	}
	
	/**
	 * The order of adds fixes the clip indices used by buildDigits and playSound.
	 */
	private void initSoundPool() {
		soundResIds = new ArrayList<Integer>();
		soundResIds.add(R.raw.zero);
		soundResIds.add(R.raw.one);
		soundResIds.add(R.raw.two);
		soundResIds.add(R.raw.three);
		soundResIds.add(R.raw.four);
		soundResIds.add(R.raw.five);
		soundResIds.add(R.raw.six);
		soundResIds.add(R.raw.seven);
		soundResIds.add(R.raw.eight);
		soundResIds.add(R.raw.nine);
		soundResIds.add(R.raw.ten);
		soundResIds.add(R.raw.hundred);
		soundResIds.add(R.raw.km);
		soundResIds.add(R.raw.shisu);
		// One player is reused for every clip; completion drives the next step through
		// onCompletion.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
	}

	/**
	 * Posts message 8 after each clip while not idle, so the handler can carry on the sequence.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (!idleFlag)
			handler.sendEmptyMessage(8);
	}

	/**
	 * Static entry so code outside the class can play a clip on this activity's resources.
	 */
	public static void playSound(MainActivity mainActivity,MediaPlayer mp, int soundId) {
		mainActivity.playSound(mp, soundId);
	}

	/**
	 * Plays clip soundId from soundResIds synchronously prepared on the calling thread; reset is
	 * needed to reuse the player after a previous clip.
	 */
	private void playSound(MediaPlayer mp, int soundId) {
		mp.reset();
		AssetFileDescriptor afd = getResources().openRawResourceFd(soundResIds.get(soundId));
		if (afd != null) {
			try {
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
						afd.getLength());
				// The descriptor is closed once setDataSource has taken what it needs, before
				// prepare.
				afd.close();
				mp.prepare();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// start is reached even when preparation threw.
			mp.start();
		}
		return;
	}

	/**
	 * Android pattern: wait 500 ms, vibrate 200 ms, wait 500 ms, vibrate 200 ms, played once
	 * because the repeat index is -1.
	 */
	public void vibratePattern() {
		vibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}

	/**
	 * Every path hangs off appDir, and only appDir itself is created here.
	 */
	private void initStoragePaths() {
		StoragePaths.storageRoot = getExternalStoragePath() + "/";
		StoragePaths.appDir = StoragePaths.storageRoot + "racketapp/" + CommonUtils.subDirName + "/";
		new File(StoragePaths.appDir).mkdirs();
		StoragePaths.myImagePath = StoragePaths.appDir + "MyImg.jpg";
		StoragePaths.updateDir = StoragePaths.appDir + "update/";
		StoragePaths.dataDir = StoragePaths.appDir + "data/";
		StoragePaths.mainDataDir = StoragePaths.appDir + "maindata/";
		StoragePaths.mainDataListDir = StoragePaths.appDir + "maindatalist/";
		StoragePaths.newsDataListDir = StoragePaths.appDir + "newsdatalist/";
		StoragePaths.trailListDir = StoragePaths.appDir + "traillist/";
	}
	
	/**
	 * Attaches this activity as the refresh listener of a page's RefreshableView; a null view
	 * leaves refreshView unchanged.
	 */
	public void linknRefresh(View view){
		if(view!=null){
			refreshView = (RefreshableView) view.findViewById(R.id.refresh_view);
			refreshView.setRefreshListener(this);
		}
	}

	/**
	 * Gauges come from the page view, while the indicator icons are looked up in the activity's
	 * own layout.
	 */
	public void getRealTimeView(View view) {
		actionIcon = (ImageView) view.findViewById(R.id.imageView1);
		actionText = (TextView) view.findViewById(R.id.textView);
		primaryGauge = (AcProgressBar) view.findViewById(R.id.gauge_primary);
		secondaryGauge = (AcProgressBar) view.findViewById(R.id.gauge_secondary);
		
		tertiaryGauge = (AcProgressBar) view.findViewById(R.id.gauge_tertiary);
		indicatorIcon = (ImageView) findViewById(R.id.indicator);
		leftIcon = (ImageView) findViewById(R.id.left_icon);
		rightIcon = (ImageView) findViewById(R.id.right_icon);
	}

	/**
	 * Cancels a pending delayedRunnable.
	 */
	public void stopRefresh() {
		handler.removeCallbacks(delayedRunnable);
	}

	/**
	 * Two-step exit: the first press warns and posts message 8888 after 2 s; a press while
	 * exitPending is still set tears down and ends the process.
	 */
	public void exitApp() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			handler.sendEmptyMessageDelayed(8888,2 * 1000);
		} else {
			// Disconnects only when connected and clears the shared link.
			if (connected) {
				app.currentLocation.disconnect();
				app.currentLocation=null;
			}
			MobclickAgent.onKillProcess(this);
			if(conflictDialogBuilder!=null)
			{
				conflictDialogBuilder.create().dismiss();
				conflictDialogBuilder=null;
			}
			if(connListener!=null)
				EMChatManager.getInstance().removeConnectionListener(connListener);
			finish();
			// Ends the whole process after finish.
			System.exit(0);
		}
	}

	/**
	 * The two keys are read back in handleLaunchExtras on re-creation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("isConflict", dialogShowing);
		outState.putBoolean("account_removed", accountRemoved);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Re-registers this activity for device broadcasts on resume, and finishes any other activity
	 * the app recorded as current.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		checkUnreadMessages();
		MobclickAgent.onResume(this);
		if (app.currentLocation != null) {
			app.currentLocation.setBroadcastListener(this);
			if(app.currentActivity!=null)
			{
				app.currentActivity.finish();
				app.currentActivity=null;
			}
		}
		if(shakeListener!=null)
			shakeListener.start();
	}
	
	/**
	 * Shake detection runs only while the activity is in the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(shakeListener!=null)
			shakeListener.stop();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStop() {
		if(shakeListener!=null)
			shakeListener.stop();
		super.onStop();
	}

	/**
	 * Mirrors the chat registrations made in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(conflictDialogBuilder!=null)
		{
			conflictDialogBuilder.create().dismiss();
			conflictDialogBuilder=null;
		}
		if(connListener!=null)
			EMChatManager.getInstance().removeConnectionListener(connListener);
		EMChatManager.getInstance().unregisterEventListener(this);
	}
	
	/**
	 * Updates the personal tab icon on the UI thread when unread chat messages exist.
	 */
	private void checkUnreadMessages() {
		if(EMChatManager.getInstance().getUnreadMsgsCount()!=0)
			this.runOnUiThread(new PersonalIconUpdater(this));
	}
	
	/**
	 * Back goes to exitApp, and super is not called for it, so the default back action does not
	 * run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.w("=========================keyCode================="+keyCode);
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			exitApp();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Request 100 is the share post started by sharePostImage; its cached image is removed
	 * whatever the result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 发布分享图片后删除缓存文件
		case 100:
			if (shareImageFile != null) {
				shareImageFile.delete();
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Each share option unchecks its own button, then runs its share path; only the image option
	 * goes through PostActivity.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId==R.id.rb_share_wechat)
		{
			wechatRadio.setChecked(false);
			shareTo(Wechat.NAME);
		}
		if(checkedId==R.id.rb_share_qzone)
		{
			qzoneRadio.setChecked(false);
			shareTo(QZone.NAME);
		}
		if(checkedId==R.id.rb_share_moments)
		{
			momentsRadio.setChecked(false);
			shareTo(WechatMoments.NAME);
		}
		if(checkedId==R.id.rb_share_image)
		{
			shareImageRadio.setChecked(false);
			shareScreenshot();
		}
	}
	  
	/**
	 * Called by the chat library for new messages, so the UI update is moved to the main thread.
	 */
	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage: // 接收到新的消息
			refreshMessages();
			break;

		default:
			break;
		}
	}
	
	private void refreshMessages(){
		this.runOnUiThread(new UpdateMessageIconTask(this));
	}
	
	/**
	 * Logs out first, then shows a non-cancelable dialog; dialogShowing is saved so a re-created
	 * activity goes straight to login. The builder is reused when it already exists.
	 */
	private void showConflictDialogNow()
	{
		conflictShown=true;
		MyApplication.getInstance().logout(null);
		String st = getResources().getString(R.string.Logoff_notification);
		if (!MainActivity.this.isFinishing()) {
			try {
				// Builder errors are logged and dialogShowing then stays false.
				if(conflictDialogBuilder==null)
				conflictDialogBuilder = new AlertDialog.Builder(MainActivity.this);
				conflictDialogBuilder.setTitle(st);
				conflictDialogBuilder.setMessage(R.string.connect_conflict);
				conflictDialogBuilder.setPositiveButton(R.string.ok,new LogoutDialogListener(this));
				conflictDialogBuilder.setCancelable(false);
				conflictDialogBuilder.create().show();
				dialogShowing=true;
			} catch (Exception e) {
				EMLog.e("MainActivity", "---------color conflictBuilder error"+ e.getMessage());
			}
		}
	}
	
	
	/**
	 * Same flow as the conflict dialog, recording accountRemoved so re-creation clears cookies and
	 * logs out.
	 */
	private void showRemovedDialogNow()
	{
		removedShown=true;
		MyApplication.getInstance().logout(null);
		String st5 = getResources().getString(
				R.string.Remove_the_notification);
		if (!MainActivity.this.isFinishing()) {
			try {
				if(removedDialogBuilder==null)
				removedDialogBuilder = new AlertDialog.Builder(MainActivity.this);
				removedDialogBuilder.setTitle(st5);
				removedDialogBuilder.setMessage(R.string.em_user_remove);
				removedDialogBuilder.setPositiveButton(R.string.ok,new LoginRedirectDialogListener(this));
				removedDialogBuilder.setCancelable(false);
				removedDialogBuilder.create().show();
				accountRemoved = true;
			} catch (Exception e) {
				EMLog.e("MainActivity",
						"---------color userRemovedBuilder error"+ e.getMessage());
			}

		}
	}

	/**
	 * Finishes and starts a fresh MainActivity.
	 */
	private void restartActivity() {
		finish();
		startActivity(new Intent(getApplication(), MainActivity.class));
	}

	public static boolean isScanning(MainActivity mainActivity) {
		return mainActivity.scanning;
	}

	public static BluetoothAdapter.LeScanCallback getLeScanCallback(MainActivity mainActivity) {
		return mainActivity.leScanCallback;
	}

	public static MyApplication getApp(MainActivity mactivity) {
		return mactivity.app;
	}

	public static void showConflictDialog(MainActivity m) {
		m.showConflictDialogNow();
	}

	public static void showRemovedDialog(MainActivity m) {
		m.showRemovedDialogNow();
	}

	public static void setConflictDialogBuilder(MainActivity main, AlertDialog.Builder builder) {
		main.conflictDialogBuilder = builder;
	}

	public static void setRemovedDialogBuilder(MainActivity main, AlertDialog.Builder builder) {
		main.removedDialogBuilder = builder;
	}
	 
	public static Context getContext(MainActivity mainActivity) {
		return mainActivity.context;
	}
	 
	public static ImageView getActionIcon(MainActivity mainActivity) {
		return mainActivity.actionIcon;
	}
	public static RefreshableView getRefreshView(MainActivity mainActivity) {
		return mainActivity.refreshView;
	}
	 
	/**
	 * Writes idleFlag: passing true stops onCompletion from posting message 8, false lets it.
	 */
	public static void setSoundEnabled(MainActivity mainActivity, boolean value) {
		mainActivity.idleFlag = value;
	}

	public static DeviceListAdapter getDeviceListAdapter(MainActivity main) {
		return main.deviceListAdapter;
	}
	 
	public static AthleticsFragment getAthleticsFragment(MainActivity main) {
		return main.athleticsFragment;
	}
	
	public static void setAthleticsFragment(MainActivity main, AthleticsFragment athleticsFragment) {
		main.athleticsFragment=athleticsFragment;
	}
		
	/**
	 * Sets syncPending, which page 1 consumes once.
	 */
	public static void setAutoSync(MainActivity main, boolean value) {
		main.syncPending=value;
	}	 
	 
	public static String getSkinId(MainActivity main) {
		return main.skinId;
	}
	 
	public static DeviceCallback getDeviceController(MainActivity main) {
		return main.deviceController;
	}
	 
	public static SessionController getSessionController(MainActivity main)
	{
		return main.sessionController;
	}

	public static PopupWindow getUpdatePopup(MainActivity main) {
		return main.updatePopup;
	}
	 
	public static void setScanning(MainActivity main,boolean value) {
		main.scanning=value;
	}

	public static ArrayList getFoundDevices(MainActivity main) {
		return main.foundDevices;
	}

	public static List getPathList(MainActivity main) {
		return main.pathList;
	}
	 
	public static TextView getPopupText(MainActivity main) {
		return main.popupText;
	}
	 
	public static int getRealTimeDelay(MainActivity main)
	{
		return main.realTimeDelay;
	}

	public static Vibrator getVibrator(MainActivity main) {
		return main.vibrator;
	}

	public static RadioGroup getShareGroup(MainActivity main) {
		return main.shareGroup;
	}

	public static void showShareMenu(MainActivity main) {
		main.showShareMenu();
	}

	public static void refreshDeviceButton(MainActivity main) {
		main.refreshDeviceButton();
	}
	 
	public static void showSharePopupFor(MainActivity main)
	{
		main.showSharePopup();
	}
     
	public static void sendTimeSync(MainActivity main)
	{
		main.sendTimeSyncCommand();
	}
     
	public static void hidePopupWithAnimation(MainActivity main,View popview,PopupWindow popupWindow)
	{
		main.hidePopupWithAnimation(popview, popupWindow);
	}
     
	/**
	 * Plays the hide animation; the listener dismisses popupWindow, so the dismissal comes after
	 * this call returns.
	 */
	private void hidePopupWithAnimation(View view,PopupWindow popupWindow)
	{
		Animation hide = AnimationUtils.loadAnimation(this,2130968578);
		Animation.AnimationListener listener = new DismissAnimationListener2(this,popupWindow);
		hide.setAnimationListener(listener);
		view.startAnimation(hide);
	}
     
	public static void setSwipeOffset(MainActivity main,int offset )
	{
		main.swipeOffset=offset;
	}

	public static BluetoothAdapter getBluetoothAdapter(MainActivity main)
	{
		return main.bluetoothAdapter;
	}
	
	/**
	 * Warns when BLE is missing, then asks the adapter to switch on, with no user prompt.
	 */
	private void checkBluetooth() {
		if(bleSupported)
		{
			if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				Toast.makeText(this, "该设备不支持ble蓝牙", Toast.LENGTH_SHORT).show();
			}
	
			bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		
			if (bluetoothAdapter == null) {
				Toast.makeText(this, "该设备没有蓝牙", Toast.LENGTH_SHORT).show();
			} else {
				// 确保蓝牙在此设备上可用
				bluetoothAdapter.enable();
			}
		}
	}
	
	private void scanDevices(final boolean enable) {
		if(bleSupported)
		{
			// Starting posts a StopScanTask for 10 s later and clears old results before
			// startLeScan; stopping ends the scan at once.
			if (enable) {
				// 10秒后停止扫描
				handler.postDelayed(new StopScanTask(this), 10 * 1000);
				scanning = true;
				foundDevices.clear();
				bluetoothAdapter.startLeScan(leScanCallback);
			} else {
				scanning = false;
				bluetoothAdapter.stopLeScan(leScanCallback);
			}
			// Asks the system to rebuild the options menu after the scan state changes.
			invalidateOptionsMenu();
		}
	}
	
	/**
	 * Left null when BLE is unsupported.
	 */
	private void initScanCallback() {
		if(bleSupported)
		leScanCallback = new BleScanCallback(this);
	}

	private void defineTextSkin()
	{
		// Skins ku, m2, m3, m6 and m7 keep the layout's resources; any other skin loads resources
		// by name with skinId appended.
		if(!skinId.equalsIgnoreCase("ku") && !skinId.equalsIgnoreCase("m3") && !skinId.equalsIgnoreCase("m2")
				&& !skinId.equalsIgnoreCase("m6") && !skinId.equalsIgnoreCase("m7"))
		{
			Logger2.log("MainActivity", "setSkin的pid=============" + skinId);
			StyleUtils.setViewBackground(app, "mydevice_bg_selector_"+skinId, deviceButton);
			StyleUtils.setBackgroundColorById(app, "bg_bottom_"+skinId, tabGroup);
			StyleUtils.setViewBackground(app, "radio_group_line_"+skinId, tabLineImage);
			StyleUtils.setViewBackground(app, "bg_"+skinId, backgroundLayout);
			StyleUtils.setRadioButtonDrawable(app, "community_selector_"+skinId, "bottom_text_color_"+skinId, communityTab);
			StyleUtils.setRadioButtonDrawable(app, "practice_selector_"+skinId, "bottom_text_color_"+skinId, practiceTab);
			StyleUtils.setRadioButtonDrawable(app, "personal_selector_"+skinId, "bottom_text_color_"+skinId, personalTab);
			StyleUtils.setRadioButtonDrawable(app, "analysis_selector_"+skinId, "bottom_text_color_"+skinId, analysisTab);
			StyleUtils.setRadioButtonDrawable(app, "sport_selector_"+skinId, "bottom_text_color_"+skinId, sportTab);
		}
		Logger2.log("MainActivity", "setSkin的pid=============" + skinId);
	}
	
	/**
	 * Marks the device connected and schedules the refresh 800 ms later, as on service discovery.
	 * Requires app.currentLocation to be non-null.
	 */
	private void refreshDeviceButton()
	{
		if (!TextUtils.isEmpty(app.currentLocation.deviceName.trim()))
			titleText.setText(app.currentLocation.deviceName.trim());
		if(!skinId.equalsIgnoreCase("ku"))
			StyleUtils.setViewBackground(app, "mydevice_selector_"+skinId, deviceButton);
		else
			deviceButton.setBackgroundResource(2130838260);
		deviceButton.clearAnimation();
		// Unlike service discovery in onReceive, this does not notify deviceController or enable
		// ffe4 notifications.
		connected = true;
		handler.postDelayed(delayedRunnable,800);
	}
	 
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only on the first focus after install does it clear the flag and check the device
		// connection 600 ms later.
		if (PrefUtils.getBoolean2(this, "isFirstLogin", true)) {
			PrefUtils.putBoolean(this, "isFirstLogin", false);
			handler.postDelayed(new DeviceConnectCheckTask(this),600);
		}
		// Without BLE no refresh can finish on its own, so the pull indicator is closed here.
		if (refreshView!=null && !bleSupported) {
			refreshView.finishRefresh();
		}
	}
	

}
