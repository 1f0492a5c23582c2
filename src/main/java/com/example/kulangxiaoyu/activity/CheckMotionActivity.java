/*
 * Shows the stroke-by-stroke records of one day: a horizontally scrolling bar chart of the day's
 * entries, with counters for speed, force, radian and ratio, a speed gauge, the time and a type
 * icon for the bar under the selection. A day is read from a JSON file on local storage. If that
 * file is missing, or holds fewer entries than the six counts in the day's summary file add up to,
 * the day is fetched from the server when there is no device link object. When there is one, a
 * request packet goes to the band and a blocking overlay is shown. Device broadcasts reach
 * onReceive, parseDataPacket appends each detail packet, and an end packet triggers
 * saveDetailData, which writes the file, redraws the chart and uploads it.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.DetailDataBean;
import com.example.kulangxiaoyu.beans.MyContans;
import com.example.kulangxiaoyu.beans.SportMainBean;
import com.example.kulangxiaoyu.views.AcProgressBar;
import com.example.kulangxiaoyu.views.BarChartView;
import com.example.kulangxiaoyu.views.CountView;
import com.example.kulangxiaoyu.views.MyHorizentalScrollView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.StoragePaths;
import unnamed.NetworkUtils;
import unnamed.PacketUtils;
import unnamed.PrefUtils;
import unnamed.StyleUtils;
import unnamed.TimeUtils;
import unnamed.CommonUtils;
import unnamed.DatePopupWindow;
import unnamed.CheckMotionClickListener;
import unnamed.CheckMotionRunnable;
import unnamed.ExitClickListener;
import unnamed.ShowPopupClickListener;
import unnamed.CheckMotionTouchListener;
import unnamed.DataCallback;
import unnamed.ImageAnimationListener;
import unnamed.ResultCallback;
import unnamed.BleDataListener;
import unnamed.BleBroadcastReceiver;
import unnamed.ResourceUtils;

/**
 * Implements OnDismissListener so that closing the date picker loads the chosen day; the other two
 * interfaces are what let it be passed to setOnScrollListener and setBroadcastListener.
 */
