/*
 * Lets the user type three decimal readings, packs each one as hundredths into a fixed 20-byte
 * frame that ends in a checksum, and writes the frame to the connected BLE device. Replies on the
 * ffe4 characteristic are posted as messages to a SwingWeightHandler built around this activity.
 * The activity registers itself as broadcast listener on app.currentLocation in onResume, so both
 * sending and receiving need that object to be non-null. At creation, app.mapType picks the
 * background, the button and the advice header styling.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

import unnamed.BleBroadcastReceiver;
import unnamed.StyleUtils;
import unnamed.SwingWeightHandler;

public class SwingWeightActivity extends Activity implements View.OnClickListener, BleBroadcastReceiver {
	private ImageButton backButton;
	private ImageButton rightButton;
	private TextView titleView;
	private EditText firstInput;
	private EditText secondInput;
	private EditText thirdInput;

	/**
	 * Nothing in this class writes to these result views after lookup; the static getters at the
	 * end are how outside code reaches them.
	 */
	private TextView firstResultView;
	private TextView secondResultView;
	private TextView thirdResultView;
	private TextView fourthResultView;
	private Button measureButton;
	private View healthAdviceTitleBg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_swing_weight);
		app = (MyApplication) getApplication();
		initHandler();
		// initViews must run before applyTheme, which restyles measureButton and
		// healthAdviceTitleBg and would meet null fields otherwise.
		initViews();
		applyTheme();
	}

	 @Override
	  protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this); 
	    // Registration is repeated on every resume; when there is no device object, nothing is
	    // registered and no replies reach the handler.
	    if(app.currentLocation!=null){
			app.currentLocation.setBroadcastListener(this);
		  }
	  }
	  @Override
	    public void onPause() {
	      super.onPause();
	      MobclickAgent.onPause(this);
	    }	

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		rightButton = (ImageButton) findViewById(R.id.right);
		rightButton.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("挥重测量");
		
		healthAdviceTitleBg=findViewById(R.id.swing_health_advice_title_bg);

		firstInput = (EditText) findViewById(R.id.g1);
		secondInput = (EditText) findViewById(R.id.g2);
		thirdInput = (EditText) findViewById(R.id.g3);
		firstResultView = (TextView) findViewById(R.id.b1);
		secondResultView = (TextView) findViewById(R.id.b2);
		thirdResultView = (TextView) findViewById(R.id.swing);
		fourthResultView = (TextView) findViewById(R.id.total_swing);
		measureButton = (Button) findViewById(R.id.measure);
		measureButton.setOnClickListener(this);
	}
	
	@SuppressLint("DefaultLocale")
	private void applyTheme() {
		LinearLayout l=(LinearLayout)findViewById(R.id.swingweightLayout);
		String key=app.mapType;
		// KU and M5 get their own drawables; any other key is lowercased into a colour resource
		// name, so key "AB" looks up gray_bcg_color_ab.
		if("KU".equals(key)){
			l.setBackgroundResource(R.drawable.kubackground);
		}else if("M5".equals(key)){
			l.setBackgroundResource(R.drawable.m5background);
		}else{
			String colorKey=("gray_bcg_color_" + key.toLowerCase());
			StyleUtils.setBackgroundColorById(this, colorKey, l);
		}
		String bgKey=("bgbutton_" + key.toLowerCase());
		StyleUtils.setViewBackground(this, bgKey, measureButton);
		// The advice header is recoloured for every key except KU, and its resource name uses the
		// key as given, not lowercased.
		if(!"KU".equals(key)){
			StyleUtils.setBackgroundColorById(this, "health_advice_title_bg_"+key, healthAdviceTitleBg);
		}
	}

	@Override
	public void onClick(View v) {
		// These are two separate checks rather than else-if, but a view has one id, so at most one
		// branch runs.
		if (v.getId() == R.id.back) {
			finish();
		}
		if (v.getId() == R.id.measure) {
			sendMeasureCommand();
		}
	}

	private void sendMeasureCommand() {
		String G1 = firstInput.getText().toString();
		String G2 = secondInput.getText().toString();
		String G3 = thirdInput.getText().toString();
		// All three fields must be filled before any parsing; if one is empty, the user gets a
		// toast and nothing is sent.
		if (TextUtils.isEmpty(G1) || TextUtils.isEmpty(G2)
				|| TextUtils.isEmpty(G3)) {
			Toast.makeText(this, "三项数据不能为空", Toast.LENGTH_SHORT).show();
		} else {
			int g1;
			int g2;
			int g3;
			try {
				// Each value is scaled to hundredths and truncated toward zero, so 1.25 becomes
				// 125 and 1.257 also becomes 125; one non-numeric field aborts the whole command.
				g1 = (int) (Float.parseFloat(G1) * 100);
				g2 = (int) (Float.parseFloat(G2) * 100);
				g3 = (int) (Float.parseFloat(G3) * 100);
			} catch (NumberFormatException e) {
				Toast.makeText(this, "数据格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(this, "正在测量...", Toast.LENGTH_LONG).show();
			// Only the low two bytes of each result go into the frame, so a value is carried whole
			// only within 0..65535, that is readings up to 655.35.
			byte[] bytes1 = toBytes(g1);
			byte[] bytes2 = toBytes(g2);
			byte[] bytes3 = toBytes(g3);

			// This 19-byte copy matches the first 19 bytes of finalCommand, so checksum() sums the
			// frame without its last slot; slots 5, 8 and 11 to 18 stay zero.
			byte[] command = new byte[19];
			command[0] = (byte) 0x5f;
			command[1] = (byte) 0x60;
			command[2] = (byte) 0x32;
			// Each reading fills two adjacent slots, high byte first, so 125 gives 0x00 then 0x7D.
			command[3] = bytes1[2];
			command[4] = bytes1[3];
			command[6] = bytes2[2];
			command[7] = bytes2[3];
			command[9] = bytes3[2];
			command[10] = bytes3[3];

			byte checkNum = checksum(command);

			byte[] finalCommand = new byte[20];
			finalCommand[0] = (byte) 0x5f;
			finalCommand[1] = (byte) 0x60;
			finalCommand[2] = (byte) 0x32;
			finalCommand[3] = bytes1[2];
			finalCommand[4] = bytes1[3];
			finalCommand[6] = bytes2[2];
			finalCommand[7] = bytes2[3];
			finalCommand[9] = bytes3[2];
			finalCommand[10] = bytes3[3];
			finalCommand[19] = checkNum;
			sendData(finalCommand);
		}
	}

	/**
	 * Splits value into four bytes, most significant first, by shifting 24, 16, 8 and then 0 bits
	 * and keeping the low 8; for example, 500 yields {0x00, 0x00, 0x01, 0xF4}.
	 */
	public static byte[] toBytes(int value) {
		byte[] into = new byte[4];
		for (int i = 0; i < 4; i++) {
			into[i] = (byte) (value >> (8 * (3 - i)));
		}
		return into;
	}

	/**
	 * Adds every byte as unsigned (0..255) and keeps the low 8 bits of the total, so a sum of 300
	 * yields 44 and an empty array yields 0.
	 */
	private byte checksum(byte[] bytes) {
		int i = 0;
		for (int j = 0; j < bytes.length; j++) {
			i += (bytes[j] & 0xff);
		}
		return (byte) (i & 0xff);
	}

	private MyApplication app;

	private void sendData(byte[] data) {
		if (app.currentLocation != null) {
			app.currentLocation.writeCharacteristic("ffe5", "ffe9", data);
		} else {
			// With no device object the user is told and the command is dropped, not queued.
			Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reads two bytes as an unsigned big-endian 16-bit number; %02X formats a negative byte from
	 * its 8-bit pattern, so b1 = 0x01 and b2 = 0xF4 give 1 * 256 + 244 = 500.
	 */
	public int combineBytes(byte b1, byte b2) {
		String resultString;
		String resultString2;
		resultString = String.format("%02X", b1);
		resultString2 = String.format("%02X", b2);

		return Integer.parseInt(resultString, 16) * 16 * 16
				+ Integer.parseInt(resultString2, 16);
	}

	@Override
	public void onReceive(Context poContext, Intent poIntent,
			String psAction, String psValue) {
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE"
				.equals(poIntent.getAction())) {

			String carateristicUUID = poIntent
					.getStringExtra("com.rfstar.kevin.service.characteristic");
			// The raw bytes travel as msg.obj, so the handler works on them on its own thread
			// instead of inside this receiver call.
			if (carateristicUUID.contains("ffe4")) {
				final byte[] data = poIntent
						.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				Message msg = Message.obtain();
				msg.obj = data;
				handler.sendMessage(msg);
			}
		}
	}

	private Handler handler;

	private void initHandler() {
		// The handler is given this activity, and the static getters below are the only route from
		// outside the class to its private views.
		handler = new SwingWeightHandler(this);
	}

	public static TextView getFirstResultView(SwingWeightActivity activity) {
		return activity.firstResultView;
	}

	public static TextView getSecondResultView(SwingWeightActivity activity) {
		return activity.secondResultView;
	}

	public static TextView getThirdResultView(SwingWeightActivity activity) {
		return activity.thirdResultView;
	}

	public static TextView getFourthResultView(SwingWeightActivity activity) {
		return activity.fourthResultView;
	}
	
	 public static  View getHealthAdviceTitleBg(SwingWeightActivity activity){
	    	return activity.healthAdviceTitleBg;
	    }

}
