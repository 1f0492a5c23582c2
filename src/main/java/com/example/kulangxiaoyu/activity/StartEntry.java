/*
 * Shows one practice's speed and force curves on a two-page chart pager, exchanges 20-byte command
 * frames with the connected BLE device, and keeps each finished practice as a file that can be
 * reloaded from a history popup. onResume registers the activity as the broadcast listener and
 * asks the device for status. onReceive forwards qualifying notifications to dataHandler, a
 * StartEntryMessageHandler that calls back through the static accessors at the end of the class
 * (dispatchPacket, sendByteList, saveAndUpload and so on). Records are stored as
 * "speedJson_forceJson" strings in files named timestamp_device_type_index, URL-encoded;
 * loadRecord and loadSelectedRecord parse that same format back.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.adapter.LinechartPageAdapter;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.LineDataBean;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.BleBroadcastReceiver;
import unnamed.CommonUtils;
import unnamed.FileListAdapter;
import unnamed.PacketUtils;
import unnamed.ResourceUtils;
import unnamed.StartEntryAnimationListener;
import unnamed.StartEntryBackClickListener;
import unnamed.StartEntryBackTouchListener;
import unnamed.StartEntryDismissListener;
import unnamed.StartEntryDismissTouchListener;
import unnamed.StartEntryFileFilter;
import unnamed.StartEntryLogCallback;
import unnamed.StartEntryMessageHandler;
import unnamed.StartEntryPageListener;
import unnamed.StartEntryStringListToken;
import unnamed.StartEntryTouchListener;
import unnamed.StoragePaths;
import unnamed.StyleUtils;

/**
 * Listens to clicks on its own views and to row clicks in the history list. As a
 * BleBroadcastReceiver it gets device notifications once onResume has registered it with the
 * current connection.
 */
public class StartEntry extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, BleBroadcastReceiver {
	private RelativeLayout rootLayout, titleBar;
	private LinearLayout bottomLayout;
	private ImageButton backButton, leftButton;
	private ViewPager chartPager;
	private LinechartPageAdapter chartAdapter;
	/**
	 * Index of the chart page on screen, 0 or 1; the page listener updates it through
	 * setCurrentPage and loadRecord reads it.
	 */
	private int currentPage = 0;
	private ImageView[] pageIndicators;
	private TextView userNameText, dateText, titleText, hintText, statusText,
			typeText;
	private View historyView, dataButton, loadingView;
	private CheckBox selectAllBox;
	private boolean isSyncing = false;
	/**
	 * Maximum taken from bytes 10 and 11 of a matching packet and used as the progress bar's upper
	 * bound.
	 */
	private int maxValue;
	private ListView fileListView;
	private FileListAdapter fileAdapter;
	private PopupWindow dataPopup, historyPopup;
	private ProgressBar progressBar;
	SimpleDateFormat dateFormat;
	/**
	 * X-axis labels "0", "1", ..., one per speed point, rebuilt by loadRecord.
	 */
	public ArrayList<String> labels = new ArrayList<String>();
	public ArrayList<Entry> speedEntries = new ArrayList<Entry>();
	public ArrayList<Entry> forceEntries = new ArrayList<Entry>();
	ArrayList<ArrayList<Entry>> entryGroups = new ArrayList<ArrayList<Entry>>();