@SuppressWarnings("deprecation")
public class CheckMotionActivity extends Activity implements PopupWindow.OnDismissListener,
		BleDataListener, BleBroadcastReceiver {

	/**
	 * The yyyy-MM-dd pattern matches the ten-character date prefix that loadLatest cuts from
	 * dateList entries and the date part of the file names built in loadDate.
	 */
	private SimpleDateFormat dateFormat;
	private Date today;

	private DatePopupWindow connection;
	private TextView dateText;
	private ImageButton prevDayButton;
	private ImageButton nextDayButton;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private LinearLayout rootLayout;
	private String themeName;
	private TextView countText;

	private MyApplication app;

	/**
	 * Entries are the date followed by "main.coollang", as the lookup in onDismiss and the
	 * substring in loadLatest show.
	 */
	private List<String> dateList; // 日期列表
	List<SportMainBean> sportMainList = new ArrayList<SportMainBean>(); // 所有的主数据

	private SportMainBean sportMain;
	private DetailDataBean detailData;
	private BarChartView chart;
	private CountView speedCount; // 速度
	private CountView forceCount; // 力量
	private CountView radianCount; // 弧度
	private CountView ratioCount; // 力量弧度比
	private AcProgressBar speedGauge; // 实时速度仪表
	private TextView timeText; // 显示时间

	private ImageView iconView;
	private TextView typeText; // 动作类型
	private ImageView typeIcon;
	private MyHorizentalScrollView scrollView;
	/**
	 * Besides picking the list entry, this gates showPopupAndLoad: only values 0 to 9 send a
	 * request to the band.
	 */
	private int currentIndex; // 当前选中的日期索引
	private LinearLayout chartLayout;
	private RelativeLayout bottomLayout;
	/**
	 * Set again after each save, so the first packet of the next batch wipes the old list instead
	 * of appending to it.
	 */
	private boolean needReset = true; // 判断数组是否需要清空
	/**
	 * Flips on every valid end packet, so only the first, third, fifth and so on of them trigger a
	 * save.
	 */
	private boolean pauseToggle = true; // 为true时收到结束包即保存

	private PopupWindow popupWindow; // 显示蒙层
	/**
	 * Starts at half the screen width; onScrolled later sets it to the selected entry's hour minus
	 * one, with 0 wrapping to 23.
	 */
	private int hour; // 小时
	private Gson gson;
	private String pendingDate; // 日期窗口选择的等待加载的日期
	private boolean firstFocus = true; // 第一次获取焦点
	/**
	 * lastRadian and lastForce are written only by findMaxSpeed.
	 */
	private int lastRadian;// 最后一个弧度值
	private int lastForce;// 最后一个力量值
	/**
	 * Compared with the detail list size to decide whether to re-request a day, and used as the
	 * denominator of the progress text.
	 */
	private int totalCount; // 主数据中的击球总数
	private int screenWidth;

	// 点击监听事件
	View.OnClickListener clickListener = new CheckMotionClickListener(this);

	/**
	 * These static accessors expose private state to code outside the class; each reads or writes
	 * one field, or calls loadDate.
	 */
	public static DetailDataBean getDetailData(CheckMotionActivity activity) {
		return activity.detailData;
	}

	public static void setCurrentIndex(CheckMotionActivity activity, int index) {
		activity.currentIndex = index;
	}

	public static void setDatePopupWindow(CheckMotionActivity activity, DatePopupWindow window) {
		activity.connection = window;
	}

	public static void setDetailData(CheckMotionActivity activity, DetailDataBean bean) {
		activity.detailData = bean;
	}

	public static void loadDateOf(CheckMotionActivity activity, String date) {
		activity.loadDate(date);
	}

	public static int getLastRadian(CheckMotionActivity activity) {
		return activity.lastRadian;
	}

	public static int getLastForce(CheckMotionActivity activity) {
		return activity.lastForce;
	}

	public static MyApplication getApp(CheckMotionActivity activity) {
		return activity.app;
	}

	public static LinearLayout getChartLayout(CheckMotionActivity activity) {
		return activity.chartLayout;
	}

	public static MyHorizentalScrollView getScrollView(CheckMotionActivity activity) {
		return activity.scrollView;
	}

	public static int getScreenWidth(CheckMotionActivity activity) {
		return activity.screenWidth;
	}

	public static int getCurrentIndex(CheckMotionActivity activity) {
		return activity.currentIndex;
	}

	public static List<String> getDateList(CheckMotionActivity activity) {
		return activity.dateList;
	}

	public static TextView getDateText(CheckMotionActivity activity) {
		return activity.dateText;
	}

	public static DatePopupWindow getDatePopupWindow(CheckMotionActivity activity) {
		return activity.connection;
	}

	public static Gson getGson(CheckMotionActivity activity) {
		return activity.gson;
	}

	public static BarChartView getChart(CheckMotionActivity activity) {
		return activity.chart;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkmotion);
		// initViews reads app, themeName and dateFormat, so these three must be set before it
		// runs.
		app = (MyApplication) getApplication();
		themeName = app.mapType.toLowerCase();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		initViews();
	}

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.root_lay);
		chartLayout = (LinearLayout) findViewById(R.id.chart_lay);
		scrollView = (MyHorizentalScrollView) findViewById(R.id.sv_chart);
		scrollView.setOnScrollListener(this);

		ImageButton image = (ImageButton)findViewById(R.id.fullscreen_Btn);
		image.setOnClickListener(new ExitClickListener(this));
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_lay);

		timeText = (TextView) findViewById(R.id.time_txt);
		speedCount = (CountView) findViewById(R.id.speed_cntView);
		radianCount = (CountView) findViewById(R.id.r_cntView);
		ratioCount = (CountView) findViewById(R.id.rf_cntView);
		forceCount = (CountView) findViewById(R.id.f_cntView);
		speedGauge = (AcProgressBar) findViewById(R.id.speedGauge);
		iconView = (ImageView) findViewById(R.id.iconView);
		chart = (BarChartView) findViewById(R.id.barChart);

		dateText = (TextView) findViewById(R.id.date_txt);
		today = new Date();
		dateText.setText(dateFormat.format(today));
		dateText.setOnClickListener(new ShowPopupClickListener(this));
		prevDayButton = (ImageButton) findViewById(R.id.prev_day_btn);
		nextDayButton = (ImageButton) findViewById(R.id.next_day_btn);
		prevButton = (ImageButton) findViewById(R.id.prev_btn);
		nextButton = (ImageButton) findViewById(R.id.next_btn);
		typeIcon = (ImageView) findViewById(R.id.type_icon);
		typeText = (TextView) findViewById(R.id.type_txt);

		((ImageButton) findViewById(R.id.back_btn))
				.setOnClickListener(clickListener);
		prevDayButton.setOnClickListener(clickListener);
		nextDayButton.setOnClickListener(clickListener);
		prevButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		findViewById(R.id.bt_share_motion).setOnClickListener(clickListener);

		gson = new Gson();

		// The screen width is the scale for the chart: 15 bars fit across one width, so at 1080 px
		// each bar is 72 px wide.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		hour = screenWidth / 2;
		// The "ku" theme keeps the layout's own background; any other name loads a drawable called
		// bg_<theme>.
		if (!themeName.equalsIgnoreCase("ku")) {
			applyTheme();
		}
	}

	private void applyTheme() {
		StyleUtils.setViewBackground(app, "bg_" + themeName, rootLayout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Registers as broadcast listener each time the activity resumes, but only when a device
		// link object exists.
		if (app.currentLocation != null) {
			app.currentLocation.setBroadcastListener(this);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs only on the first focus gain; the runnable is posted 500 ms later on a handler
		// bound to the main thread.
		if (firstFocus) {
			firstFocus = false;
			Handler handler = new Handler();
			handler.postDelayed(new CheckMotionRunnable(this), 500);
		}
	}

	/*********************** 从本地读取数据显示 ****************************/

	/** 取出日期列表,并调用loadDate进行数据显示 */
	public void loadLatest() {
		// Resets the progress counter so a new transfer counts from 0.
		receivedCount = 0;
		currentIndex = app.getMode();
		dateList = app.getHistoryList();
		sportMainList = app.getSportList();
		// With an empty list or an index of -1 or less, today is loaded; otherwise the first ten
		// characters of the entry, its yyyy-MM-dd part, are loaded.
		if (dateList.size() == 0 || currentIndex <= -1) {
			// 没有数据显示当前日期
			loadDate(dateFormat.format(today));
		} else {
			loadDate(dateList.get(currentIndex).substring(0, 10));
		}
	}

	int receivedCount = 0;

	/**
	 * 读取指定的date对应的数据
	 *
	 */
	private void loadDate(String date) {
		// The label is updated first, so it shows the requested day even when no data follows.
		dateText.setText(date);
		File dataFile = new File(StoragePaths.dataDir + date + ".coollang");
		if (dataFile.exists()) {
			String data = CommonUtils.readFileToString(dataFile
					.getAbsolutePath());
			detailData = gson.fromJson(data, DetailDataBean.class);
			chart.setData(detailData.Data);
			// onScrolled(10) selects bar 0, since (10 - 10) * 15 / width is 0, and the scroll
			// places the view at half a bar width.
			onScrolled(10);
			scrollView.scrollTo(screenWidth / 30, 0);

			// 读取总数据中的各类击球数，用于和实际收到的数据比较
			String totalData = CommonUtils
					.readFileToString(StoragePaths.mainDataDir + date + "main.coollang");
			sportMain = gson.fromJson(totalData, SportMainBean.class);
			// Integer.parseInt throws on a missing or non-numeric count, so the summary file needs
			// all six fields.
			totalCount = Integer.parseInt(sportMain.data.SportTypeAmount.HighFarTimes)
					+ Integer.parseInt(sportMain.data.SportTypeAmount.SmashTimes)
					+ Integer.parseInt(sportMain.data.SportTypeAmount.DriveTimes)
					+ Integer.parseInt(sportMain.data.SportTypeAmount.CutTimes)
					+ Integer.parseInt(sportMain.data.SportTypeAmount.PickTimes)
					+ Integer.parseInt(sportMain.data.SportTypeAmount.ParryTimes);
			// Fewer stored entries than the summary total mean the file is incomplete, so the
			// whole day is requested again.
			if (detailData.Data.size() < totalCount) {
				showPopupAndLoad(date, 0, 0);

			}
		} else {
			// 没有蓝牙连接时从服务器获取
			if (app.currentLocation == null) {
				fetchSportDetail(date);
			} else {
				showPopupAndLoad(date, 0, 0);
			}
		}
	}

	// 显示遮罩，并从手环打包数据回来
	private void showPopupAndLoad(String date, int T, int S) {
		// The full-screen focusable popup covers the chart while packets arrive; its counttext
		// view is kept in countText so parseDataPacket can show progress.
		View popView = View.inflate(getApplicationContext(), R.layout.gettingdevice, null);
		countText = (TextView) popView.findViewById(R.id.counttext);
		countText.setVisibility(View.VISIBLE);
		popupWindow = new PopupWindow(popView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new CheckMotionTouchListener(this));

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(dateText, Gravity.CENTER, 0, 0);
		// Only indexes 0 to 9 pass: currentIndex 9 gives 10 < 11 and sends, 10 gives 11 and shows
		// the no-data toast.
		if (currentIndex + 1 < 11) {// 只取10天数据
			// 有主数据时，按日期找到索引发送给手环，打包数据回来
			if (sportMainList.size() > 0) {
				int index = -1;
				// There is no break, so if a date appears more than once the last matching index
				// wins.
				for (int i = 0; i < sportMainList.size(); i++) {
					if (date.contentEquals(sportMainList.get(i).date)) {
						index = i;
					}
				}
				if (index == -1) {
					Toast.makeText(this, ResourceUtils.getStringById(getApplicationContext(),R.string.checkmotion_data), Toast.LENGTH_SHORT)
							.show();
					popupWindow.dismiss();
					return;
				} else {
					// The day index sent is one-based, so list position 0 goes out as 1; T and S
					// become two bytes each via shortToBytes.
					sendPacket((byte) (index + 1),
							PacketUtils.shortToBytes(T),
							PacketUtils.shortToBytes(S));
				}

			} else {
				// 没有主数据时，按当前索引发送打包指令
				sendPacket((byte) (currentIndex + 1),
						PacketUtils.shortToBytes(T),
						PacketUtils.shortToBytes(S));
			}
		} else {
			Toast.makeText(this, ResourceUtils.getStringById(getApplicationContext(),R.string.checkmotion_data),
					Toast.LENGTH_SHORT).show();
			// Clearing the list keeps the chart from showing the previous day's bars.
			if (detailData != null) {
				detailData.Data.clear();
				chart.setData(detailData.Data);
			}
			popupWindow.dismiss();
		}

	}

	/** 向手环发送打包指令，最后一个字节为校验和 */
	public void sendPacket(byte i, byte[] T, byte[] S) {
		// The command holds three header bytes, the day index, then T and S as two bytes each;
		// bytes 8 to 18 stay zero and byte 19 is CommonUtils.checksum over the 19-byte copy p.
		byte[] p = new byte[19];
		p[0] = 0x5f;
		p[1] = 0x60;
		p[2] = 0x04;
		p[3] = i;
		p[4] = T[0];
		p[5] = T[1];
		p[6] = S[0];
		p[7] = S[1];
		byte[] command = new byte[20];
		command[0] = 0x5f;
		command[1] = 0x60;
		command[2] = 0x04;
		command[3] = i;
		command[4] = T[0];
		command[5] = T[1];
		command[6] = S[0];
		command[7] = S[1];
		command[19] = CommonUtils.checksum(p);
		writeData(command);
	}

	/** 根据日期从网络上获取数据 */
	private void fetchSportDetail(String da) {
		// Uses the shared cookie store; DataCallback receives the response together with the
		// requested date.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		RequestParams params = new RequestParams();
		params.addBodyParameter("date", da);
		httpUtils.send(HttpMethod.POST, "http://appserv.example/SportController/getSportDetailTotal",
				params, new DataCallback(this,da));
	}


	// 上传到服务器
	private void uploadSportDetail(String data) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		RequestParams params = new RequestParams();

		// The day's JSON object is sent wrapped in brackets, as a one-element array.
		params.addBodyParameter("data", "[" + data + "]");
		httpUtils.send(HttpMethod.POST, "http://appserv.example/SportController/addSportDetailTotal",
				params, new ResultCallback(this));
	}

	// 底部滚动监听器
	@Override
	public void onScrolled(int x) {
		// Maps the scroll offset to a bar: with width 1080, x = 154 gives 144 * 15 / 1080 = 2.
		int selectedIndex = (x - 10) * 15 / screenWidth;

		if (detailData != null) {
			// Past the last entry, the view is pulled back to the last bar without updating the
			// values; with 20 entries at width 1080 the target is 20 * 72 - 36 = 1404.
			if (selectedIndex > detailData.Data.size() - 1) {
				scrollView.smoothScrollTo(detailData.Data.size()
						* screenWidth / 15 - screenWidth / 30, 0);
			} else {
				chart.setMiddleBar(selectedIndex);
				// Snaps to index * width / 15 + width / 30; index 2 at width 1080 gives 144 + 36 =
				// 180.
				scrollView.smoothScrollTo(screenWidth
						* selectedIndex
						/ 15
						+ screenWidth / 30,
						0);
				String dateTime = TimeUtils.formatTime(Long
						.parseLong(detailData.Data.get(selectedIndex).Time));
				// Expects formatTime to return a date and a time separated by a space, with HH:mm
				// at the start of the time part.
				String[] times = dateTime.split(" ");
				String time = times[1].substring(0, 5);
				String hourTime = times[1].substring(0, 2);
				hour = Integer.parseInt(hourTime) - 1;
				if (hour < 0) {
					hour = 23;
				}
				timeText.setText(time);
				forceCount.animateNumber(Integer
						.parseInt(detailData.Data.get(selectedIndex).Force));
				radianCount.animateNumber(Integer
						.parseInt(detailData.Data.get(selectedIndex).Radian));
				// Ratio is force * 200 / radian, skipped when radian is 0 so there is no division
				// by zero; force 60 and radian 120 give 100. When skipped, the counter keeps its
				// previous number.
				if (Integer.parseInt(detailData.Data.get(selectedIndex).Radian) != 0) {
					ratioCount.animateNumber(Integer
							.parseInt(detailData.Data.get(selectedIndex).Force)
							* 200
							/ Integer.parseInt(detailData.Data
									.get(selectedIndex).Radian));
				}
				// Integer math: a speed of 175 shows as 175 * 800 / 350 = 400.
				speedCount.animateNumber(Integer
						.parseInt(detailData.Data.get(selectedIndex).Speed)
						* 800 / 350);
				updateTypeIcon(Integer
						.parseInt(detailData.Data.get(selectedIndex).Type));
				// The gauge maps a speed of 300 to 270 degrees, so 150 gives 135.0.
				speedGauge.setDegree(Integer
						.parseInt(detailData.Data.get(selectedIndex).Speed)
						* 270.0F
						/ 300.0F, false, Integer
						.parseInt(detailData.Data.get(selectedIndex).Speed));
				scrollView.finishScroll();
			}
		}
	}

	@Override
	public void onDismiss() {
		// 取到日期窗口选择的日期
		pendingDate = DatePopupWindow.selectedDate;
		if (pendingDate != null) {
			// 如有有主数据，但是细节数据没有，就打包一天
			int index = dateList.indexOf(pendingDate + "main.coollang");
			if (index != -1) {
				currentIndex = index;
				loadDate(pendingDate);
			} else {
				Toast.makeText(this, ResourceUtils.getStringById(getApplicationContext(),R.string.checkmotion_data),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent, String status,
			String errmsg) {
		// Only data notifications from a characteristic whose UUID contains ffe4 are handled.
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
			String uuid = intent
					.getStringExtra("com.rfstar.kevin.service.characteristic");
			if (uuid.contains("ffe4")) {
				byte[] data = intent
						.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				// Packets of four bytes or fewer are dropped; third byte 0x05 marks a detail
				// packet, 0x22 followed by 0x00 an end packet, and both must pass verifyChecksum.
				if (data.length > 3) {
					if (data[0] == 0x5f && data[1] == 0x60
							&& data[2] == 0x05) {
						if (CommonUtils.verifyChecksum(data)) {
							parseDataPacket(data);
						}
					} else if (data[0] == 0x5f && data[1] == 0x60
							&& data[2] == 0x22 && data[3] == 0x00) {
						if (CommonUtils.verifyChecksum(data)) {
							if (pauseToggle) {
								saveDetailData();// 收到结束包时保存
								pauseToggle = false;
							} else {
								pauseToggle = true;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 根据包数据，进行解包
	 * 
	 */
	public void parseDataPacket(byte[] data) {
		// Progress reads like 12/40 against totalCount; countText stays null until an overlay has
		// been shown.
		receivedCount++;
		if (countText != null) {
			countText.setText(receivedCount + "/" + totalCount);
		}
		// Formatting as two hex digits and parsing back turns the signed byte into 0 to 255, e.g.
		// (byte) 0x85 becomes 133.
		String typeString = String.format("%02X", data[3]); // format是格式化，X to
		// Upper-cace
		int type = Integer.parseInt(typeString, 16);
		// Byte layout: 4-5 speed, 6-7 force, 8-9 radian, 10-13 timestamp.
		int speed = CommonUtils.hexBytesToInt(data[4], data[5]);
		int force = CommonUtils.hexBytesToInt(data[6], data[7]);
		int radian = CommonUtils.hexBytesToInt(data[8], data[9]);
		long time = CommonUtils.bytesToLong(data[10], data[11], data[12],
				data[13]);
		String dateTime = TimeUtils.formatTime(time);
		String[] times = dateTime.split(" ");

		if (detailData == null) {
			detailData = new DetailDataBean();
			detailData.Data = new ArrayList<DetailDataBean.Data>();
		}
		// 需要重置的时候清空数据
		if (needReset) {
			detailData.Data.clear();
			needReset = false;
		}
		// Every packet overwrites Date, so the file name used on save comes from the last packet's
		// timestamp.
		detailData.Date = times[0];
		DetailDataBean.Data dataBean = detailData.new Data();
		dataBean.Time = Long.toString(time);
		dataBean.Force = Integer.toString(force);
		dataBean.Radian = Integer.toString(radian);
		dataBean.Speed = Integer.toString(speed);
		dataBean.Type = Integer.toString(type);
		detailData.Data.add(dataBean);
	}

	/**
	 * 保存详细数据到sd卡
	 */
	public void saveDetailData() {
		// Resets the counter so the next transfer counts from 0.
		receivedCount = 0;
		if (detailData != null) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			chart.setData(detailData.Data);
			String detail = gson.toJson(detailData);
			if (detail != null) {
				String fileName = StoragePaths.dataDir
						+ detailData.Date + ".coollang";
				// 用文件保存
				CommonUtils.writeStringToFile(detail, fileName);
			}
			// With the Wi-Fi-only preference on, the upload happens only on Wi-Fi; otherwise
			// always. The local file is written first either way.
			boolean networkLimit = PrefUtils.getBoolean2(this,
					MyContans.wifi_limit, false);
			if (networkLimit) {
				if (NetworkUtils.isWifiConnected(this)) {
					uploadSportDetail(detail);
				}
			} else {
				uploadSportDetail(detail);
			}

			// Reselects the first bar unless currentIndex is 0.
			if (currentIndex != 0) {
				onScrolled(10);
				scrollView.scrollTo(screenWidth / 30, 0);
			}
		} else {
			Toast.makeText(this, ResourceUtils.getStringById(getApplicationContext(),R.string.checkmotion_data),
					Toast.LENGTH_SHORT).show();
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
		needReset = true;
	}

	/**
	 * Needs a non-empty list, since it starts from element 0. lastRadian and lastForce are set
	 * inside the loop, so they end with the last element's values but are left untouched for a
	 * one-element list.
	 */
	public int findMaxSpeed(List<DetailDataBean.Data> data) {
		int maxspeed = Integer.parseInt(data.get(0).Speed);
		for (int i = 1; i < data.size(); i++) {
			if (Integer.parseInt(data.get(i).Speed) > maxspeed) {
				maxspeed = Integer.parseInt(data.get(i).Speed);
			}
			lastRadian = Integer.parseInt(data.get(i).Radian);
			lastForce = Integer.parseInt(data.get(i).Force);
		}
		return maxspeed;
	}

	/**
	 * Starts the 300 ms fade only while the public animating flag is false; ImageAnimationListener
	 * receives the view and the target resource id.
	 */
	public void animateIcon(ImageView view, int resId) {
		if (animating == false) {
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.anim_alpha_icon);
			animation.setDuration(300);
			animation.setAnimationListener(new ImageAnimationListener(this,
					view, resId));
			view.startAnimation(animation);
		}
	}

	public boolean animating = false;

	// 根据动作类型切换图标和文字
	private void updateTypeIcon(int type) {
		// Types 4 to 9 each set an icon and a label; any other type leaves both unchanged.
		switch (type) {
		case 4:
			animateIcon(typeIcon, 2130838124);
			typeText.setText(ResourceUtils.getStringById(getApplicationContext(), R.string.frag_sportmain_kill));
			break;

		case 5:
			animateIcon(typeIcon, 2130838356);
			typeText.setText(ResourceUtils.getStringById(getApplicationContext(), R.string.frag_sportmain_block));
			break;

		case 6:
			animateIcon(typeIcon, 2130838695);
			typeText.setText(ResourceUtils.getStringById(getApplicationContext(), R.string.frag_sportmain_lift));
			break;

		case 7:
			animateIcon(typeIcon, 2130837990);
			typeText.setText(ResourceUtils.getStringById(getApplicationContext(), R.string.frag_sportmain_clear));
			break;

		case 8:
			animateIcon(typeIcon, 2130838352);
			typeText.setText(ResourceUtils.getStringById(getApplicationContext(), R.string.frag_sportmain_flat_drive));
			break;

		case 9:
			animateIcon(typeIcon, 2130837905);
			typeText.setText(ResourceUtils.getStringById(getApplicationContext(), R.string.frag_sportmain_chop));
			break;

		default:
			break;
		}
	}

	/**
	 * Writes through the device link object; without it a toast is shown and the overlay closed,
	 * so popupWindow must already exist, as it does when called from showPopupAndLoad.
	 */
	public void writeData(byte[] datas) {
		if (app.currentLocation != null) {
			app.currentLocation.writeCharacteristic("ffe5", "ffe9", datas);
		} else {
			Toast.makeText(this, getString(R.string.main_phase_300),
					Toast.LENGTH_SHORT).show();
			popupWindow.dismiss();
		}
	}

}
