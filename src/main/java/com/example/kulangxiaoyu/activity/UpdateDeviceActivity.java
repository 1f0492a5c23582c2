/*
 * Runs a firmware upgrade of a connected Bluetooth LE device. Opening the screen or tapping the
 * update row writes a command to the device, and tapping the row also posts the app's mapType to a
 * version server. Device notifications arrive through onReceive, pass through messageHandler and
 * come back through the static dispatchResponse into handleResponse. That method walks an
 * XMODEM-style ACK/NAK/'C'/EOT exchange. It sends numbered 128-byte frames through
 * PacketUtils.sendInChunks, which hands each chunk to onPacket and then sendCommand. The fields
 * state, j and i carry that exchange between notifications, and the static accessors expose
 * private state to the helper classes.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.RoundPrograssBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.PacketCallback;
import unnamed.PacketUtils;
import unnamed.BleBroadcastReceiver;
import unnamed.FirmwareDownloadCallback;
import unnamed.StoragePaths;
import unnamed.StyleUtils;
import unnamed.UpdateCheckCallback;
import unnamed.UpdateDeviceHandler;
import unnamed.UpdateDeviceTouchListener;

/**
 * Acts as the upgrade screen, the packet sink for PacketUtils and the listener for the device's
 * data broadcasts.
 */
