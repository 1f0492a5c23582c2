/*
 * Scans a court QR code with the camera, checks that it belongs to the court passed in the
 * launching intent, and on confirmation sends a start command to a connected Bluetooth device.
 * onResume builds a CameraManager. Once the preview surface exists, initCamera2 opens the driver,
 * creates the PreviewHandler and maps the on-screen crop view into camera coordinates as
 * framingRect. handleDecodeResult takes a decoded Result, Base64-decodes its text, parses the JSON
 * into A9CodeResultBean and shows a result popup. Device replies arrive through onReceive and are
 * checked in ResultHandler, which also reports decodes of a gallery image picked through
 * onActivityResult.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images.Media;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.A9CodeResultBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import unnamed.AppPaths;
import unnamed.Base64Utils;
import unnamed.BitmapDecoder;
import unnamed.BitmapLoader;
import unnamed.BeepManager;
import unnamed.BleBroadcastReceiver;
import unnamed.CameraManager;
import unnamed.CommonUtils;
import unnamed.CodeUtils;
import unnamed.InactivityTimer;
import unnamed.PrefUtils;
import unnamed.PreviewHandler;
import unnamed.ResourceUtils;
import unnamed.StyleUtils;
import unnamed.ToastUtils;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

/**
 * This activity opens the camera and does the actual scanning on a background
 * thread, then shows the result in a popup.
 */
