/*
 * Shows a weekly exercise summary, a calorie bar chart and body and plan advice, all built from
 * per-day JSON files in a data directory and from values kept in preferences. loadSportData makes
 * two passes over those files: the last seven days feed the totals, the count views, the progress
 * rings and a score, and up to the fourteen newest files feed the bar chart. updateBodyInfo
 * computes BMI from stored weight and height and shows the saved plan; a popup lets the user pick
 * a plan, and applyAndSavePlan writes that plan's goals back to preferences for the next load.
 * Helper listener classes reach private state through the static getters and through the public
 * selectedPlanId. onCreateView must inflate rootView before onActivityCreated looks up views, and
 * applyThemeColors must set skinCode before updateBodyInfo reads it.
 */
package com.example.kulangxiaoyu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.activity.PersonaldataActivity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.MyContans;
import com.example.kulangxiaoyu.beans.SportMainBean;
import com.example.kulangxiaoyu.views.CalorinProgressBar;
import com.example.kulangxiaoyu.views.CountView;
import com.example.kulangxiaoyu.views.HealthPrograssBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.DensityUtil;
import unnamed.FragmentCallback;
import unnamed.HealthyCheckListener;
import unnamed.HealthyShareClickListener;
import unnamed.HealthyTouchListener;
import unnamed.Logger2;
import unnamed.PrefUtils;
import unnamed.StoragePaths;
import unnamed.StyleUtils;
import unnamed.TimeUtils;

/**
 * Acts as its own click, touch, tab, chart-selection and FragmentCallback listener, and registers
 * itself with MainActivity as the mode controller.
 */
public class HealthyFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,RadioGroup.OnCheckedChangeListener,OnChartValueSelectedListener, FragmentCallback {

	private MyApplication app ;
	private View rootView;
	private RadioGroup tabGroup;
	private LinearLayout chartContainer, goalPanel;
	private View headerView, adviceView;
	private TextView summaryText;
	private CountView sessionsView, timesGoalView, durationView, durationGoalView,caloriesView, caloriesGoalView;

	private HealthPrograssBar healthProgressBar;//健康计分圆环
	private RadioButton loseWeightRadio, relaxedRadio, fitnessRadio,
			trainingRadio, customRadio;
	private Button confirmButton;
	private View personalDataView;//个人信息layout
	private TextView selectedDateText,selectedCalorieText,ageText, weightText, heightText, bmiText, bodyTypeText, frequencyText,
			swingTimeText, swingCountText, calorieText, intensityText;//频次，挥拍时间，挥拍次数，消耗卡路里，运动强度
	private ImageView bodyIcon;//体形图表
	private RadioButton goalTypeButton;//目标类型
	private CalorinProgressBar durationProgressBar,//总时间进度条
			calorieProgressBar,									//卡路里进度条
			timesProgressBar;									//累计打球次数进度条
	private PopupWindow goalPopup;

	/**
	 * Parallel to calorieList: index i holds the date label for bar i, and both lists are cleared
	 * and refilled together.
	 */
	private List<String> dateList;
	/**
	 * Overwritten on each pass of the seven-day loop, so after a load it holds the date six days
	 * back.
	 */
	String  currentDate = "";
	private Gson gson;
	/**
	 * Replaced with a fresh list in initViews; loadSportData clears it before each load.
	 */
	List<SportMainBean> sportRecords = new ArrayList<SportMainBean>();
	private List<Integer> calorieList;//柱状图数据
	private RelativeLayout	chartTouchLayout;//图表layout
	private BarChart barChart;
	/**
	 * Holds the R.id of the plan radio chosen in the popup; onClick passes it to applyAndSavePlan
	 * when confirm is pressed. If it was never set it stays 0, which matches no plan case.
	 */
	public int selectedPlanId;
	/**
	 * The totals are reset and recomputed on each loadSportData call; strokes holds only the
	 * per-record sum from the last loop pass.
	 */
	private int totalDuration,totalCalories, totalStrokes,strokes,screenWidth;
	/**
	 * Field initializers run before initViews sets screenWidth, so this starts at 0.
	 */
	float lastTouchX = screenWidth*3/56f;

	private String skinCode;//皮肤号

	/**
	 * 运动计划按钮点击监听
	 */
	View.OnClickListener planClickListener = new HealthyCheckListener(HealthyFragment.this);

	/**
	 * The static getters below give helper listener classes read access to private fields. The
	 * radio and popup getters return whatever the most recent showPlanPopup call created, and they
	 * return null before the first call.
	 */
	public static RadioButton getLoseWeightRadio(HealthyFragment fragment) {
		return fragment.loseWeightRadio;
	}

	public static RadioButton getRelaxedRadio(HealthyFragment fragment) {
		return fragment.relaxedRadio;
	}

	public static RadioButton getFitnessRadio(HealthyFragment fragment) {
		return fragment.fitnessRadio;
	}

	public static RadioButton getTrainingRadio(HealthyFragment fragment) {
		return fragment.trainingRadio;
	}

	public static RadioButton getCustomRadio(HealthyFragment fragment) {
		return fragment.customRadio;
	}

	public static String getSkinCode(HealthyFragment fragment) {
		return fragment.skinCode;
	}

