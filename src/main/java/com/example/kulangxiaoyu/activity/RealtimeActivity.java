/*
 * Shows live readings from a Bluetooth device. Connection events and notified data arrive through
 * onReceive, and data packets longer than three bytes are posted to RealtimeHandler. updateStatus
 * turns a packet into a status label, a device icon animation and three gauge values. When voice
 * is on, it also writes the first gauge value into numberText, splits it into positions of
 * soundIds with splitDigits and plays the first clip; digitList and index stay public for the
 * handler, to which onCompletion posts after each clip while playback is not idle. onResume
 * registers this activity as the broadcast listener and sends the start command, and the same
 * command is sent again when services are discovered.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.AcProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BleBroadcastReceiver;
import unnamed.CommonUtils;
import unnamed.ImageResetAnimationListener;
import unnamed.RealtimeHandler;
import unnamed.ResourceUtils;
import unnamed.StyleUtils;

/**
 * 实时测试
 */
public class RealtimeActivity extends Activity implements
		MediaPlayer.OnCompletionListener,View.OnClickListener,BleBroadcastReceiver{

	private ImageButton backButton;
	private ImageButton toggleButton;
	private ImageView deviceIcon;
	private TextView statusText;// 头部的status
	private TextView statusLabel;
	private AcProgressBar gaugeOne;
	private AcProgressBar gaugeTwo;
	private AcProgressBar gaugeThree;
	private LinearLayout bgLayout;
	private MyApplication app;
	
	private String themeName;
	// handler
	private Handler handler;
	// 播放完毕
	private boolean isPlaybackIdle = true;
	// 数字集合
	private ArrayList<Integer> soundIds;
	// 语音播报开关
	private boolean lightOn = true;
	// 声音player
	public MediaPlayer player;
	// 数字步骤
	public List<Integer> digitList = new ArrayList<Integer>();
	// 数字list的下标
	public int index = 0;
	// 要播报的数字
	private String numberText = "";

	// 供外部回调类访问的静态方法
	public static ImageView getDeviceIcon(RealtimeActivity activity) {
		return activity.deviceIcon;
	}

	public static void playSound(RealtimeActivity activity, MediaPlayer player, int index) {
		activity.playSound(player, index);
	}

	public static void setPlaybackIdle(RealtimeActivity activity, boolean isPlaybackIdle) {
		activity.isPlaybackIdle = isPlaybackIdle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_realtimedata);
		// The handler is created first because onCompletion and onReceive both post to it.
		handler = new RealtimeHandler(RealtimeActivity.this);
		app  = (MyApplication) MyApplication.getInstance();
		themeName = app.mapType.toLowerCase();
		// 初始化控件
		initViews();
		// 初始化声音资源
		initSounds();
	}

	// 初始化数字集合
	private void initSounds() {
		// List order is the index scheme: positions 0-9 hold the num_ clips, 10 is sound_h, 11
		// sound_i, 12 sound_k and 13 sound_m, and both digitList and playSound use these
		// positions.
		soundIds = new ArrayList<Integer>();
		soundIds.add(R.raw.num_0);
		soundIds.add(R.raw.num_1);
		soundIds.add(R.raw.num_22);
		soundIds.add(R.raw.num_33);
		soundIds.add(R.raw.num_4);
		soundIds.add(R.raw.num_5);
		soundIds.add(R.raw.num_6);
		soundIds.add(R.raw.num_7);
		soundIds.add(R.raw.num_8);
		soundIds.add(R.raw.num_9);
		soundIds.add(R.raw.sound_h);
		soundIds.add(R.raw.sound_i);
		soundIds.add(R.raw.sound_k);
		soundIds.add(R.raw.sound_m);
		
		
		player = new MediaPlayer();
		// The activity is the completion listener, so every clip that finishes reaches
		// onCompletion.
		player.setOnCompletionListener(this);
	}

	

	private void initViews(){
		backButton = (ImageButton) findViewById(R.id.ib_head_back);
		statusText = (TextView) findViewById(R.id.tv_head_title);
		statusText.setText(getResources().getString(R.string.realtime));
		toggleButton = (ImageButton) findViewById(R.id.ib_head_more);
		// The header's more button becomes the voice toggle and starts with the image that matches
		// lightOn being true.
		toggleButton.setBackgroundResource(R.drawable.right_icon);
		backButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		
		findViews();
		if(!themeName.equalsIgnoreCase("ku")){
			applyTheme();
		}
	}
	
	// 应用主题
	private void applyTheme(){
		bgLayout = (LinearLayout) findViewById(R.id.ll_realtime);
		StyleUtils.setViewBackground(app, "bg_" + themeName, bgLayout);
	}

	/**
	 * 找到相应的UI部件
	 */
	public void findViews() {
		
		deviceIcon = (ImageView) this.findViewById(R.id.device_icon);
		statusLabel = (TextView) this.findViewById(R.id.device_status);
		gaugeOne = (AcProgressBar) this.findViewById(R.id.progress_one);
		gaugeTwo = (AcProgressBar) this.findViewById(R.id.progress_two);
		gaugeThree = (AcProgressBar) this.findViewById(R.id.progress_three);
	}

	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (!isPlaybackIdle) {
			// Message 8 reaches RealtimeHandler only while isPlaybackIdle is false.
			handler.sendEmptyMessage(8);
		}
	}

	
	/**
	 * 接受到来自蓝牙service中的广播
	 */
	@Override
	public void onReceive(Context context, Intent intent,
			String tag, String data) {

		String action = intent.getAction();

		if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {

			// A bare connection changes nothing on screen; the UI updates once services are
			// discovered.
			return;

		} else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
			// A disconnect shows the connect-fail text both in the header title and as a toast.
			statusText.setText(ResourceUtils.getStringById(getApplicationContext(),R.string.str_connectfail));
			Toast.makeText(this,ResourceUtils.getStringById(getApplicationContext(),R.string.str_connectfail), Toast.LENGTH_SHORT)
					.show();
		} else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED"
				.equals(action)) {
			
			// The header shows the device name only when it is non-blank after trimming.
			if (app.currentLocation != null
					&& !TextUtils.isEmpty(app.currentLocation.deviceName
							.trim())) {
				statusText.setText(app.currentLocation.deviceName
						.trim());
			}
			
			Toast.makeText(this, ResourceUtils.getStringById(getApplicationContext(),R.string.str_connectsuc), Toast.LENGTH_SHORT)
			.show();
			
			// Notifications are turned on for ffe0/ffe4, the characteristic the data branch below
			// listens on, before the command is written.
			if(app.currentLocation != null)
			app.currentLocation.setNotification("ffe0", "ffe4", true);


			
			byte[] command = new byte[6];
			command[0] = 0x5f;
			command[1] = 0x60;
			command[2] = 0x03;
			command[3] = 0x03;
			command[4] = (byte) 0x00;
			command[5] = (byte) 0xc5;
			// The same six-byte command that onResume sends, written through sendCommand.
			sendCommand(command);



		// 数据更新
		} else if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) {
			String characteristic = intent
					.getStringExtra("com.rfstar.kevin.service.characteristic");
			
			// Only data from a characteristic whose id contains ffe4 is handled; anything else is
			// ignored.
			if (characteristic.contains("ffe4")) {
				byte[] value = intent
						.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");

				// Packets of three bytes or fewer are dropped; longer ones go to the handler with
				// the raw array as obj and what left at 0.
				if (value.length > 3) {
					Message message = Message.obtain();
					message.obj = value;
					handler.sendMessage(message);
				}
			}
		}
	}
	
	/**
	 * 日常的点击事件处理
	 */
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.ib_head_back:// 点击退出
			finish();
			break;

		case R.id.ib_head_more:
			// Flips voice on or off and swaps the button image to match; a clip that is already
			// playing is not stopped here.
			if (lightOn) {
				lightOn = false;
				toggleButton .setBackgroundResource(R.drawable.light_off);
			} else {
				lightOn = true;
				toggleButton .setBackgroundResource(R.drawable.right_icon);
			}
			break;
		
		}
	}

	
	/**
	 * 设备图标的变换
	 */
	public void  animateIcon(ImageView image,int resourceId){
		 // Loads the alpha animation, forces it to 300 ms, and passes the image and target
		 // resource id to ImageResetAnimationListener, which receives the animation's events.
		 Animation addAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.alpha_text);
		 addAnimation.setDuration(300);
		 addAnimation.setAnimationListener(new ImageResetAnimationListener
				 (this,image,resourceId));
		 image.startAnimation(addAnimation);
	}

	public void sendCommand(byte[] command){
		
	  // Writes to ffe5/ffe9 when a device object exists; without one it only shows the
	  // disconnected toast.
	  if(app.currentLocation != null)
	  app.currentLocation.writeCharacteristic("ffe5", "ffe9", command);
	  else{
			Toast.makeText(this, ResourceUtils.getStringById(getApplicationContext(),R.string.str_disconnect), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	
	/**
	 *@info 分解数字成为数字list
	 */
	public void splitDigits() {
		// Builds digitList from numberText, clearing it first so nothing from the last
		// announcement remains. For example, 235 gives [2, 11, 3, 10, 5], 45 gives [4, 10, 5], 40
		// gives [4, 10], 10 gives [1, 10] and 7 gives [7]. The values 10 and 11 are the positions
		// of sound_h and sound_i.
		digitList.clear();
		// This branch needs a value above 100 whose last two digits are not both zero; 100 and 200
		// fall to the next branch and yield [1, 11] and [2, 11].
		if (Integer.parseInt(numberText) > 100
				&& Integer.parseInt(numberText) % 100 != 0) {

			digitList.add(Integer.parseInt(numberText.substring(0, 1)));
			digitList.add(11);

			if (Integer.parseInt(numberText.substring(1, 2)) != 0) {
				digitList.add(Integer.parseInt(numberText.substring(1, 2)));
				digitList.add(10);
			} else {
				// A zero tens digit is kept without the 10, so 205 gives [2, 11, 0, 5].
				digitList.add(Integer.parseInt(numberText.substring(1, 2)));
			}

			// A last digit of 0 is skipped, so 230 gives [2, 11, 3, 10].
			if (Integer.parseInt(numberText.substring(2)) != 0) {
				digitList.add(Integer.parseInt(numberText.substring(2)));
			}
		} else if (Integer.parseInt(numberText) % 100 == 0
				&& Integer.parseInt(numberText) > 99) {

			digitList.add(Integer.parseInt(numberText.substring(0, 1)));
			digitList.add(11);

		} else if (Integer.parseInt(numberText) < 100
				&& Integer.parseInt(numberText) > 10
				&& Integer.parseInt(numberText) % 10 != 0) {

			digitList.add(Integer.parseInt(numberText.substring(0, 1)));
			digitList.add(10);
			digitList.add(Integer.parseInt(numberText.substring(1)));

		} else if (Integer.parseInt(numberText) % 10 == 0
				&& Integer.parseInt(numberText) < 100
				&& Integer.parseInt(numberText) > 9) {

			digitList.add(Integer.parseInt(numberText.substring(0, 1)));
			digitList.add(10);

		} else {

			digitList.add(Integer.parseInt(numberText.substring(0)));
		}
	}
	
	
	/**
	 * @info 状态更新，立马更新画面
	 * @param bytes
	 */
	public void updateStatus(byte[] bytes) {
		// %02X on a byte prints its unsigned two-digit hex, so parsing it back gives 0-255: byte
		// -1 becomes "FF", then 255, and lands in default.
		int status = Integer.parseInt(String.format("%02X", bytes[3]), 16);

		// Codes 0x04 to 0x09 each pick a status text and a device icon; any other code shows the
		// unknown text and icon.
		switch (status) {
			case 0x04:
				statusLabel.setText(ResourceUtils.getStringById(getApplicationContext(),R.string.str_normal));
				animateIcon(deviceIcon, R.drawable.device_normal);
				break;
			case 0x05:
				statusLabel.setText(ResourceUtils.getStringById(getApplicationContext(),R.string.str_chargefail));
				animateIcon(deviceIcon, R.drawable.device_charge_fail);
				break;
			case 0x06:
				statusLabel.setText(ResourceUtils.getStringById(getApplicationContext(),R.string.str_low_voltage));
				animateIcon(deviceIcon, R.drawable.device_low_voltage);
				break;
			case 0x07:
				statusLabel.setText(ResourceUtils.getStringById(getApplicationContext(),R.string.str_remind_charge));
				animateIcon(deviceIcon, R.drawable.device_remind_charge);
				break;
			case 0x08:
				statusLabel.setText(ResourceUtils.getStringById(getApplicationContext(),R.string.str_warning_exception));
				animateIcon(deviceIcon, R.drawable.device_warning_exceptional);
				break;
			case 0x09:
				statusLabel.setText(ResourceUtils.getStringById(getApplicationContext(),R.string.str_charge_cross_temper));
				animateIcon(deviceIcon, R.drawable.device_charge_cross_temp);
				break;
			default:
				statusLabel.setText(ResourceUtils.getStringById(getApplicationContext(),R.string.str_unknown));
				animateIcon(deviceIcon, R.drawable.device_unknown);
				break;
		}

		// The packet is read up to index 9, so it must hold at least ten bytes; bytes 4-5, 6-7 and
		// 8-9 form the three gauge values.
		int augOneValue = CommonUtils.hexBytesToInt(bytes[4], bytes[5]);

		if (lightOn) {
			// Clearing isPlaybackIdle first lets onCompletion forward each finished clip to the
			// handler.
			isPlaybackIdle = false;
			// The value is scaled to gauge degrees and back: 150 becomes 135, then "150" again.
			numberText = Integer.toString((int) (augOneValue * 270f / 300f
					* 300f / 270f));
			index = 0;
			splitDigits();
			// Playback starts with position 13, sound_m; index was reset above for the new
			// digitList.
			playSound(player, 13);
		}

		int augTwoValue = CommonUtils.hexBytesToInt(bytes[6], bytes[7]);
		int augTwreeValue = CommonUtils.hexBytesToInt(bytes[8], bytes[9]);

		// Gauges one and two map 0-300 onto 270 degrees, so 300 gives 270 and 150 gives 135; gauge
		// three maps 0-360, so 360 gives 270.
		gaugeOne.setDegree(augOneValue * 270f / 300f, false, augOneValue);
		gaugeTwo.setDegree(augTwoValue * 270f / 300f, false, augTwoValue);
		gaugeThree.setDegree(augTwreeValue * 270f / 360f, true, augTwreeValue);
	}
	
	
	
	/**
	 * 声音播放系列。
	 */
	private void playSound(MediaPlayer player, int index) {
		// reset returns the player to idle so a new data source can be set even while a previous
		// clip is loaded.
		player.reset();
		AssetFileDescriptor file = this.getResources().openRawResourceFd(
				soundIds.get(index));
		if (file != null) {
			try {
				// Raw resources sit inside the APK, so the clip is addressed by descriptor, start
				// offset and length; the descriptor is closed once setDataSource has taken it.
				player.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// prepare runs synchronously, so start below follows right after loading.
				player.prepare();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			player.start();
		}
	}
	

	@Override
	protected void onDestroy() {
		// The player is released here and cannot be used afterwards.
		player.release(); // 释放播放器
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Only when a device object exists: this activity becomes its broadcast listener, the
		// header shows the trimmed device name if there is one, and the command is sent. Without
		// one, nothing is registered or sent.
		if(app.currentLocation != null){
			// 回调
			app.currentLocation.setBroadcastListener(this);
			
			if (!TextUtils.isEmpty(app.currentLocation.deviceName.trim())) {
				statusText.setText(app.currentLocation.deviceName.trim());
			}
			
		byte[] command = new byte[6];
		command[0] = 0x5f;
		command[1] = 0x60;
		command[2] = 0x03;
		command[3] = 0x03;
		command[4] = (byte) 0x00;
		command[5] = (byte) 0xc5;
		sendCommand(command);
		}
	}
}