public class UpdateDeviceActivity extends Activity implements PacketCallback,
		android.view.View.OnClickListener, BleBroadcastReceiver {
	private Handler messageHandler;

	public Gson gson;
	private LinearLayout updateLayout;
	private LinearLayout backgroundLayout;
	private ImageButton backButton, rightButton;
	private TextView titleView, statusView, percentView, messageView, tipView,
			hintView;
	private LinearLayout contentLayout, progressLayout;
	private RelativeLayout buttonLayout;
	private Button confirmButton;
	private RoundPrograssBar progressBar;
	/**
	 * Sweep of the round progress bar in degrees, where 360 means every frame has been
	 * acknowledged.
	 */
	private float degree;
	private PopupWindow popupWindow;
	private MyApplication app;
	public String downloadUrl, firmwareVersion, fileName;
	private byte[] firmwareData;
	/**
	 * Transfer phase: 0 is waiting for the first ACK or 'C', 1 is sending data frames, and 2 means
	 * EOT was sent and the closing frame is due.
	 */
	int state = 0;
	/**
	 * Number of the next frame to send, starting at 1; the NAK and 'C' branches resend frame j -
	 * 1, the last one sent.
	 */
	int j = 1;
	BluetoothGatt gatt = null;
	private String connectedDevice = "";
	private boolean isUpdating = false;

	/**
	 * Set to 1 when the firmware length is a multiple of 128 and to 2 otherwise, so that the bound
	 * length/128 + i covers a final partial block.
	 */
	private int i;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatedevice);
		app = (MyApplication) getApplication();
		gatt = app.getBluetoothGatt();
		initViews();
		// Written before messageHandler exists, which is fine because broadcasts are only
		// registered in onResume, after onCreate returns.
		byte[] b = { (byte) 0x5f, 0x60, 0x30, 1, 0, (byte) 0xf0 };
		sendCommand(b);
		messageHandler = new UpdateDeviceHandler(this);

	}

	private void initViews() {
		backgroundLayout = (LinearLayout) findViewById(R.id.main_updatedevice);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		rightButton = (ImageButton) findViewById(R.id.btn_right);
		titleView = (TextView) findViewById(R.id.tv_title);
		statusView = (TextView) findViewById(R.id.updatedevice_tv_status);
		updateLayout = (LinearLayout) findViewById(R.id.updatedevice_ll_update);

		titleView.setText("固件升级");
		rightButton.setVisibility(View.INVISIBLE);
		updateLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// Only a mapType other than "ku" (any letter case) loads a themed background, named "bg_"
		// plus the lowercased type.
		if (!app.mapType.equalsIgnoreCase("ku")) {
			loadBackground();
		}
	}

	private void loadBackground() {
		StyleUtils.setViewBackground(app,
				"bg_" + app.mapType.toLowerCase(), backgroundLayout);
	}

	private void downloadFirmware() {
		// 本地存储路径，如果文件已存在就删除
		File path = new File(StoragePaths.defaultRoot + fileName);
		if (path.exists())
			path.delete();
		HttpUtils httpUtils = new HttpUtils();
		// xUtils download with automatic resume and automatic renaming turned on;
		// FirmwareDownloadCallback receives the result.
		httpUtils.download(downloadUrl, StoragePaths.defaultRoot + fileName,
				true, true, new FirmwareDownloadCallback(this));
	}

	// 查询最新固件版本
	private void requestLatestVersion() {
		HttpUtils httpUtils = new HttpUtils();

		RequestParams requestParams = new RequestParams();
		LogUtils.i(MyApplication.getInstance().mapType);
		// The server picks the latest version by the oemType form field, which carries the app's
		// mapType.
		requestParams.addBodyParameter("oemType", MyApplication.getInstance().mapType);
		httpUtils.send(HttpMethod.POST,
				"https://appserv.example/VersionController/getLastVersion", requestParams,
				new UpdateCheckCallback(this));
	}

	// 写入数据

	private void sendCommand(byte[] command) {
		// With no current BLE connection the command is silently dropped; otherwise it is written
		// to characteristic ffe9 of service ffe5.
		if (app.currentLocation != null)
			app.currentLocation.writeCharacteristic("ffe5", "ffe9", command);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
			// Runs after finish() has already been requested.
			onDestroy();
		}
		if (v.getId() == R.id.updatedevice_ll_update) {

			byte[] b = { (byte) 0x5f, 0x60, 0x30, 1, 0, (byte) 0xf0 };
			sendCommand(b);

			requestLatestVersion();
		}
		if (v.getId() == R.id.uip_btn_cancel) {
			popupWindow.dismiss();
		}

		if (v.getId() == R.id.uip_btn_update) {
			isUpdating = true;
			tipView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			// Default command for "KU" and for any mapType not listed below; for example "M3"
			// turns bytes 3 and 4 into 3 and 0xf3.
			byte[] c = { 0x5f, 0x60, '1', 0, (byte) 0xf0 };
			if (!"KU".contentEquals(app.mapType)) {
				if ("M1".contentEquals(app.mapType)) {
					c[3] = 1;
					c[4] = (byte) 0xf1;
				} else if ("M2".contentEquals(app.mapType)) {
					c[3] = 2;
					c[4] = (byte) 0xf2;
				} else if ("M3".contentEquals(app.mapType)) {
					c[3] = 3;
					c[4] = (byte) 0xf3;
				} else if ("M4".contentEquals(app.mapType)) {
					c[3] = 4;
					c[4] = (byte) 0xf4;
				} else if ("M5".contentEquals(app.mapType)) {
					c[3] = 5;
					c[4] = (byte) 0xf5;
				} else if ("M6".contentEquals(app.mapType)) {
					c[3] = 6;
					c[4] = (byte) 0xf6;
				} else if ("M7".contentEquals(app.mapType)) {
					c[3] = 7;
					c[4] = (byte) 0xf7;
				} else if ("M8".contentEquals(app.mapType)) {
					c[3] = 8;
					c[4] = (byte) 0xf8;
				} else if ("M9".contentEquals(app.mapType)) {
					c[3] = 9;
					c[4] = (byte) 0xf9;
				}
			}

			sendCommand(c);
		}

		if (v.getId() == R.id.uipp_btn_confirm) {
			popupWindow.dismiss();
			// Result code 100 is what the calling activity sees after a finished upgrade.
			this.setResult(100);
			finish();
		}
	}

	@Override
	public void onPacket(byte[] data) {
		// PacketUtils.sendInChunks calls back here for each piece, so every chunk goes out as its
		// own BLE write.
		sendCommand(data);
	}

	/**
	 * Each byte is cast straight to char, so bytes of 0x80 and above are sign-extended into high
	 * char values rather than decoded as text.
	 */
	public String bytesToString(byte[] array) {
		String result = "";
		for (byte oneByte : array) {
			result += (char) oneByte;
		}
		return result;
	}

	private void handleResponse(byte[] data, byte[] sendData,
			String sendHexString) {
		String hexString = PacketUtils.bytesToHex(data);

		// 根据已发送的包编号更新进度
		if (percentView != null) {
			// The count of frames plus two is the 100% mark. For 1000 bytes that is 1000/128 + 2 =
			// 9, so j = 3 gives 33% and a sweep of 120 degrees.
			degree = (float) (360 * j) / (firmwareData.length / 128 + 2);
			int percent = j * 100 / (firmwareData.length / 128 + 2);
			percentView.setText(Integer.toString(percent));
			progressBar.setDegree(degree);

			// 代表是否有余数
			if (sendData.length % 128 == 0) {
				i = 1;
			} else {
				i = 2;
			}
			// 收到ACK
			if (hexString.contentEquals("-06-43")) {
				switch (state) {
				case 0:
					// 第一次收到ACK，准备发送数据包

					System.out.println("第一次收到ACK，准备发送数据包");

					state = 1;
					// For 1000 bytes, i is 2, so the bound is 7 + 2 = 9 and frames 1 to 8 go out,
					// the eighth being the partial block.
					if (j < sendData.length / 128 + i) {

						LogUtils.i("111111111" + j);

						PacketUtils.sendInChunks(
								PacketUtils.buildFrame(sendData, sendHexString,
										j), this);
						j++;
					}
					break;
				}
			}

			// 收到ACK
			if (hexString.contentEquals("-06")) {
				switch (state) {
				case 1:
					// 第二次收到ACK，继续发送文件，发完后发送EOT同时设置i=2

					System.out.println("第二次收到ACK，继续发送文件，发完后发送EOT同时设置i=2");

					if (j < sendData.length / 128 + i) {
						LogUtils.i("22222222" + j);

						PacketUtils.sendInChunks(
								PacketUtils.buildFrame(sendData, sendHexString,
										j), this);
						j++;
					} else {

						LogUtils.i("33333333" + j);

						// j is reset to 1 so that a later transfer starts from the first frame
						// again.
						j = 1;
						sendCommand(new byte[] { 0x04 });
						state = 2;
					}
					break;
				case 2:
					// 第三次收到ACK，准备发送全0数据包，通信结束

					System.out.println("第三次收到ACK，准备发送全0数据包，通信结束");

					// Closing 133-byte frame: block number 0, complement byte 0xFF, and every
					// other byte left at zero.
					final byte[] ZERO = new byte[133];
					ZERO[0] = 1;
					ZERO[2] = (byte) 255;
					PacketUtils.sendInChunks(ZERO, this);
					buttonLayout.setVisibility(View.GONE);
					confirmButton.setText("确定");
					confirmButton.setBackgroundResource(R.drawable.ksd_bf);
					messageView.setText("升级成功!请返回主界面重新连接硬件");
					hintView.setVisibility(View.GONE);
					state = 0;

					// After the closing frame, the screen shows success and writes this final
					// command to the device.
					byte[] d = { 0x5f, 0x60, '0', 1, 0, (byte) 0xf0 };
					sendCommand(d);

					break;
				}

			} else if (hexString.contentEquals("-15")) {

				// 重传

				System.out.println("收到NACK");

				LogUtils.i(j + "");
				// A NAK resends the last frame sent (j - 1) without moving j forward.
				PacketUtils.sendInChunks(PacketUtils.buildFrame(sendData,
						sendHexString, j - 1), this);
			}

			if (hexString.contentEquals("-43")) {
				switch (state) {
				case 0:

					// 第一次收到C，准备发送数据包

					System.out.println("收到C，准备发送数据包补码FF");

					// In state 0 a 'C' is answered with frame 0, and state stays at 0 until the
					// ACK with 'C' arrives.
					PacketUtils.sendInChunks(PacketUtils.buildFrame(sendData,
							sendHexString, 0), this);

					break;

				case 1:
					// 第二次收到C，j-1

					System.out.println("第二次收到C，j-1");

					LogUtils.i("4444444" + j);

					PacketUtils.sendInChunks(PacketUtils.buildFrame(sendData,
							sendHexString, j - 1), this);

					break;

				case 2:
					// 第三次收到C，发送全0数据包

					System.out.println("第三次收到C，发送全0数据包");
					LogUtils.i("55555555" + j);

					break;
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// The listener is registered on every resume; with no connection only the status text
		// changes.
		if (app.currentLocation != null) {
			app.currentLocation.setBroadcastListener(this);
		} else {
			statusView.setText("固件未连接");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onReceive(Context context, Intent intent,
			String action, String deviceAddress) {
		// Only data notifications from characteristic ffe4 are passed on; the raw bytes travel in
		// msg.obj to UpdateDeviceHandler.
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
			String characteristic = intent
					.getStringExtra("com.rfstar.kevin.service.characteristic");
			if (characteristic.contains("ffe4")) {
				byte[] data = intent
						.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");

				Message msg = Message.obtain();
				msg.obj = data;
				messageHandler.sendMessage(msg);

			}
		}
	}

	private void showPopup() {
		// The popup's views are stored in fields that handleResponse and onClick use later, so
		// those paths depend on this method having run.
		View view = View.inflate(getApplicationContext(), R.layout.popup, null);
		messageView = (TextView) view
				.findViewById(R.id.uip_tv_versionInformation);
		tipView = (TextView) view.findViewById(R.id.uip_newDevice);
		contentLayout = (LinearLayout) view.findViewById(R.id.uip_ll_content);
		progressLayout = (LinearLayout) view.findViewById(R.id.uipp_ll_content);

		Button buttonCancel = (Button) view.findViewById(R.id.uip_btn_cancel);
		Button buttonUpdate = (Button) view.findViewById(R.id.uip_btn_update);
		progressBar = (RoundPrograssBar) view.findViewById(R.id.roundPrograss);
		buttonLayout = (RelativeLayout) view.findViewById(R.id.uipp_rl_button);
		percentView = (TextView) view.findViewById(R.id.uipp_tv_progress);
		hintView = (TextView) view.findViewById(R.id.uipp_tv_secondhint);
		confirmButton = (Button) view.findViewById(R.id.uipp_btn_confirm);

		// A focusable, full-screen popup; the background drawable lets it react to touches outside
		// it and the back key, and the interceptor filters touches.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new UpdateDeviceTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(titleView);
		buttonCancel.setOnClickListener(this);
		buttonUpdate.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Static bridges give UpdateDeviceHandler and the callbacks access to private members without
	 * widening their visibility.
	 */
	public static void dispatchResponse(UpdateDeviceActivity activity,
			byte[] data, byte[] firmwareData, String sendHexString) {
		activity.handleResponse(data, firmwareData, sendHexString);
	}

	public static TextView getStatusView(UpdateDeviceActivity activity) {
		return activity.statusView;
	}

	public static String getConnectedDevice(UpdateDeviceActivity activity) {
		return activity.connectedDevice;
	}

	public static byte[] getFirmwareData(UpdateDeviceActivity activity) {
		return activity.firmwareData;
	}

	public static void setFirmwareData(UpdateDeviceActivity activity,
			byte[] firmwareData) {
		activity.firmwareData = firmwareData;
	}

	public static void setConnectedDevice(UpdateDeviceActivity activity,
			String connectedDevice) {
		activity.connectedDevice = connectedDevice;
	}

	public static void openPopup(UpdateDeviceActivity activity) {
		activity.showPopup();
	}

	public static void startDownload(UpdateDeviceActivity activity) {
		activity.downloadFirmware();
	}

	public static MyApplication getApp(UpdateDeviceActivity activity) {
		return activity.app;
	}

	/**
	 * Becomes true once the user confirms the upgrade in the popup and is never cleared in this
	 * class.
	 */
	public static boolean isUpdating(UpdateDeviceActivity activity) {
		return activity.isUpdating;
	}
}