	public static PopupWindow getGoalPopup(HealthyFragment fragment) {
		return fragment.goalPopup;
	}

	public static int getTotalDuration(HealthyFragment fragment) {
		return fragment.totalDuration;
	}

	public static int getTotalCalories(HealthyFragment fragment) {
		return fragment.totalCalories;
	}

	public static int getTotalStrokes(HealthyFragment fragment) {
		return fragment.totalStrokes;
	}

	public static MyApplication getApp(HealthyFragment fragment) {
		return fragment.app;
	}

	public static LinearLayout getChartContainer(HealthyFragment fragment) {
		return fragment.chartContainer;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to be MainActivity; any other host throws ClassCastException
		// here.
		MainActivity mainActivity = (MainActivity)getActivity();
		app = (MyApplication)mainActivity.getApplication();
		mainActivity.setModeController(this);
		// initViews must run first, because loadSportData uses the views, gson and lists that it
		// creates.
		initViews();
		loadSportData();
	}
	
	
	/**
	 * 刷新数据
	 */
	public void refreshData(){
		loadSportData();//加载运动数据
		updateBodyInfo();//更新身体信息
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// With a null parent, the root element's layout_* attributes get no parent to resolve
		// against, so the fragment container's defaults apply.
		rootView = inflater.inflate(R.layout.page_fragment_healthy, null, false);
		return rootView;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		headerView = rootView.findViewById(R.id.healthy_header_layout);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_tab);
		tabGroup.setOnCheckedChangeListener(this);

		adviceView = rootView.findViewById(R.id.health_advice_layout);
		chartContainer = (LinearLayout) rootView.findViewById(R.id.test_chart_container);
		goalPanel = (LinearLayout) rootView.findViewById(R.id.health_advice_panel);
		summaryText = (TextView) rootView.findViewById(R.id.test_summary_text);

		sessionsView = (CountView) rootView.findViewById(R.id.test_sessions);
		timesGoalView = (CountView) rootView.findViewById(R.id.test_times_goal);
		
		durationView = (CountView) rootView.findViewById(R.id.test_duration);
		durationGoalView = (CountView) rootView.findViewById(R.id.test_duration_goal);
		caloriesView = (CountView) rootView.findViewById(R.id.test_calories);;
		caloriesGoalView = (CountView) rootView.findViewById(R.id.test_calories_goal);
		chartTouchLayout = (RelativeLayout) rootView.findViewById(R.id.layout_chart_touch);
		initChart();

		healthProgressBar = (HealthPrograssBar) rootView.findViewById(R.id.health_progress_bar);
		durationProgressBar = (CalorinProgressBar) rootView.findViewById(R.id.duration_progress_bar);
		calorieProgressBar = (CalorinProgressBar) rootView.findViewById(R.id.calorie_progress_bar);
		timesProgressBar = (CalorinProgressBar) rootView.findViewById(R.id.times_progress_bar);

		// These must be non-null before loadSportData, drawBarChart and onValueSelected touch
		// them.
		gson = new Gson();
		sportRecords = new ArrayList<SportMainBean>();
		calorieList=new ArrayList<Integer>();
		dateList=new ArrayList<String>();
		// The pixel width that onTouch divides into 28 slots.
		screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;

		initDetailViews();