    @Override
	public void onReceive(Context context, Intent intent, String serviceUuid, String charctUuid) {
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
			String charct = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
			if (charct.contains("ffe4")) {
				byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				if (data.length > 3) {
					// Message.obtain takes a pooled Message; the raw byte array rides in obj.
					Message msg = Message.obtain();
					msg.obj = data;
					dataHandler.sendMessage(msg);
				}
			}
		}
	}
	/**
	 * One more than byte 12 of the last matching packet (byte 12 = 9 gives 10); used in the saved
	 * file name and in the upload.
	 */
	private int battingPointIndex;
	public ArrayList<Byte> rawBytes = new ArrayList<Byte>();
	private boolean hasHit = false;
	/**
	 * Set in onCreate from the practice type (7, 6, 4, 9 or 5) and compared with byte 3 of
	 * incoming packets; stays 0 if the type string matches none of them.
	 */
	private int typeCode;
	private Handler dataHandler;

	/**
	 * Writes to characteristic ffe9 of service ffe5 on the application's current connection; with
	 * no connection the bytes are dropped without notice.
	 */
	public void sendBytesToDevice(byte[] data) {
        if (MyApplication.getInstance().currentLocation != null) {
            MyApplication.getInstance().currentLocation.writeCharacteristic("ffe5", "ffe9", data);
        }
    }

	/**
	 * Starts the hide animation on v; what happens when it ends is up to
	 * StartEntryAnimationListener.
	 */
	public void goBack(View v) {
		Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.selector_down_hide_animation);
		Animation.AnimationListener hideListener = new StartEntryAnimationListener(this);
		hideAnimation.setAnimationListener(hideListener);
		v.startAnimation(hideAnimation);
	}

	/**
	 * Lets the data popup open on the first window focus only.
	 */
	protected boolean firstLaunch = true;
	private String practiceType;

	/**
	 * Turns numeric strings into chart entries whose x is the list position, so ["3.5","4"]
	 * becomes (3.5, 0) and (4.0, 1); a non-numeric string throws NumberFormatException.
	 */
	private ArrayList<Entry> toEntries(ArrayList<String> list) {
		ArrayList<Entry> entries = new ArrayList<Entry>();
		for (int i = 0; i < list.size(); i++) {
			Entry e = new Entry(Float.parseFloat(list.get(i)), i);
			entries.add(e);
		}
		return entries;
	}

	/**
	 * Expects the "speedJson_forceJson" format that saveRecord writes: split[0] holds the speed
	 * list and split[1] the force list, each a JSON array of strings. The converted lists replace
	 * the old fields before the adapter is given the new data.
	 */
	private void loadRecord(String recordInFile, boolean toPages, int indexForUploading) {
		Type stringListToken = new StartEntryStringListToken(this).getType();
		String[] split = recordInFile.split("_");
		ArrayList<String> speedEntriesStringList = gson.fromJson(split[0], stringListToken);
		ArrayList<String> forceEntriesStringList = gson.fromJson(split[1], stringListToken);
		labels.clear();
		speedEntries.clear();
		forceEntries.clear();
		speedEntries = toEntries(speedEntriesStringList);
		forceEntries = toEntries(forceEntriesStringList);

		// The label count follows the speed list only.
		for (int i = 0; i < speedEntries.size(); i++) {
			labels.add(Integer.toString(i));
		}
		// Jumps back to the first page so the reloaded data is seen from its start.
		if (currentPage == 1) {

			chartPager.setCurrentItem(0, true);
		}
		chartAdapter.updateData(labels, speedEntries, forceEntries, indexForUploading);
	}

	public boolean quit;
	public boolean pending = false;

	/**
	 * Takes the first two children of the indicator layout. The current page's indicator is
	 * disabled and the other enabled, and currentPage is reset to 0 to match the pager's start.
	 */
	private void initIndicators() {
		LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.ll_pageIndicators_startEntry);
		pageIndicators = new ImageView[2];
		for (int i = 0; i < 2; i++) {
			pageIndicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			pageIndicators[i].setEnabled(true);
		}
		currentPage = 0;
		pageIndicators[currentPage].setEnabled(false);

	}

	/**
	 * Needs practiceType and dateFormat already set, which is why onCreate assigns them before
	 * calling this.
	 */
	private void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.rl_layout_startEntry);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottomPart_startEntry);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleBar= (RelativeLayout) findViewById(R.id.rl_titlebarroot);
		leftButton = (ImageButton) findViewById(R.id.float_show_btn);
		backButton = (ImageButton) findViewById(R.id.ib_back_startEntry);
		titleText.setText(ResourceUtils.getStringById(getApplicationContext(), R.string.bluetooth_connect_success_match));
		titleText.setTextColor(getResources().getColor(R.color.absolute_white_text_color));
		titleText.setTextSize(26);
		titleBar.setBackgroundColor(getResources().getColor(R.color.new_red_action_bar_color));
		leftButton.setVisibility(View.GONE);

		backButton.setOnClickListener(this);
		chartPager = (ViewPager) findViewById(R.id.vp_linechartpages);
		chartAdapter = new LinechartPageAdapter(getApplicationContext());
		chartPager.setAdapter(chartAdapter);
		initIndicators();
		chartPager.setOnPageChangeListener(new StartEntryPageListener(this));
		userNameText = (TextView) findViewById(R.id.tv_userNumber_startEntry);
		if(MyApplication.getInstance().currentLocation != null)
			userNameText.setText(MyApplication.getInstance().currentLocation.deviceName);
		dateText = (TextView) findViewById(R.id.tv_date_startEntry);
		// Shows the practice type, four spaces, then the current time in the "yyyy-MM-dd  HH:mm"
		// pattern.
		dateText.setText(practiceType + "    " + dateFormat.format(new Date()));
		historyView = findViewById(R.id.tv_historyView);
		historyView.setOnClickListener(this);
		dataButton = findViewById(R.id.tv_dataButton);
		dataButton.setOnClickListener(this);
		applyTheme();
	}

	/**
	 * Colours the title bar for skins M5, M4 and M1, then picks the page background: KU uses a
	 * drawable, and M5 uses a selector drawable plus a bottom colour. Any other skin loads a
	 * colour resource named after the lowercased skin, so "M4" reads "gray_bcg_color_m4" for both
	 * the root and bottom layouts.
	 */
	private void applyTheme() {
			String skin = MyApplication.getInstance().mapType;
			if (skin.contentEquals("M5")) {
				StyleUtils.setBackgroundColorById(getApplicationContext(), "activity_topicdetail_m5", titleBar);
			} else if (skin.contentEquals("M4")) {
				StyleUtils.setBackgroundColorById(getApplicationContext(), "activity_topicdetail_m4", titleBar);
			} else if (skin.contentEquals("M1")) {
				StyleUtils.setBackgroundColorById(getApplicationContext(), "activity_topicdetail_m1", titleBar);
			}

			if ("KU".equals(skin)) {
				rootLayout.setBackgroundResource(R.drawable.sky_blue_bgd);
			} else if ("M5".equals(skin)) {
				rootLayout.setBackgroundResource(R.drawable.selector_root_background_m5);
				StyleUtils.setBackgroundColorById(getApplicationContext(), "gray_bcg_color_" + skin.toLowerCase(), bottomLayout);
			} else {
				StyleUtils.setBackgroundColorById(getApplicationContext(), "gray_bcg_color_" + skin.toLowerCase(), rootLayout);
				StyleUtils.setBackgroundColorById(getApplicationContext(), "gray_bcg_color_" + skin.toLowerCase(), bottomLayout);
			}
	}

	/**
	 * Does nothing if the trail list directory does not exist. Otherwise it builds a full-screen
	 * popup listing the files that pass StartEntryFileFilter, or an empty view with the load
	 * button hidden when none pass.
	 */
	private void showHistoryList() {
		File trailListDir = new File(StoragePaths.trailListDir);
		if (trailListDir.exists()) {
			File[] tempList = trailListDir.listFiles(new StartEntryFileFilter(this));
			File[] fileList = new File[tempList.length];
			// newest files first
			if (tempList.length > 0) {
				// Reverses the array: [a, b, c] becomes [c, b, a].
				for (int j = 0; j < fileList.length; j++) {
					fileList[j] = tempList[fileList.length - j - 1];
				}
			}
			// 初始化view

			View popupView = View.inflate(this, R.layout.amall_selector_listview_popup, null);
			Animation in_animation = AnimationUtils.loadAnimation(this, R.anim.out_animation);
			popupView.startAnimation(in_animation);
			View bgView = popupView.findViewById(R.id.v_bgView_listPopup);
			TextView emptyView = (TextView) popupView.findViewById(R.id.tv_emptyView_selector_popup);
			fileListView = (ListView) popupView.findViewById(R.id.lv_listView_selector_popup);
			selectAllBox = (CheckBox) popupView.findViewById(R.id.cb_selectAll_selector_popup);
			selectAllBox.setClickable(false);
			Button cancelButton = (Button) popupView.findViewById(R.id.bt_cancel_selector_popup);
			Button loadButton = (Button) popupView.findViewById(R.id.bt_load_selector_popup);
			loadButton.setOnClickListener(this);
			if (fileList.length > 0) {

				loadButton.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				fileListView.setVisibility(View.VISIBLE);
				fileAdapter = new FileListAdapter(this, fileList);
				fileListView.setAdapter(fileAdapter);
			} else {
				emptyView.setVisibility(View.VISIBLE);
				fileListView.setVisibility(View.GONE);
				loadButton.setVisibility(View.GONE);
			}
			// The listener is set even when the list is hidden, so the empty case needs no
			// separate path.
			fileListView.setOnItemClickListener(this);
			historyPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			historyPopup.setTouchable(true);
			historyPopup.update();
			historyPopup.setTouchInterceptor(new StartEntryTouchListener(this));
			// A PopupWindow needs a background drawable for outside touches and the back key to
			// reach it, so an empty BitmapDrawable is set.
			historyPopup.setBackgroundDrawable(new BitmapDrawable());
			LogUtils.i("showAtLocation");
			// titleText only supplies the window to attach to; the popup is centered on screen.
			historyPopup.showAtLocation(titleText, Gravity.CENTER, 0, 0);
			historyPopup.setOnDismissListener(new StartEntryDismissListener(this));
			bgView.setOnTouchListener(new StartEntryBackTouchListener(this, popupView));
			cancelButton.setOnClickListener(new StartEntryBackClickListener(this, popupView));
		}
	}

	/**
	 * Row selected in the history list, -1 for none; onItemClick sets it and loadSelectedRecord
	 * reads it.
	 */
	public int selectedIndex = -1;
	private CompoundButton checkedBox;

	/**
	 * Frame layout: bytes 0 and 1 are the header 95 and 96, byte 2 is the command (177 here),
	 * bytes 3 to 18 are zero and byte 19 is the checksum. sendStatusRequest builds the same frame
	 * with 176.
	 */
	private void sendExitCommand() {
		byte[] command = new byte[20];
		command[0] = 95;
		command[1] = 96;
		command[2] = (byte) 177;
		byte[] eoc = new byte[19];
		System.arraycopy(command, 0, eoc, 0, 19);
		// last byte is the checksum over the first 19 bytes
		command[19] = CommonUtils.checksum(eoc);
		sendBytesToDevice(command);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back_startEntry:
			// Back in the title bar sends the exit frame before finishing, the same as the
			// hardware back key in onKeyDown.
			sendExitCommand();
			finish();
			break;
		case R.id.tv_historyView:
			showHistoryList();
			break;
		case R.id.bt_load_selector_popup:
			loadSelectedRecord();
			break;
		case R.id.tv_dataButton:
			// Opens a fresh data popup and asks the device for its status again, so the popup
			// fills from the reply.
			showDataPopup();
			sendStatusRequest();
			break;
		default:
			break;
		}
	}

	/**
	 * Each call inflates a new popup and rebinds hintText, statusText, loadingView, typeText and
	 * progressBar to its views, so handlePacket always updates the most recently built popup.
	 * These fields are null until the first call, which onWindowFocusChanged makes on first focus.
	 */
	private void showDataPopup() {
		View popupView = View.inflate(this, R.layout.data_popup, null);
		Animation in_animation = AnimationUtils.loadAnimation(this, R.anim.out_animation);
		popupView.startAnimation(in_animation);
		hintText = (TextView) popupView.findViewById(R.id.tv_attentionInfo_dataPopup);
		statusText = (TextView) popupView.findViewById(R.id.tv_countTimes_dataPopup);
		loadingView = popupView.findViewById(R.id.ll_loadingView_dataPopup);
		typeText = (TextView) popupView.findViewById(R.id.tv_date_startEntry);
		typeText.setText(practiceType);
		progressBar = (ProgressBar) popupView.findViewById(R.id.pb_progressBar_dataPopup);
		dataPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		dataPopup.setTouchable(true);
		dataPopup.setTouchInterceptor(new StartEntryDismissTouchListener(this));
		dataPopup.setBackgroundDrawable(new BitmapDrawable());
		dataPopup.showAtLocation(chartPager, Gravity.CENTER, 0, 0);
	}

	/**
	 * Does nothing without a selection. The decoded file name is split on "_" and its last part
	 * becomes the batting point index, so a name decoding to "123_dev_type_10" gives 10. The popup
	 * is dismissed even if the file no longer exists.
	 */
	private void loadSelectedRecord() {
		if (selectedIndex != -1) {

			File trailFile = (File) fileListView.getItemAtPosition(selectedIndex);
			if (trailFile.exists()) {
				String filename = null;
				try {
					filename = URLDecoder.decode(trailFile.getName(), "utf8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// the file name ends with the batting point index
				String[] split = filename.split("_");
				String dataString = CommonUtils.readFileToString(trailFile.getAbsolutePath());
				loadRecord(dataString, true, Integer.parseInt(split[split.length - 1]));
			}
			historyPopup.dismiss();
		}
	}

	String trailDirPath = "/storage/emulated/0/sportapp/CFB24C19503619DDA75EB1FF4DDD3B1C/traillist/1442907870493_KLZNP-%28B277FF49%29_%E6%89%A3%E6%9D%80_10";
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_entry);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
		gson = new Gson();
		practiceType = getIntent().getStringExtra("type");
		if (practiceType.contentEquals(ResourceUtils.getStringById(getApplicationContext(), R.string.kill_real))) {
			typeCode = 7;
		} else if (practiceType.contentEquals(ResourceUtils.getStringById(getApplicationContext(), R.string.up_bat))) {
			typeCode = 6;
		} else if (practiceType.contentEquals(ResourceUtils.getStringById(getApplicationContext(), R.string.accurate))) {
			typeCode = 4;
		} else if (practiceType.contentEquals(ResourceUtils.getStringById(getApplicationContext(), R.string.down_bat))) {
			typeCode = 9;
		} else if (practiceType.contentEquals(ResourceUtils.getStringById(getApplicationContext(), R.string.repulse))) {
			typeCode = 5;
		}
		// The handler exists before any packet can arrive, because packets only come after
		// onResume registers this activity.
		dataHandler = new StartEntryMessageHandler(this);
		initViews();

	}

	/**
	 * Inverse of toEntries: keeps only the y values as strings, so an entry of 3.5 becomes "3.5";
	 * x values are dropped and rebuilt from positions on load.
	 */
	private ArrayList<String> toStringList(ArrayList<Entry> speedEntries2) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < speedEntries2.size(); i++) {
			list.add(Float.toString(speedEntries2.get(i).getVal()));
		}
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectedIndex == position) {
			checkedBox.setChecked(false);
			selectedIndex = -1;
		} else {

			if (checkedBox != null) {
				checkedBox.setChecked(false);
			}
			checkedBox = (CheckBox) view.findViewById(R.id.cb_fileSelect_item_selector_listview);
			checkedBox.setChecked(true);
			selectedIndex = position;
		}
		fileAdapter.setSelectedPosition(selectedIndex);

	}

	/**
	 * Builds one LineDataBean with the batting point index, the given time, the speed and force
	 * strings, the type code and the device name if connected. It sends it as a one-element JSON
	 * list in the "LinePointInfo" body field, using the shared cookie store. The response goes to
	 * StartEntryLogCallback.
	 */
	private void uploadPractice(String createTime) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		LineDataBean lineDataBeanArr = new LineDataBean();
		lineDataBeanArr.BattingPointIndex = Integer.toString(battingPointIndex);
		lineDataBeanArr.CreateTime = createTime;
		lineDataBeanArr.PointTotal = lineDataBeanArr.new PointTotal();
		lineDataBeanArr.PointTotal.speed = toStringList(speedEntries);
		lineDataBeanArr.PointTotal.force = toStringList(forceEntries);
		if (MyApplication.getInstance().currentLocation != null) {
			lineDataBeanArr.DeviceName = MyApplication.getInstance().currentLocation.deviceName;
		}
		lineDataBeanArr.Type = Integer.toString(typeCode);
		ArrayList<LineDataBean> lineDataBeans = new ArrayList<LineDataBean>();
		lineDataBeans.add(lineDataBeanArr);
		params.addBodyParameter("LinePointInfo", gson.toJson(lineDataBeans));
		http.configCookieStore(CommonUtils.cookieStore);
		http.send(HttpMethod.POST,
				"http://appserv.example/PracticeController/addPracticeLinePoint", params, new StartEntryLogCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sendExitCommand();
			finish();
		} else {
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		return onKeyDown;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(MyApplication.getInstance().currentLocation != null){
			MyApplication.getInstance().currentLocation.setBroadcastListener(this);
			sendStatusRequest();
		}
	}

	private void sendStatusRequest() {
		byte[] command = new byte[20];
		command[0] = 95;
		command[1] = 96;
		command[2] = (byte) 176;
		byte[] eoc = new byte[19];
		System.arraycopy(command, 0, eoc, 0, 19);
		// last byte is the checksum over the first 19 bytes
		command[19] = CommonUtils.checksum(eoc);
		sendBytesToDevice(command);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (firstLaunch) {
			firstLaunch = false;
			showDataPopup();
		}
	}

	/**
	 * Sends up to 14 bytes in one frame: 95, 96, 179, 1, then the count from index 1 of
	 * PacketUtils.shortToBytes, then the data from byte 5. Fourteen bytes fill bytes 5 to 18,
	 * leaving byte 19 for the checksum. Three bytes land at 5, 6 and 7 with the rest zero. eoc
	 * repeats the first 19 bytes so the checksum covers them; longer lists are only logged.
	 */
	private void sendPacket(ArrayList<Byte> dataBytes) {
		if (dataBytes.size() <= 14) {
			byte[] eoc = new byte[19];
			eoc[0] = 95;
			eoc[1] = 96;
			eoc[2] = (byte) 179;
			eoc[3] = 1;
			byte[] temp = PacketUtils.shortToBytes(dataBytes.size());
			eoc[4] = temp[1];
			for (int i = 0; i < dataBytes.size(); i++) {
				eoc[5 + i] = (byte) dataBytes.get(i);
			}
			byte[] command = new byte[20];
			command[0] = 95;
			command[1] = 96;
			command[2] = (byte) 179;
			command[3] = 1;
			temp = PacketUtils.shortToBytes(dataBytes.size());
			command[4] = temp[1];
			for (int i = 0; i < dataBytes.size(); i++) {
				command[5 + i] = (byte) dataBytes.get(i);
			}
			command[19] = CommonUtils.checksum(eoc);
			CommonUtils.bytesToHexString(command);
			sendBytesToDevice(command);
		} else {
			LogUtils.i("漏包超过14");
		}
	}

	/**
	 * Ignores packets shorter than 13 bytes. Byte 3 is the reported type, bytes 10 and 11 the
	 * maximum, and byte 12 the point index, where zero means no hit. A matching type with a
	 * non-zero index (byte 3 = 7 with typeCode 7, byte 12 = 4) sets battingPointIndex to 5 and
	 * swaps the loading view for the progress views. Otherwise one of two hint strings is shown.
	 */
	private void handlePacket(byte[] data) {
		if (data == null || data.length < 13) {
			return;
		}
		byte reported = Byte.valueOf(data[3]);
		if (reported == typeCode && data[12] != 0) {
			hasHit = true;
			maxValue = CommonUtils.bytesToShort(data[10], data[11]);
			progressBar.setMax(maxValue);
			battingPointIndex = data[12] + 1;
			progressBar.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			pointState = 1;
		} else if (data[12] == 0) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText("\u6ca1\u6709\u51fb\u4e2d\u7403\u54e6");
		} else {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText("\u52a8\u4f5c\u7c7b\u578b\u4e0d\u5339\u914d");
		}

	}

	public int pointState;

	/**
	 * The timestamp is in seconds. The record uses the "speedJson_forceJson" layout that
	 * loadRecord splits. The file name is URL-encoded, but URLEncoder leaves "_" alone, so after
	 * decoding the name still ends in the index that loadSelectedRecord parses.
	 */
	private void saveRecord() {
		String timeStamp = Long.toString(System.currentTimeMillis() / 1000);
		String speed = gson.toJson(toStringList(speedEntries));
		String force = gson.toJson(toStringList(forceEntries));
		String recordString = speed + "_" + force;

		if (recordString != null) {
			try {
				// Without a BLE service the file is not written, but the upload below still runs
				// without a device name.
				if(MyApplication.getInstance().currentLocation != null) {
					String filename = URLEncoder.encode(timeStamp + "_" + MyApplication.getInstance().currentLocation.deviceName + "_"
							+ practiceType + "_" + battingPointIndex, "utf8");
					CommonUtils.writeStringToFile(recordString, StoragePaths.trailListDir
							+ filename);
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
		// Uploads with the same timestamp that names the file.
		uploadPractice(timeStamp);
	}

	/**
	 * These static accessors let the helper listener and handler classes read and change this
	 * activity's private state and call its private methods.
	 */
	public static PopupWindow getDataPopup(StartEntry entry) {
		return entry.dataPopup;
	}

	public static void setCurrentPage(StartEntry entry, int page) {
		entry.currentPage = page;
	}

	/**
	 * The raw list is passed straight to sendPacket, which reads its elements as Byte.
	 */
	public static void sendByteList(StartEntry entry, ArrayList dataBytes) {
		entry.sendPacket(dataBytes);
	}

	public static void setSyncing(StartEntry entry, boolean syncing) {
		entry.isSyncing = syncing;
	}

	public static void dispatchPacket(StartEntry entry, byte[] data) {
		entry.handlePacket(data);
	}

	public static void openDataPopup(StartEntry entry) {
		entry.showDataPopup();
	}

	public static void setHasHit(StartEntry entry, boolean hit) {
		entry.hasHit = hit;
	}

	public static boolean isSyncing(StartEntry entry) {
		return entry.isSyncing;
	}

	public static TextView getStatusText(StartEntry entry) {
		return entry.statusText;
	}

	public static View getLoadingView(StartEntry entry) {
		return entry.loadingView;
	}

	public static boolean isHit(StartEntry entry) {
		return entry.hasHit;
	}

	public static ProgressBar getProgressBar(StartEntry entry) {
		return entry.progressBar;
	}

	public static int getMaxValue(StartEntry entry) {
		return entry.maxValue;
	}

	public static int getCurrentPage(StartEntry entry) {
		return entry.currentPage;
	}

	public static ViewPager getChartPager(StartEntry entry) {
		return entry.chartPager;
	}

	public static LinechartPageAdapter getChartAdapter(StartEntry entry) {
		return entry.chartAdapter;
	}

	public static int getBattingPointIndex(StartEntry entry) {
		return entry.battingPointIndex;
	}

	/**
	 * Saves the current curves to a file and uploads them, as the message handler requests.
	 */
	public static void saveAndUpload(StartEntry entry) {
		entry.saveRecord();
	}

	public static String getPracticeType(StartEntry entry) {
		return entry.practiceType;
	}

	public static PopupWindow getHistoryPopup(StartEntry entry) {
		return entry.historyPopup;
	}

	public static ImageView[] getPageIndicators(StartEntry entry) {
		return entry.pageIndicators;
	}

}