public final class CaptureActivity extends Activity implements
		SurfaceHolder.Callback, OnClickListener, BleBroadcastReceiver {

	private static final String logTag = CaptureActivity.class.getSimpleName();

	private CameraManager cameraManager;
	private PreviewHandler previewThread;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;

	private PopupWindow resultPopup;
	private RelativeLayout container;
	private RelativeLayout cropView;
	private ImageView scanLine;
	/**
	 * Crop rectangle in camera-resolution coordinates. It stays null until initCamera2 has opened
	 * the camera and run calculateFramingRect.
	 */
	private Rect framingRect = null;
	private SurfaceView preview = null;
	/**
	 * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
	 * the camera at once or waiting for the callback, and surfaceCreated uses it to avoid a second
	 * initialisation.
	 */
	private boolean surfaceReady = false;
	private Gson gson = new Gson();
	private String resultHtml;
	private String photoPath;
	private RelativeLayout headLayout;
	private ImageButton backButton;
	private TextView headTextView;
	private MyApplication app;
	/**
	 * Static reference to the current activity, set at the end of onCreate. The popup code and the
	 * static ResultHandler use it to inflate views, load resources and write preferences.
	 */
	private static Context appContext;

	/**
	 * Receives messages 200 and 300 from the gallery decode thread and message 1010 from
	 * onReceive.
	 */
	private Handler handler = new ResultHandler(this);
	/**
	 * Court id from the intent extra CourtID. A scanned code counts as right only when its CourtID
	 * equals this value, ignoring case.
	 */
	private String courtId;

	/**
	 * Base64-decodes s and builds a String with the platform default charset. A null input or any
	 * decoding exception yields null; Gson then parses that to a null bean, which
	 * handleDecodeResult shows as a wrong code.
	 */
	public static String decodeText(String s) {
		if (s != null) {
			Base64Utils base64 = new Base64Utils();
			try {
				byte[] b = base64.decode(s);
				return new String(b);
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Opens the camera on the given surface. If the driver is already open, the surface callback
	 * came late, so the method returns without changing anything. framingRect is computed only
	 * after openDriver because it needs the camera resolution. The PreviewHandler is created only
	 * when none exists; onResume clears it and onPause quits it, so each resume gets a fresh one.
	 * An IOException or RuntimeException shows the error dialog.
	 */
	private void initCamera2(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		if (cameraManager.isOpen()) {
			Log.w(logTag,
					"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (previewThread == null) {
				previewThread = new PreviewHandler(this, cameraManager,
						768);
			}
			calculateFramingRect();

		} catch (IOException ioe) {
			Log.w(logTag, ioe);
			showCameraErrorDialog();
		} catch (RuntimeException e) {
			Log.w(logTag, "Unexpected error initializing camera", e);
			showCameraErrorDialog();
		}
	}

	/**
	 * Builds a full-screen, focusable popup centred over headLayout. For a right code, the text is
	 * HTML assembled from string resources around the court name, with a code from
	 * CodeUtils.generateCode(2) and the name set in colour. Otherwise a single wrong-code string
	 * is shown. beanBalls may be null on the wrong-code path and is read only when isCodeRight is
	 * true.
	 */
	private void showResultPopup(boolean isCodeRight, final A9CodeResultBean beanBalls) {
		final View popupView = View.inflate(appContext,
				R.layout.popupwindow_a9_code_result, null);
		Animation fadeInAnimation = AnimationUtils.loadAnimation(appContext,
				R.anim.fade_in);
		popupView.startAnimation(fadeInAnimation);
		resultPopup = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		
		RelativeLayout popupBg = (RelativeLayout) popupView
				.findViewById(R.id.rl_popbg);
		
		TextView contentTextView = (TextView) popupView
				.findViewById(R.id.tv_help_content);
		if (isCodeRight) {
			String courtCode = CodeUtils.generateCode(2);
			resultHtml = ResourceUtils.getStringById(appContext, R.string.a9_sucess_code_tip_suopai01)
					+ beanBalls.Name
					+ ResourceUtils.getStringById(appContext, R.string.a9_sucess_code_tip_suopai02)
					+ ResourceUtils.getStringById(appContext, R.string.a9_sucess_code_tip_suopai04)
					+ "<font color='#e06417'>"
					+ courtCode
					+ "</font>"
					+ ResourceUtils.getStringById(appContext, R.string.a9_sucess_code_tip_suopai05)
					+ "<font color='#d7000f'>"
					+ beanBalls.Name
					+ "</font>"
					+ ResourceUtils.getStringById(appContext, R.string.a9_sucess_code_tip_suopai02)
					+ ResourceUtils.getStringById(appContext, R.string.a9_sucess_code_tip_suopai06);
		} else {
			resultHtml = ResourceUtils.getStringById(appContext, R.string.a9_wrong_code_tip_suopai);
		}
		contentTextView.setText(Html.fromHtml(resultHtml));
		TextView hasReadButtonTextView = (TextView) popupView
				.findViewById(R.id.tv_iknow);

		final boolean finalIsCodeRight = isCodeRight;
		// Touching the popup body consumes every event and fades the popup out on finger up,
		// without sending the command or finishing the activity.
		popupView.findViewById(R.id.rt_popup).setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:
					//do nothing
					break;
				case MotionEvent.ACTION_UP:
					fadeOutAndDismiss(popupView, resultPopup);
					break;
				}
				return true;
			}
		});
		hasReadButtonTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm button acts only while the popup is showing. A right code with a
				// connected device sends the start command and saves the court id and name under
				// keys prefixed with the session user id. Every other case closes the activity.
				if (resultPopup.isShowing()) {
					fadeOutAndDismiss(popupView, resultPopup);
					if (finalIsCodeRight && app.currentLocation != null) {
						LogUtils.w("======发送指令=======");
						sendStartCommand();
						PrefUtils.putString(app, MyApplication.sessionUserId + "MYCOURTID", beanBalls.CourtID);
						PrefUtils.putString(app, MyApplication.sessionUserId + "MYCOURTNAME", beanBalls.Name);
					} else {
						CaptureActivity.this.finish();
					}
				}
			}
		});
		resultPopup.setBackgroundDrawable(new BitmapDrawable());
		resultPopup.showAtLocation(headLayout, Gravity.CENTER, 0,
				0);
	}

	/**
	 * Plays the fade-out animation on v and dismisses the popup only when the animation ends, so
	 * the window stays visible while it fades.
	 */
	private void fadeOutAndDismiss(View v,final PopupWindow popupWindow){
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.fade_out);
		fadeOutAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				popupWindow.dismiss();
			}
		});
		v.startAnimation(fadeOutAnimation);
	}
	
	/**
	 * In the event that the camera cannot be configured properly. Displays an
	 * error message.
	 */
	private void showCameraErrorDialog() {
		// Both the button and cancelling the dialog finish the activity, so a camera failure
		// always leaves this screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name_str));
		builder.setMessage("相机打开出错，请稍候重试");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		builder.show();
	}

	/**
	 * 计算取景域
	 */
	private void calculateFramingRect() {
		// 相机分辨率
		int srceenH = cameraManager.getCameraResolution().y;
		// Maps the crop view from layout pixels into the camera frame. Horizontal layout values
		// are scaled by the camera resolution's y, and vertical ones by its x, so the frame is
		// treated as turned a quarter relative to the screen. Example: camera 1280x720, container
		// 1080x1920, crop at left 180 and top 480 after the status bar, size 720x720. That gives
		// left 180*720/1080 = 120, width 720*720/1080 = 480, top 480*1280/1920 = 320 and height
		// 720*1280/1920 = 480, so the result is Rect(120, 320, 600, 800).
		int srceenW = cameraManager.getCameraResolution().x;

		// 存放扫描框左上角坐标的数组
		int[] leftTop = new int[2];
		// 获取预览视图中框容器的左端点X和上方Y值放到上边的数组中
		cropView.getLocationInWindow(leftTop);
		int left = leftTop[0];
		// getLocationInWindow measures from the top of the window, so the status bar height is
		// subtracted to measure from below it.
		int top = leftTop[1] - getStatusBarHeight();
		// 上面得出的坐标都是绝对的坐标，要按比例转为预览画面中的坐标
		int previewWidth = cropView.getWidth();
		int previewHeight = cropView.getHeight();
		int layoutW = container.getWidth();
		int layoutH = container.getHeight();
		int rectLeft;
		int rectTop;
		int rectW;
		int rectH;

		int tmp = 0;
		// Each value is multiplied before it is divided, so integer division does not lose the
		// fractional part of the scale factor.
		rectLeft = left * srceenH;
		tmp = layoutW;
		rectLeft = rectLeft / tmp;
		rectTop = top * srceenW;
		tmp = layoutH;
		rectTop = rectTop / tmp;
		// 长宽单独相同的比例
		rectW = srceenH * previewWidth;
		tmp = layoutW;
		rectW = rectW / tmp;
		rectH = srceenW * previewHeight;
		tmp = layoutH;
		rectH = rectH / tmp;

		// 最终获得取景矩形
		framingRect = new Rect(rectLeft, rectTop, rectLeft + rectW, rectTop
				+ rectH);

	}

	/**
	 * Reads the internal status_bar_height dimension id by reflection and resolves it to pixels.
	 * Any failure is logged and 0 is returned, which leaves the framing rectangle unshifted.
	 */
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int id = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * Builds a 20-byte command. It starts with the same three bytes ResultHandler expects in a
	 * reply, followed by zeros. The last byte holds a checksum that CommonUtils computes over a
	 * 19-byte array containing only those three bytes, which is the command without its checksum
	 * byte. The command is written to the service's write characteristic from AppPaths only when
	 * app.currentLocation is set; otherwise a toast is shown.
	 */
	private void sendStartCommand() {
		byte[] start = new byte[19];
		start[0] = 95;
		start[1] = 96;
		start[2] = -64;
		byte[] command = new byte[20];
		command[0] = 95;
		command[1] = 96;
		command[2] = -64;
		command[19] = CommonUtils.checksum(start);
		if (app.currentLocation != null) {
			LogUtils.w("======指令发送=====");
			app.currentLocation.writeCharacteristic(AppPaths.SERVICE_UUID, AppPaths.WRITE_UUID, command);
		} else {
			Toast.makeText(this, R.string.CheckMotionActivity_text1, Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Returns null before initCamera2 has created the PreviewHandler and after onPause has quit
	 * it.
	 */
	public Handler getPreviewHandler() {
		return previewThread;
	}

	/**
	 * Handles broadcasts from the Bluetooth layer that registers this activity in onResume. Only
	 * data-available broadcasts for the notify characteristic are acted on. A payload longer than
	 * three bytes is handed to handler as message 1010 for checking. In either case the activity
	 * then sets result code 100 and finishes.
	 */
	@Override
	public void onReceive(Context context, Intent intent,
			String action, String deviceAddress) {
		final String action1 = intent.getAction();
		byte[] value = intent
				.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action1)) {
			String charater = intent
					.getStringExtra("com.rfstar.kevin.service.characteristic");
			if (charater.contains(AppPaths.NOTIFY_UUID)) {
				byte[] data = intent
						.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				if (data.length > 3) {
					Message message = Message.obtain();
					message.what = 1010;
					message.obj = data;
					handler.sendMessage(message);
				}
				setResult(100);
				finish();
			}
		}

	}

	/**
	 * A barcode has been decoded; checks it against the expected court and
	 * shows the result.
	 * 
	 * @param res
	 *            The decoded barcode.
	 * @param b
	 *            Extra data from the decoder.
	 */
	public void handleDecodeResult(Result res, Bundle b) {
		// Resets the inactivity timer, then treats the text as Base64-encoded JSON. Malformed
		// JSON, a null decode, or a CourtID that differs from courtId (ignoring case) all show the
		// wrong-code popup. Only a match shows the success popup with the parsed bean.
		inactivityTimer.onActivity();
		A9CodeResultBean beanBalls = null;
		String codeString = res.getText();
		String resultString = decodeText(codeString);
		try {
			beanBalls = gson.fromJson(resultString, A9CodeResultBean.class);
		} catch (JsonSyntaxException e) {
			showResultPopup(false,beanBalls);
			e.printStackTrace();
			return;
		}

		if (beanBalls != null) {
			if (beanBalls.CourtID.equalsIgnoreCase(courtId)) {
				showResultPopup(true,beanBalls);
			} else {
				showResultPopup(false,beanBalls);
			}
		} else {
			showResultPopup(false,beanBalls);
		}
		
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public Rect getFramingRect() {
		return framingRect;
	}

	/**
	 * Handler for image decode results and device replies.
	 */
	static class ResultHandler extends Handler {
		/**
		 * Holds the activity through a WeakReference so that a queued message does not keep it
		 * reachable. Preferences are written through the static appContext instead.
		 */
		private WeakReference<Activity> activityRef;

		public ResultHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Message 200 carries the parsed gallery result as text, and 300 reports a failed
			// gallery decode. Message 1010 carries a device reply. When its first three bytes
			// match the command header and CommonUtils accepts its checksum, the current time is
			// stored under the session user's isCanJoinA9 key and a toast confirms the start.
			switch (msg.what) {
			case 200:
				Toast.makeText(activityRef.get(),
						"解析成功，结果为：" + String.valueOf(msg.obj),
						Toast.LENGTH_SHORT).show();
				break;
			case 300:
				Toast.makeText(activityRef.get(),
						"解析图片失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case 1010:
				byte[] data = (byte[]) msg.obj;
				if (data[0] == 95 && data[1] == 96 && data[2] == -64) {
					if (CommonUtils.verifyChecksum(data)) {
						PrefUtils.putLong(appContext, MyApplication.sessionUserId
								+ "isCanJoinA9", System.currentTimeMillis());
						ToastUtils.showToastText(activityRef.get(), "开始计时",
								Toast.LENGTH_SHORT);
					}
				}
			default:
				break;
			}
			super.handleMessage(msg);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 100 with RESULT_OK is handled. The picked image's file path is read
		// from the MediaStore DATA column; if the cursor has no row, photoPath keeps its previous
		// value. A background thread then loads and decodes the image while a non-cancelable
		// progress dialog is shown. The outcome goes to handler as message 200 with ResultParser's
		// text, or as 300 when nothing was found. This path only reports the text and does not
		// check the court.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				ContentResolver resolver = getContentResolver();
				Uri originalUri = data.getData(); // 获得图片的uri
				Cursor cursor = resolver.query(originalUri, null, null, null,
						null);
				if (cursor.moveToFirst()) {
					photoPath = cursor.getString(cursor
							.getColumnIndex(Media.DATA));
				}
				cursor.close();
				final ProgressDialog progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("正在扫描...");
				progressDialog.setCancelable(false);
				progressDialog.show();
				new Thread(new Runnable() {
					@Override
					public void run() {
						Bitmap myBitmap = BitmapLoader.loadBitmap(photoPath);
						Result result = new BitmapDecoder(
								CaptureActivity.this).decode(myBitmap);
						if (result != null) {
							Message m = handler.obtainMessage();
							m.what = 200;
							m.obj = ResultParser.parseResult(result).toString();
							handler.sendMessage(m);
						} else {
							Message m = handler.obtainMessage();
							m.what = 300;
							handler.sendMessage(m);
						}
						progressDialog.dismiss();
					}

				}).start();

				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_backarrow:
			CaptureActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		// Keeps the screen on while scanning, reads the expected court id, sets up the header and
		// back button, and starts the scan line sweep. The line moves from the top to 0.9 of the
		// parent height over 4.5 s and restarts indefinitely. The camera is opened in onResume,
		// not here.
		super.onCreate(icicle);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_capture);
		PushAgent mPushAgent=PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		app = MyApplication.getInstance();
		Intent intent = getIntent();
		courtId = intent.getStringExtra("CourtID");
		LogUtils.w("======="+courtId);
		preview = (SurfaceView) findViewById(R.id.capture_preview);
		container = (RelativeLayout) findViewById(R.id.capture_container);
		cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
		scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		headLayout = (RelativeLayout) findViewById(R.id.rl_head);
		StyleUtils.setBackgroundColorById(CaptureActivity.this, "red_bcg_color_m4",headLayout);
		backButton = (ImageButton) findViewById(R.id.ib_backarrow);
		backButton.setOnClickListener(this);
		headTextView = (TextView) findViewById(R.id.tv_head);
		headTextView.setText(R.string.d2_code);
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		TranslateAnimation scanAnima = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
				0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		scanAnima.setDuration(4500);
		scanAnima.setRepeatCount(Animation.INFINITE);
		scanAnima.setRepeatMode(Animation.RESTART);
		scanLine.startAnimation(scanAnima);
		appContext = CaptureActivity.this;
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	@Override
	protected void onPause() {
		// Teardown runs in the reverse order of setup: the PreviewHandler is quit synchronously
		// before the camera driver closes. If the surface was never created, the pending callback
		// is removed so a late surfaceCreated cannot open the camera while the activity is paused.
		if (previewThread != null) {
			previewThread.quitSynchronously();
			previewThread = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeDriver();
		if (!surfaceReady) {
			SurfaceHolder surfaceHolder = preview.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Registers this activity for Bluetooth broadcasts when a device is present, and creates a
		// new CameraManager on each resume. If the surface already exists, the camera opens at
		// once; otherwise opening waits for surfaceCreated.
		super.onResume();
		if (app.currentLocation != null) {
			app.currentLocation.setBroadcastListener(this);
		}

		cameraManager = new CameraManager(getApplication());
		previewThread = null;
		SurfaceHolder surfaceHolder = preview.getHolder();
		if (surfaceReady) {
			initCamera2(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
		}


		inactivityTimer.onResume();
	}

	/**
	 * SurfaceHolder.Callback
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			Log.e(logTag,
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Only the first creation opens the camera; surfaceReady blocks a repeated callback until
		// surfaceDestroyed clears it.
		if (!surfaceReady) {
			surfaceReady = true;
			initCamera2(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = false;

	}

}