		ImageButton button = (ImageButton)rootView.findViewById(R.id.healthy_btn_share);
		// The share handler gets this fragment and reads its totals through the static getters.
		button.setOnClickListener(new HealthyShareClickListener(HealthyFragment.this));

	}
	
	/*******************图表*********************/
	
	/**
	 * 图表初始化
	 */
	@SuppressLint("ResourceAsColor")
	private void initChart() {
		selectedDateText = (TextView) rootView.findViewById(R.id.tv_chart_date);//点击的柱子 日期
		selectedCalorieText = (TextView) rootView.findViewById(R.id.tv_chart_calorie);//点击的柱子 卡路里
		barChart = (BarChart) rootView.findViewById(R.id.bar_chart);
		barChart.setOnChartValueSelectedListener(this);//图表触摸监听
		// 禁止双击缩放
		barChart.setDoubleTapToZoomEnabled(false);
		// 禁止滑动
		barChart.setDragEnabled(false);
		// 关闭缩放
		barChart.setScaleEnabled(false);
		barChart.setDescription("");
		barChart.setMaxVisibleValueCount(60);
		// 不同时支持x轴和y轴缩放
		barChart.setPinchZoom(false);
		// 不显示纯色背景
		barChart.setDrawGridBackground(false);

		XAxis xAxis = barChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// Zero text size together with setDrawLabels(false) hides the x labels but keeps the grid
		// lines, one for each bar.
		xAxis.setTextSize(0f);
		xAxis.setDrawLabels(false);
		xAxis.setDrawGridLines(true);
		xAxis.setLabelsToSkip(0);
		// x轴线和网格颜色
		xAxis.setAxisLineColor(Color.parseColor("#226F72"));
		xAxis.setGridColor(Color.parseColor("#226F72"));
		// 轴线宽度
		xAxis.setAxisLineWidth(DensityUtil.dpToPx(getActivity(), 0.5f));
		xAxis.setGridLineWidth(DensityUtil.dpToPx(getActivity(), 0.5f));

		// y左侧
		YAxis leftAxis = barChart.getAxisLeft();

		leftAxis.setDrawGridLines(true);//显示网格线
		// The hidden left axis starts at zero and leaves 5% headroom above the tallest bar, so bar
		// heights stay proportional to calories.
		leftAxis.setShowOnlyMinMax(true);
		leftAxis.setDrawLabels(false);// 不单独绘制y方向标签值的文本
		leftAxis.setLabelCount(1);// 强制设置标签的个数
		leftAxis.setSpaceTop(5f);
		leftAxis.setStartAtZero(true);
		leftAxis.setAxisLineColor(Color.parseColor("#226F72"));
		leftAxis.setGridColor(Color.parseColor("#226F72"));
		leftAxis.setAxisLineWidth(DensityUtil.dpToPx(getActivity(), 0.5f));
		leftAxis.setGridLineWidth(DensityUtil.dpToPx(getActivity(), 0.5f));

		// y右侧
		YAxis rightAxis = barChart.getAxisRight();
		// 不显示y右侧虚线
		rightAxis.setDrawGridLines(false);
		// 不标绘制y方向标签值的文
		rightAxis.setDrawLabels(false);
		rightAxis.setSpaceTop(5f);
		rightAxis.setAxisLineColor(Color.parseColor("#226F72"));
		rightAxis.setAxisLineWidth(DensityUtil.dpToPx(getActivity(), 0.5f));

		// 图例（不显示）
		Legend l = barChart.getLegend();
		// 图中一组bar中不同类型的bar的显示
		l.setForm(Legend.LegendForm.SQUARE);
		l.setFormSize(9f);
		l.setTextSize(11f);
		l.setXEntrySpace(4f);
		l.setEnabled(false);
	}
	/**
	 * 设置表中数据
	 */
	@SuppressLint("ResourceAsColor")
	private void drawBarChart() {
		Logger2.log("小林---setBarChartData", " dateList=" + dateList.size());

		ArrayList<String> xValues = new ArrayList<String>();
		for (int i = 0; i < dateList.size(); i++) {
			xValues.add(dateList.get(i));
		}
		ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
		for (int i = 0; i < dateList.size(); i++) {
			int calorin = calorieList.get(i);
			yValues.add(new BarEntry(calorin, i));
		}
		// y轴的数据集合
		BarDataSet barDataSet = new BarDataSet(yValues, "");

		barDataSet.setDrawValues(false);
		// Gives 60% of each bar's slot to the gap, so the bars are narrow.
		barDataSet.setBarSpacePercent(60f);
		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(barDataSet);

		BarData barData = new BarData(xValues, dataSets);
		barData.setValueTextSize(10f);

		barChart.setData(barData);
	}
	/*************运动记录,加载运动数据条*************/

	/**
	 * 加载运动数据
	 */
	private void loadSportData() {
		sportRecords.clear();
		totalCalories = 0;
		totalDuration = 0;
		totalStrokes = 0;
		for (int i = 0; i < 7; i++) {
			// For i = 1 this is the current time less 86400 seconds, formatted as yesterday's
			// yyyy-MM-dd, which is the prefix of that day's file name.
			currentDate = formatDate(TimeUtils.currentTimeSeconds() - 24 * 60
					* 60 * i);
			File file = new File(StoragePaths.mainDataListDir + currentDate
					+ "main.coollang");
			if (file.exists()) {
				String json = CommonUtils.readFileToString(file.getAbsolutePath());
				SportMainBean sportMainBean = gson.fromJson(json,SportMainBean.class);
				sportRecords.add(sportMainBean);
			}
		}
		// With no files in the week, the count views, rings and summary are not touched and keep
		// whatever they showed before.
		if (sportRecords.size() > 0) {
			for (SportMainBean sportMainBean : sportRecords) {
				totalCalories += Integer.parseInt(sportMainBean.data.CarolineTotal);
				totalDuration += Integer.parseInt(sportMainBean.data.SportDuration);
				//呃呃呃呃，居然要这样相加！！！！
				strokes = Integer.parseInt(sportMainBean.data.SportTypeAmount.DriveTimes)+
						Integer.parseInt(sportMainBean.data.SportTypeAmount.CutTimes)+
						Integer.parseInt(sportMainBean.data.SportTypeAmount.ParryTimes)+
						Integer.parseInt(sportMainBean.data.SportTypeAmount.PickTimes)+
						Integer.parseInt(sportMainBean.data.SportTypeAmount.SmashTimes)+
						Integer.parseInt(sportMainBean.data.SportTypeAmount.HighFarTimes);
				totalStrokes += strokes;
			}

			sessionsView.animateNumber(sportRecords.size());//被调用多少次

			// The weekly session goal defaults to 3 when no plan has saved one.
			int times_goal = PrefUtils.getInt2(getActivity(), MyContans.sporttimes_goal, 3);
			timesGoalView.animateNumber(times_goal);
			// Sessions against the goal as an angle, computed in double: 2 days against a goal of
			// 3 gives 2 * 360 / 3 = 240 degrees. More days than the goal gives more than 360.
			timesProgressBar.setDegree((sportRecords.size() * 360.0) / times_goal, Color.parseColor("#669933"));

			caloriesView.animateNumber(totalCalories);
			// The weekly calorie goal is the session count times the calories per session; the
			// defaults give 3 * 450 = 1350.
			int calories_goal =  times_goal *  PrefUtils.getInt2(getActivity(), MyContans.calori_goal, 450);//目标消耗卡路里*times
			caloriesGoalView.animateNumber(calories_goal);
			// Integer arithmetic, so the angle is truncated: 900 Cal against 1350 gives 324000 /
			// 1350 = 240.
			calorieProgressBar.setDegree(( totalCalories * 360) / calories_goal, Color.parseColor("#F1765A"));

			// totalDuration is divided by 60 for display; the goal is the session count times the
			// stored per-session value, so with defaults 3 * 1 = 3.
			durationView.animateNumber(totalDuration / 60f);
			float duration_goal = times_goal *PrefUtils.getFloat(getActivity(), MyContans.sportduration_goal, 1);
			durationGoalView.animateNumber(duration_goal);
			// A totalDuration of 120 shows as 2.0, which against a goal of 3 gives 2 * 360 / 3 =
			// 240 degrees.
			durationProgressBar.setDegree(((totalDuration / 60.0) * 360) / duration_goal, Color.parseColor("#00CCFF"));

			// The highest score is 30 + 40 + 30 = 100, so a score of 100 fills the ring at 360
			// degrees.
			healthProgressBar.setDegree(calculateScore() * 360.0 / 100);
			summaryText.setText("您最近一周的运动记录良好，运动综合得分" + calculateScore() + "分，请继续加油");
		}

		// The second pass reads every file in the directory, not only the last seven days, so the
		// chart can go back further than the totals.
		File dataDir = new File(StoragePaths.mainDataListDir);
		if (dataDir.exists()){
			// listFiles gives no guaranteed order, so the files are sorted by their date-prefixed
			// names to put the bars in date order.
			File[] dataFiles = dataDir.listFiles();
			Arrays.sort(dataFiles);
			int fileLength = dataFiles.length;
			int firstIndex = 0;
			// Caps the chart at 14 bars; only the 14 latest files are read.
			if (fileLength > 14){
				// With 20 files, firstIndex becomes 6 and the loop reads indexes 6 to 19, the
				// newest 14 in sorted order.
				firstIndex = fileLength - 14;
				fileLength = 14;//最多显示14个柱子
			}
			// Cleared before refilling, because this method runs again on resume and on tab
			// switches and would otherwise pile up duplicate bars.
			calorieList.clear();
			dateList.clear();
			for (int i = 0;i < fileLength ;i++ ) {
				String mainJson = CommonUtils.readFileToString(dataFiles[firstIndex + i].getAbsolutePath());
				SportMainBean sportMainBean = gson.fromJson(mainJson,SportMainBean.class);
				calorieList.add(Integer.parseInt(sportMainBean.data.CarolineTotal));
				// The bar label comes from the SportDate field inside the JSON, not from the file
				// name.
				dateList.add(sportMainBean.data.SportDate);
				Logger2.log("小林--for", "i=" + i + "  dateList=" + dateList.get(i) + "" +
						" calorinList=" + calorieList.get(i));
			}
			drawBarChart();
		}

		// Registered on each load; each call replaces the previous listener with this fragment.
		chartTouchLayout.setOnTouchListener(this);

	}


	/*************健康计分相关*************/

	private int calculateScore(){//运动计分
		int score=0;
		if (sportRecords.size() <= 2) {
			score += 10;
		} else if (2<sportRecords.size() && sportRecords.size() <= 4) {
			score += 20;
		} else if (4<sportRecords.size()) {
			score += 30;
		}

		// Duration bands are compared against totalDuration scaled by the same divide-by-60
		// as the displayed duration.
		float hours = totalDuration / 60f;
		if (hours <= 2) {
			score += 10;
		} else if (2<hours && hours <= 4) {
			score += 20;
		} else if (4<hours && hours <= 6) {
			score += 30;
		} else if (6<hours) {
			score += 40;
		}

		// With no recorded duration the ratio band is skipped entirely, so a week with zero
		// duration scores at most 30 + 10 = 40.
		if (totalDuration != 0) {
			// 900 Cal over a scaled duration of 2 gives a ratio of 450, which falls in
			// the middle band and earns 30.
			float ratio = totalCalories / hours;
			if (ratio <= 320) {
				// The low and the high ratio bands both earn 15; only the middle band earns the
				// full 30.
				score += 15;
			} else if (320<ratio && ratio <= 640) {
				score += 30;
			} else if (640<ratio) {
				score += 15;
			}

		}
		return  score;
	}

	/*************个人信息数据相关*************/

	/**
	 * 初始化个人信息界面控件
	 */
	private void initDetailViews() {
		personalDataView = rootView.findViewById(R.id.personal_data_layout);
		bodyIcon = (ImageView) rootView.findViewById(R.id.healthy_body_icon);
		bmiText = (TextView) rootView.findViewById(R.id.healthy_bmi);
		ageText = (TextView) rootView.findViewById(R.id.healthy_age);
		weightText = (TextView) rootView.findViewById(R.id.healthy_weight);
		heightText = (TextView) rootView.findViewById(R.id.healthy_height);
		bodyTypeText = (TextView) rootView.findViewById(R.id.healthy_body_type);
		goalTypeButton = (RadioButton) rootView.findViewById(R.id.suggest_button);
		frequencyText = (TextView) rootView.findViewById(R.id.suggest_now);
		swingTimeText = (TextView) rootView.findViewById(R.id.suggest_total_time);
		swingCountText = (TextView) rootView.findViewById(R.id.suggest_calorie);
		calorieText = (TextView) rootView.findViewById(R.id.suggest_now_intensity);
		intensityText = (TextView) rootView.findViewById(R.id.suggest_intensity);

		personalDataView.setOnClickListener(this);
		goalTypeButton.setOnClickListener(this);
		/**
		 * 切换主题
		 */
		applyThemeColors();
		updateBodyInfo();
	}

	/**
	 * 应用主题颜色
	 */
	@SuppressLint("ResourceAsColor")
	private void applyThemeColors() {
		skinCode = ((MyApplication)getActivity().getApplication()).mapType;
		LinearLayout ll_frequency = (LinearLayout)rootView.findViewById(R.id.ll_sport_frequency);//频次所在layout
		LinearLayout healthy_advice_layout = (LinearLayout)rootView.findViewById(R.id.lh_healthy_advice);//运动建议title所在layout
		View blue_title_bcg1 = rootView.findViewById(R.id.blue_title_bcg1);
		View blue_title_bcg2 = rootView.findViewById(R.id.blue_title_bcg2);
		View blue_title_bcg3 = rootView.findViewById(R.id.blue_title_bcg3);

		// The KU skin uses a shared item_bg color; every other skin gets its own gray color and
		// white plan-button text.
		if("KU".equals(skinCode)){
			StyleUtils.setBackgroundColorById(getActivity(), "item_bg", personalDataView);
			StyleUtils.setBackgroundColorById(getActivity(), "item_bg", ll_frequency);
		}else {
			StyleUtils.setBackgroundColorById(getActivity(), "gray_bcg_color_" + skinCode.toLowerCase(), personalDataView);
			StyleUtils.setBackgroundColorById(getActivity(), "gray_bcg_color_" + skinCode.toLowerCase(), ll_frequency);
			goalTypeButton.setTextColor(-1);
		}
		StyleUtils.setBackgroundColorById(getActivity(), "health_advice_title_bg_" + skinCode.toLowerCase(), healthy_advice_layout);
		StyleUtils.setViewBackground(getActivity(), "size_bg_" + skinCode.toLowerCase(), bodyTypeText);
		StyleUtils.setBackgroundColorById(getActivity(), "blue_title_bcg_color_" + skinCode.toLowerCase(), blue_title_bcg1);
		StyleUtils.setBackgroundColorById(getActivity(), "blue_title_bcg_color_" + skinCode.toLowerCase(), blue_title_bcg2);
		StyleUtils.setBackgroundColorById(getActivity(), "blue_title_bcg_color_" + skinCode.toLowerCase(), blue_title_bcg3);
	}

	/**
	 * 更新身体数据信息
	 */
	private void updateBodyInfo() {
		float bmi = 0f;
		int weight = PrefUtils.getInt2(getActivity(), "weight", 60);
		int height = PrefUtils.getInt2(getActivity(), "height", 170);
		int age = PrefUtils.getInt2(getActivity(), "age", 20);
		float heightm = height / 100f;
		// A stored height of 0 leaves BMI at 0, which lands in the underweight band.
		if (heightm != 0) {
			// With the defaults, 60 / 1.7 / 1.7 is about 20.76, which rounds to 20.8 and falls in
			// the standard band.
			bmi = weight / heightm / heightm;
		}

		try {
			// Rounds half up to one decimal. If the conversion throws, bmi keeps its unrounded
			// value.
			BigDecimal decimal = new BigDecimal(bmi);
			bmi = (float) decimal.setScale(1, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
		} catch (Exception e) {

		}

		ageText.setText("年龄：" + age);
		weightText.setText("体重：" + weight + " Kg");
		heightText.setText("身高：" + height + " cm");
		bmiText.setText("BMI：" + bmi);

		// The bands are below 18.5, 18.5 to under 24, 24 to under 28, and 28 or more. The M5 skin
		// uses the body_* drawables and every other skin the suggest_* ones.
		if (bmi < 18.5) {
			bodyTypeText.setText("偏瘦型");
			if("M5".equals(skinCode)){
				bodyIcon.setImageResource(R.drawable.body_skinny);
			}else {
				bodyIcon.setImageResource(R.drawable.suggest_thin);
			}
		} else if (18.5 <= bmi && bmi < 24) {
			bodyTypeText.setText("标准型");
			if("M5".equals(skinCode)){
				bodyIcon.setImageResource(R.drawable.body_standard);
			}else {
				bodyIcon.setImageResource(R.drawable.suggest_normal);
			}
		} else if (24 <= bmi && bmi < 28) {
			bodyTypeText.setText("偏胖型");
			if("M5".equals(skinCode)){
				bodyIcon.setImageResource(R.drawable.body_fat);
			}else {
				bodyIcon.setImageResource(R.drawable.suggest_fat);
			}
		} else if (bmi >= 28) {
			bodyIcon.setImageResource(R.drawable.suggest_obese);
			bodyTypeText.setText("肥胖型");
			if("M5".equals(skinCode)){
				bodyIcon.setImageResource(R.drawable.body_obese);
			}else {
				bodyIcon.setImageResource(R.drawable.suggest_obese);
			}
		}

		// With no saved plan, the relaxed plan is shown.
		int sportGoal = PrefUtils.getInt2(getActivity(), MyContans.sport_goal, R.id.sport_relaxed);
		applyPlan(sportGoal);

	}

	/**
	 * 当前选择的运动计划
	 * @param planId
	 */
	private void applyPlan(int planId) {
		switch (planId) {
			case R.id.sport_lose_weight:
				frequencyText.setText("运动频次：2次/周");
				swingTimeText.setText("挥拍时间：2h/次");
				swingCountText.setText("挥拍次数：900/次");
				calorieText.setText("消耗卡路里：1000 Cal/次");
				intensityText.setText("运动强度：中强度");
				goalTypeButton.setText("减肥型");
				break;
			case R.id.sport_relaxed:
				frequencyText.setText("运动频次：2次/周");
				swingTimeText.setText("挥拍时间：1h/次");
				swingCountText.setText("挥拍次数：350/次");
				calorieText.setText("消耗卡路里：400 Cal/次");
				intensityText.setText("运动强度：轻度");
				goalTypeButton.setText("放松型");
				break;
			case R.id.sport_fitness:
				frequencyText.setText("运动频次：3次/周");
				swingTimeText.setText("挥拍时间：1h/次");
				swingCountText.setText("挥拍次数：500/次");
				calorieText.setText("消耗卡路里：450 Cal/次");
				intensityText.setText("运动强度：适中");
				goalTypeButton.setText("健身型");
				break;
			case R.id.sport_training:
				frequencyText.setText("运动频次：4次/周");
				swingTimeText.setText("挥拍时间：2h/次");
				swingCountText.setText("挥拍次数：1800/次");
				calorieText.setText("消耗卡路里：1500 Cal/次");
				intensityText.setText("运动强度：剧烈");
				goalTypeButton.setText("训练型");
				break;
			case R.id.sport_custom:
				applyCustomPlan();
				break;
		}
	}

	@SuppressLint("DefaultLocale")
	private void showPlanPopup() {
		View plansLayout = View.inflate(getActivity(), R.layout.layout_health_popup, null);

		loseWeightRadio = (RadioButton) plansLayout.findViewById(R.id.sport_lose_weight);
		relaxedRadio = (RadioButton) plansLayout.findViewById(R.id.sport_relaxed);
		fitnessRadio = (RadioButton) plansLayout.findViewById(R.id.sport_fitness);
		trainingRadio = (RadioButton) plansLayout.findViewById(R.id.sport_training);
		customRadio = (RadioButton) plansLayout.findViewById(R.id.sport_custom);
		confirmButton = (Button) plansLayout.findViewById(R.id.health_btn_confirm);

		loseWeightRadio.setOnClickListener(planClickListener);
		relaxedRadio.setOnClickListener(planClickListener);
		fitnessRadio.setOnClickListener(planClickListener);
		trainingRadio.setOnClickListener(planClickListener);
		customRadio.setOnClickListener(planClickListener);
		confirmButton.setOnClickListener(this);

		LinearLayout plans = (LinearLayout)plansLayout.findViewById(R.id.ll_health_sport_game);
		View blue_title_bcg1 = plansLayout.findViewById(R.id.blue_title_bcg1);
		View blue_title_bcg2 = plansLayout.findViewById(R.id.blue_title_bcg2);
		View blue_title_bcg3 = plansLayout.findViewById(R.id.blue_title_bcg3);
		View blue_title_bcg4 = plansLayout.findViewById(R.id.blue_title_bcg4);
		View blue_title_bcg5 = plansLayout.findViewById(R.id.blue_title_bcg5);
		View blue_title_bcg6 = plansLayout.findViewById(R.id.blue_title_bcg6);

		StyleUtils.setViewBackground(getActivity(), "updateyuanjiao_" + skinCode.toLowerCase(), plans);
		StyleUtils.setViewBackground(getActivity(), "bgbutton_" + skinCode.toLowerCase(), confirmButton);
		// Only non-KU skins recolor the six title bars; KU keeps the colors defined in the layout.
		if(!"KU".equals(skinCode)){
			StyleUtils.setBackgroundColorById(getActivity(), "blue_title_bcg_color_" + skinCode.toLowerCase(), blue_title_bcg1);
			StyleUtils.setBackgroundColorById(getActivity(), "blue_title_bcg_color_" + skinCode.toLowerCase(), blue_title_bcg2);
			StyleUtils.setBackgroundColorById(getActivity(), "blue_title_bcg_color_" + skinCode.toLowerCase(), blue_title_bcg3);
			StyleUtils.setBackgroundColorById(getActivity(), "blue_title_bcg_color_" + skinCode.toLowerCase(), blue_title_bcg4);
			StyleUtils.setBackgroundColorById(getActivity(), "blue_title_bcg_color_" + skinCode.toLowerCase(), blue_title_bcg5);
			StyleUtils.setBackgroundColorById(getActivity(), "blue_title_bcg_color_" + skinCode.toLowerCase(), blue_title_bcg6);
		}

		goalPopup = new PopupWindow(plansLayout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		goalPopup.setTouchable(true);
		goalPopup.setTouchInterceptor(new HealthyTouchListener(HealthyFragment.this));
		goalPopup.setBackgroundDrawable(new BitmapDrawable());
		goalPopup.showAsDropDown(tabGroup);
		switch (PrefUtils.getInt2(getActivity(), MyContans.sport_goal, R.id.sport_relaxed)){

			case R.id.sport_lose_weight:
				StyleUtils.setButtonDrawable2(getActivity(), "rb_select_" + skinCode.toLowerCase(), loseWeightRadio);
				break;
			case R.id.sport_relaxed:
				StyleUtils.setButtonDrawable2(getActivity(), "rb_select_" + skinCode.toLowerCase(), relaxedRadio);
				break;
			case R.id.sport_fitness:
				StyleUtils.setButtonDrawable2(getActivity(), "rb_select_" + skinCode.toLowerCase(), fitnessRadio);
				break;
			case R.id.sport_training:
				StyleUtils.setButtonDrawable2(getActivity(), "rb_select_" + skinCode.toLowerCase(), trainingRadio);
				break;
			case R.id.sport_custom:
				StyleUtils.setButtonDrawable2(getActivity(), "rb_select_" + skinCode.toLowerCase(), customRadio);
		}
	}

	/**
	 * 应用并保存运动计划
	 * @param planId
	 */
	private void applyAndSavePlan(int planId) {
		switch (planId) {
			case R.id.sport_lose_weight:
				frequencyText.setText("运动频次：2次/周");
				swingTimeText.setText("挥拍时间：2h/次");
				swingCountText.setText("挥拍次数：900/次");
				calorieText.setText("消耗卡路里：1000 Cal/次");
				intensityText.setText("运动强度：中强度");
				goalTypeButton.setText("减肥型");
				PrefUtils.putInt(getActivity(), MyContans.calori_goal, 1000);
				PrefUtils.putFloat(getActivity(), MyContans.sportduration_goal, 2);
				PrefUtils.putInt(getActivity(), MyContans.sporttimes_goal, 2);
				PrefUtils.putInt(getActivity(), MyContans.TARGET_NUMBER, 900);
				PrefUtils.putInt(getActivity(), MyContans.sport_goal, R.id.sport_lose_weight);
				break;
			case R.id.sport_relaxed:
				frequencyText.setText("运动频次：2次/周");
				swingTimeText.setText("挥拍时间：1h/次");
				swingCountText.setText("挥拍次数：350/次");
				calorieText.setText("消耗卡路里：400 Cal/次");
				intensityText.setText("运动强度：轻度");
				goalTypeButton.setText("放松型");
				PrefUtils.putInt(getActivity(), MyContans.calori_goal, 400);
				PrefUtils.putFloat(getActivity(), MyContans.sportduration_goal, 1);
				PrefUtils.putInt(getActivity(), MyContans.sporttimes_goal, 2);
				PrefUtils.putInt(getActivity(), MyContans.TARGET_NUMBER, 350);
				PrefUtils.putInt(getActivity(), MyContans.sport_goal, R.id.sport_relaxed);
				break;
			case R.id.sport_fitness:
				frequencyText.setText("运动频次：3次/周");
				swingTimeText.setText("挥拍时间：1h/次");
				swingCountText.setText("挥拍次数：500/次");
				calorieText.setText("消耗卡路里：450 Cal/次");
				intensityText.setText("运动强度：适中");
				goalTypeButton.setText("健身型");
				PrefUtils.putInt(getActivity(), MyContans.calori_goal, 500);
				PrefUtils.putFloat(getActivity(), MyContans.sportduration_goal, 1);
				PrefUtils.putInt(getActivity(), MyContans.sporttimes_goal, 3);
				PrefUtils.putInt(getActivity(), MyContans.TARGET_NUMBER, 450);
				PrefUtils.putInt(getActivity(), MyContans.sport_goal, R.id.sport_fitness);
				break;
			case R.id.sport_training:
				frequencyText.setText("运动频次：4次/周");
				swingTimeText.setText("挥拍时间：2h/次");
				swingCountText.setText("挥拍次数：1800/次");
				calorieText.setText("消耗卡路里：1500 Cal/次");
				intensityText.setText("运动强度：剧烈");
				goalTypeButton.setText("训练型");
				PrefUtils.putInt(getActivity(), MyContans.calori_goal, 1500);
				PrefUtils.putFloat(getActivity(), MyContans.sportduration_goal, 2);
				PrefUtils.putInt(getActivity(), MyContans.sporttimes_goal, 4);
				PrefUtils.putInt(getActivity(), MyContans.TARGET_NUMBER, 1800);
				PrefUtils.putInt(getActivity(), MyContans.sport_goal, R.id.sport_training);
				break;
			// Custom writes no goals here; it shows whatever values are already stored.
			case R.id.sport_custom:
				applyCustomPlan();
				break;
		}
	}

	/**
	 * Marks custom as the saved plan, then shows the stored goals, with defaults equal to the
	 * relaxed plan's 400, 1, 2 and 350. Intensity is swings per minute, the swing target divided
	 * by hours and then by 60: 350 / 1 / 60 is about 5.8, which is light, while 1800 / 2 / 60 = 15
	 * still counts as moderate because the test is at most 15.
	 */
	private void applyCustomPlan() {
		PrefUtils.putInt(getActivity(), MyContans.sport_goal, R.id.sport_custom);
		LogUtils.i("------------------");
		int calorie = PrefUtils.getInt2(getActivity(), MyContans.calori_goal, 400);
		float hours = PrefUtils.getFloat(getActivity(), MyContans.sportduration_goal,	1);
		int times = PrefUtils.getInt2(getActivity(), MyContans.sporttimes_goal, 2);
		int number = PrefUtils.getInt2(getActivity(), MyContans.TARGET_NUMBER, 350);
		frequencyText.setText("运动频次：" + times + "次/周");
		swingTimeText.setText("挥拍时间：" + hours + "h/次");
		swingCountText.setText("挥拍次数：" + number + "/次");
		calorieText.setText("消耗卡路里：" + calorie + "Cal/次");
		goalTypeButton.setText("自定义目标");
		float inten = (number / hours / 60);
		if (inten <= 8) {
			intensityText.setText("运动强度：轻度");
		} else if (8 < inten && inten <= 15) {
			intensityText.setText("运动强度：适中");
		} else if (15 < inten) {
			intensityText.setText("运动强度：剧烈");
		}

		goalTypeButton.setText("自定义");
	}

	/********************回调*******************/

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			applyCustomPlan();
		}
	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		if (e != null){
			Logger2.log("小林--onValueSelected", "dateList.get(e.getXIndex())="+ dateList.get(e.getXIndex())
							+ "  e.getVal()="+ e.getVal());
			selectedDateText.setText(dateList.get(e.getXIndex()));
			selectedCalorieText.setText(e.getVal()+" Cal");
		}
	}

	@Override
	public void onNothingSelected() {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 切换内容
		if (R.id.rb_des_tab_main ==  checkedId ){
			chartContainer.setVisibility(View.VISIBLE);
			goalPanel.setVisibility(View.INVISIBLE);
			adviceView.setVisibility(View.GONE);

			loadSportData();
		} else{
			adviceView.setVisibility(View.VISIBLE);
			chartContainer.setVisibility(View.INVISIBLE);
			goalPanel.setVisibility(View.INVISIBLE);
			updateBodyInfo();
		}

	}

	@Override
	public void onClick(View v) {

		// The three checks are independent ifs; each clicked view matches at most one id.
		if (v.getId() == R.id.suggest_button) {
			//选择运动计划
			showPlanPopup();
		}

		if (v.getId() == R.id.health_btn_confirm) {
			//点击确定运动计划
			goalPopup.dismiss();
			applyAndSavePlan(selectedPlanId);
		}

		if (v.getId() == R.id.personal_data_layout) {
			//个人资料
			Intent intent = new Intent(getActivity(), PersonaldataActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float curntX = event.getX();// 获得当前的X的位置
			// TranslateAnimation是位移动画(fromXDelta,toXDelta,fromYDelta,toYDelta)
			TranslateAnimation animation = new TranslateAnimation(lastTouchX,curntX, 0, 0);
			animation.setDuration(10);
			animation.setFillAfter(true);
			lastTouchX = curntX;// 将当前的位置，作为触摸的那个View下次动画的初始位置
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float curntX = event.getX();
			TranslateAnimation animation = new TranslateAnimation(lastTouchX,curntX, 0, 0);
			animation.setDuration(10);
			animation.setFillAfter(true);
			lastTouchX = curntX;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float screenWeight = 28 * event.getX() / screenWidth -2 ;
			// The cast applies before the division, so this is integer division of the truncated
			// value.
			int currentX = (int) screenWeight / 2;
			float lastX = lastTouchX;
			float endX = 1.0f * (currentX * 2 + 1) * screenWidth/ 28;
			TranslateAnimation animation1 = new TranslateAnimation(lastX, endX,0, 0);
			animation1.setDuration(10);
			animation1.setFillAfter(true);

		}
		return true;
	}





	/************************onResume()*******************************/

	@Override
	public void onResume() {
		// Reloads the file data and the body info each time the fragment resumes.
		super.onResume();
		refreshData();
		Logger2.error("HealthyFragment", "小林---进入onResume啦");
		// Paired with onPageEnd in onPause so the analytics library can time the page.
		MobclickAgent.onPageStart("HealthyFragmentScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HealthyFragmentScreen"); // 统计页面结束
	}

	/**
	 * Converts epoch seconds to milliseconds and formats the date in the device's default time
	 * zone as yyyy-MM-dd, the same prefix loadSportData uses for data file names.
	 */
	String formatDate(long second) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//用于输出日期
		return simpleDateFormat.format(new Date(second * 1000));
	}
}
