/*
 * Builds the two-page session report shown in a ViewPager. Page one shows the session totals, an
 * animated goal ring and four animated index bars. Page two splits swings by stroke type in a pie
 * chart and by time in a line chart. On page two, instantiateItem binds the views first and then
 * calls setupCharts, which derives ratios, pie slices, a playing-style status and seven time
 * buckets from the session data and feeds them to both charts. The adapter also handles pie slice
 * selection, and static accessors let the separate listener and adapter classes reach its private
 * state, popup and actions.
 */
package com.example.kulangxiaoyu.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ChangCiShareActivity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.ChangCiData;
import com.example.kulangxiaoyu.views.CircleProgressView;
import com.example.kulangxiaoyu.views.CountView;
import com.example.kulangxiaoyu.views.SportTypeListView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChangCiIconAdapter;
import unnamed.ChangCiPagerClickListener;
import unnamed.ChangCiPagerSwitchClickListener;
import unnamed.ChangCiPagerTabClickListener;
import unnamed.PagerPageChangeListener;
import unnamed.PopupDismissAnimationListener2;
import unnamed.PopupDismissClickListener;
import unnamed.PopupTouchListener5;
import unnamed.ResourceUtils;
import unnamed.StyleUtils;
import unnamed.TimeUtils;

public class ChangCiPagerAdapter extends PagerAdapter implements
		OnChartValueSelectedListener {
	private Context context;
	private ChangCiData changCiData;
	private String timeStamp;

	private MyApplication app;
	private String themeName;

	/**
	 * Set by updateStatusIcon to 0, 1 or 2 from the playing-style check and sent to the share
	 * screen as "sportTypeID"; the no-data branch leaves it unchanged.
	 */
	public int selectedSportType = 0;

	/**
	 * Six resource ids, the same count as labelNames and sliceColors; the icon list adapter reads
	 * them through getIconIds.
	 */
	private int[] iconIds = { 2130838354, 2130838693, 2130837903, 2130838350,
			2130838493, 2130837988, };

	/**
	 * Colour per stroke-type index. onValueSelected finds a slice's stroke type by searching this
	 * array for the slice's colour, so the six colours must stay distinct.
	 */
	private int[] sliceColors = { Color.rgb(248, 141, 185),
			Color.rgb(79, 168, 208), Color.rgb(90, 201, 148),
			Color.rgb(153, 204, 51), Color.rgb(194, 67, 84),
			Color.rgb(250, 180, 85) };

	/**
	 * Four backgrounds, indexed alongside statusHtml; updateStatusIcon uses indexes 0 to 2.
	 */
	private int[] statusBackgrounds = { 2130837577, 2130837919, 2130837578,
			2130838094, };
	private String[] statusHtml;
	private String[] labelNames;
	/**
	 * sliceValues, sliceLabels and sliceColorList are parallel lists holding only the stroke types
	 * with a non-zero ratio, so a slice index is not a stroke-type index.
	 */
	private List<Float> sliceValues = new ArrayList<Float>();
	private List<String> sliceLabels = new ArrayList<String>();
	private List<Integer> sliceColorList = new ArrayList<Integer>();
	/**
	 * All six per-type ratios in fixed order, including zero and NaN entries; filled once by
	 * setupCharts.
	 */
	private List<Float> ratios = new ArrayList<Float>();

	/**
	 * Seven x-axis labels, each the end time of one equal time segment; filled by
	 * fillTimeSegments.
	 */
	private String[] timeLabels = new String[7];
	/**
	 * Despite the name, it holds the swing count of each of the seven time segments; it is the
	 * line chart's data and sets its axis maximum.
	 */
	private List<Float> speedValues = new ArrayList<Float>();

	public ChangCiPagerAdapter(Context context, ChangCiData changCiData,
			String timeStamp) {
		super();
		this.context = context;
		this.changCiData = changCiData;
		this.timeStamp = timeStamp;
		app = MyApplication.getInstance();
		// Lowercased theme name. The "ku" theme keeps the layout's own styling; any other theme
		// builds resource names such as "bar_chart_color1_" + themeName.
		themeName = app.mapType.toLowerCase();
	}

	@Override
	public int getCount() {
		// The pager always has exactly two pages: totals, then charts.
		return 2;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		switch (position) {
		case 0:
			view = View.inflate(context, 2130903214, null);
			bindPageOneViews(view);
			break;
		case 1:
			view = View.inflate(context, 2130903215, null);
			// bindPageTwoViews must run first, because setupCharts uses sportTypeList, pieChart,
			// combinedChart and the status views it assigns.
			bindPageTwoViews(view);
			setupCharts();
			break;
		default:
			break;
		}
		((ViewPager) container).addView(view);
		return view;
	}

	/**
	 * Returns the largest element plus 10 as chart headroom. Since max starts at 0, an empty list
	 * gives 10; for example, [3, 12, 7] gives 22.
	 */
	private float getMaxAxisValue(List<Float> list) {
		float max = 0f;
		for (int i = 0; i < list.size(); i++) {
			if (max <= list.get(i))
				max = list.get(i);
		}
		return max + 10f;
	}

	/**
	 * Order matters: the ratios and slice lists must exist before the pie and status are built,
	 * and fillTimeSegments must fill timeLabels and speedValues before the line chart reads them.
	 */
	private void setupCharts() {
		labelNames = new String[] { ResourceUtils.getStringById(context,
				R.string.frag_sportmain_flat_drive), ResourceUtils.getStringById(
				context, R.string.frag_sportmain_lift), ResourceUtils
				.getStringById(context, R.string.frag_sportmain_chop),
				ResourceUtils.getStringById(context, R.string.frag_sportmain_block),
				ResourceUtils.getStringById(context, R.string.frag_sportmain_kill),
				ResourceUtils.getStringById(context, R.string.frag_sportmain_clear) };
		statusHtml = new String[] {
				"<font color='white'>"
						+ ResourceUtils.getStringById(context,
								R.string.huipai_fengge) + "</font>"
						+ "<br/>" + "<font color='white'>"
						+ "&nbsp;&nbsp;"
						+ ResourceUtils.getStringById(context,
								R.string.huipai_pianxiang)
						+ "</font>"
						+ "<font color='#DD8324'>"
						+ ResourceUtils.getStringById(context,
								R.string.huipai_jingong) + "</font>",
				"<font color='white'>"
						+ ResourceUtils.getStringById(context,
								R.string.huipai_fengge) + "</font>"
						+ "<br/>" + "<font color='white'>"
						+ "&nbsp;&nbsp;"
						+ ResourceUtils.getStringById(context,
								R.string.huipai_pianxiang)
						+ "</font>"
						+ "<font color='#DD8324'>"
						+ ResourceUtils.getStringById(context,
								R.string.huipai_fangshou) + "</font>",
				"<font color='white'>"
						+ ResourceUtils.getStringById(context,
								R.string.huipai_fengge) + "</font>"
						+ "<br/>" + "<font color='#DD8324'>"
						+ "&nbsp;&nbsp;"
						+ ResourceUtils.getStringById(context,
								R.string.huipai_gongshou) + "</font>",
				"<font color='#DD8324'>"
						+ ResourceUtils.getStringById(context,
								R.string.huipai_nodate) + "</font>", };
		// Each count is divided by the total swings as a float. For example, 30 of 120 gives 0.25.
		// With zero total swings, 0/0 gives NaN and n/0 gives Infinity instead of throwing.
		ratios.add((float) changCiData.pingchouNum / changCiData.battingTimes);
		ratios.add((float) changCiData.tiaoqiuNum / changCiData.battingTimes);
		ratios.add((float) changCiData.cuoqiuNum / changCiData.battingTimes);
		ratios.add((float) changCiData.pingdangNum / changCiData.battingTimes);
		ratios.add((float) changCiData.koushaNum / changCiData.battingTimes);
		ratios.add((float) changCiData.gaoyuanNum / changCiData.battingTimes);

		// Keeps only ratios that are non-zero and not NaN. A share under 5% keeps its slice but
		// gets an empty label, so thin slices don't crowd the chart; for example, 0.03 becomes a
		// slice with no label.
		for (int i = 0; i < ratios.size(); i++) {
			if (ratios.get(i) != 0f && !Float.isNaN(ratios.get(i))) {
				sliceValues.add(ratios.get(i));
				if (ratios.get(i) < 0.05f) {
					sliceLabels.add("");
				} else {
					sliceLabels.add(labelNames[i]);
				}
				sliceColorList.add(sliceColors[i]);
			}
		}
		// The list adapter gets this adapter, which it can use through the static accessors below.
		sportTypeAdapter = new ChangCiIconAdapter(this, null);
		sportTypeList.setAdapter(sportTypeAdapter);
		setupPieChart(pieChart);
		updateStatusIcon();
		fillTimeSegments();
		setupCombinedChart(combinedChart);
	}

	private void setupCombinedChart(CombinedChart mChart) {
		mChart.setDescription("");
		mChart.setNoDataTextDescription(ResourceUtils.getStringById(context,
				R.string.huipai_nodates));
		mChart.setHighlightEnabled(true);
		mChart.setTouchEnabled(true);
		mChart.setDragDecelerationFrictionCoef(0.9f);
		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(false);
		mChart.setDrawGridBackground(false);
		mChart.setHighlightPerDragEnabled(true);
		mChart.setPinchZoom(true);
		mChart.setBackgroundColor(0x00000000);
		mChart.animateX(1500);

		Legend l = mChart.getLegend();
		l.setEnabled(false);
		XAxis xAxis = mChart.getXAxis();
		xAxis.setTextSize(12f);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		xAxis.setSpaceBetweenLabels(1);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// The combined data takes timeLabels as its x values, so fillTimeSegments must already
		// have run.
		CombinedData mData = new CombinedData(timeLabels);
		mData.setValueTextColor(0x000000);
		mData.setData(buildLineData());
		mChart.setData(mData);
		YAxis leftAxis = mChart.getAxisLeft();
		YAxis rightAxis = mChart.getAxisRight();
		// Both axes use the same maximum and have transparent labels and axis lines, so only the
		// horizontal grid lines show, and the line bound to the left axis matches the right-axis
		// grid.
		rightAxis.setXOffset(5f);
		rightAxis.setTextColor(0x00000000);
		rightAxis.setAxisLineColor(0x00000000);
		rightAxis.setAxisLineWidth(0f);
		rightAxis.setAxisMaxValue(getAxisMax());
		rightAxis.setLabelCount(6);
		rightAxis.setAxisMinValue(0f);
		rightAxis.resetAxisMinValue();
		rightAxis.setStartAtZero(true);
		rightAxis.setDrawGridLines(true);
		leftAxis.setTextColor(0x00000000);
		leftAxis.setAxisLineColor(0x00000000);
		leftAxis.setAxisMaxValue(getAxisMax());
		leftAxis.setLabelCount(6);
		leftAxis.setAxisMinValue(0f);
		leftAxis.resetAxisMinValue();
		leftAxis.setStartAtZero(true);
		leftAxis.setDrawGridLines(true);
		leftAxis.setAxisLineWidth(0f);
		leftAxis.setXOffset(0f);
	}

	private float getAxisMax() {
		return getMaxAxisValue(speedValues);
	}

	/**
	 * Configures the donut chart and fills it through fillPieData. Percent mode shows each slice
	 * as its share of the kept ratios, and this adapter receives slice selection events.
	 */
	private void setupPieChart(PieChart mChart) {
		mChart.setUsePercentValues(true);
		mChart.setDescription("");
		mChart.setDragDecelerationFrictionCoef(0.95f);
		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColorTransparent(true);
		mChart.setHoleRadius(65f);
		mChart.setTransparentCircleRadius(70);
		mChart.setDrawCenterText(true);
		mChart.setRotationAngle(180);
		mChart.setRotationEnabled(true);
		mChart.setOnChartValueSelectedListener(this);
		fillPieData(sliceValues.size());
		Legend l = mChart.getLegend();
		l.setEnabled(false);
		mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
	}

	/**
	 * Entry i is speedValues[i] at x index i, with x values "0" to "6". Value text is drawn but
	 * made transparent, so the numbers stay hidden.
	 */
	private LineData buildLineData() {
		ArrayList<String> x = new ArrayList<String>();
		for (int i = 0; i < timeLabels.length; i++) {
			x.add(i + "");
		}
		ArrayList<Entry> y = new ArrayList<Entry>();
		if (y.size() != 0) {
			y.clear();
		}
		for (int i = 0; i < speedValues.size(); i++) {
			y.add(new Entry(speedValues.get(i), i));
		}
		LineDataSet set = new LineDataSet(y, "");
		set.setAxisDependency(YAxis.AxisDependency.LEFT);
		set.setColor(Color.rgb(255, 155, 55));
		set.setLineWidth(2.0f);
		set.setCircleSize(0.0f);
		set.setFillAlpha(50);
		set.setFillColor(Color.rgb(255, 155, 55));
		set.setHighLightColor(Color.rgb(255, 155, 55));
		set.setDrawCircleHole(true);
		set.setDrawFilled(true);
		set.setDrawCubic(true);
		set.setDrawValues(true);

		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		sets.add(set);
		LineData d = new LineData(x, sets);
		d.setValueTextColor(0x00000000);
		d.setValueTextSize(9f);
		return d;
	}

	/**
	 * Splits the duration into seven equal parts using integer division. For example, a duration
	 * of 700 gives 100 per part, and labels S+100 to S+600, where S is startTime. The last label
	 * is forced to endTime so the remainder lost in the division still ends at the true end.
	 */
	private void fillTimeSegments() {
		long perSegmentDuration = changCiData.duration / 7;
		for (int j = 0; j < 7; j++) {
			if (j == 6) {
				timeLabels[j] = TimeUtils.formatHourMinute(changCiData.endTime);
			} else {
				timeLabels[j] = TimeUtils.formatHourMinute(j
						* perSegmentDuration + perSegmentDuration
						+ changCiData.startTime);
			}
			LogUtils.w("==================" + "第" + (j + 1) + "个时间段"
					+ "============================");
			// Counts swings from the segment's start over one segment length; see
			// countBattingsInRange.
			float battingInSegment = countBattingsInRange(
					changCiData.startTime + j * perSegmentDuration,
					perSegmentDuration);
			LogUtils.w("====" + "第" + (j + 1) + "个时间段的挥拍次数============="
					+ battingInSegment);
			speedValues.add(battingInSegment);
		}
	}

	/**
	 * Page-one views, assigned in bindPageOneViews.
	 */
	private LinearLayout shareLayout;
	private ImageView backButton;
	private CircleProgressView circleProgress;
	private TextView titleText;
	private TextView battingTimesText;
	private TextView durationText;
	private TextView maxSpeedText;
	private TextView calorieText;

	/**
	 * Created on every showPopup call and exposed through getPopupWindow; null until the first
	 * popup.
	 */
	private PopupWindow popupWindow;

	/**
	 * 第一页中各项指数的进度条和计数控件
	 * */
	private ProgressBar explosiveProgress;
	private CountView explosiveCount;
	private ProgressBar enduranceProgress;
	private CountView enduranceCount;
	private ProgressBar reactionProgress;
	private CountView reactionCount;
	private ProgressBar confrontationProgress;
	private CountView confrontationCount;
	/**
	 * 指数弹出窗口中ViewPager的适配器
	 * */
	private ZhiShuViewPagerAdapter zhiShuPagerAdapter;

	/**
	 * The four page dots of the popup. The dot marked disabled is the current page, and currentDot
	 * holds its index.
	 */
	private ImageView[] dotImages;
	private int currentDot;

	/**
	 * Binds page one and starts all its animations at once. The back and top-area listeners
	 * receive this adapter.
	 */
	private void bindPageOneViews(View view) {
		backButton = (ImageView) view.findViewById(R.id.rl_changci_back);
		backButton.setOnClickListener(new ChangCiPagerSwitchClickListener(this));
		shareLayout = (LinearLayout) view.findViewById(R.id.rl_changci_top);
		shareLayout.setOnClickListener(new ChangCiPagerTabClickListener(this));
		circleProgress = (CircleProgressView) view
				.findViewById(R.id.cpv_changci_circlebar);
		// Only non-"ku" themes recolour the ring, using a colour resource looked up by name.
		if (!themeName.equalsIgnoreCase("ku")) {
			circleProgress.setBarColor(StyleUtils.getColorId(app, "bar_chart_color1_" + themeName));
		}
		circleProgress.setValueAnimated(changCiData.goal);
		titleText = (TextView) view.findViewById(R.id.tv_changci_title);
		titleText.setText(timeStamp + "   "
				+ TimeUtils.formatDuration(changCiData.startTime));
		battingTimesText = (TextView) view.findViewById(R.id.tv_changci_strokes);
		battingTimesText.setText("" + changCiData.battingTimes);
		durationText = (TextView) view.findViewById(R.id.tv_changci_consume_time);
		durationText.setText(TimeUtils.formatDuration(changCiData.duration));
		maxSpeedText = (TextView) view.findViewById(R.id.tv_changci_speed);
		maxSpeedText.setText("" + changCiData.maxSpeed);
		calorieText = (TextView) view.findViewById(R.id.tv_changci_consume_calory);
		calorieText.setText("" + changCiData.calorie);
		// Created here but used only by showPopup, which also anchors the popup to circleProgress;
		// both therefore depend on page one having been bound.
		zhiShuPagerAdapter = new ZhiShuViewPagerAdapter(context);
		explosiveProgress = (ProgressBar) view.findViewById(R.id.pb_zhishu_explosive);
		animateProgressBar(explosiveProgress, changCiData.explosiveGoal);
		explosiveCount = (CountView) view.findViewById(R.id.cv_zhishu_explosive);
		// The count animates over 2000, the same duration as the progress bar animator, so the two
		// finish together.
		explosiveCount.animateNumber(changCiData.explosiveGoal, 2000);

		enduranceProgress = (ProgressBar) view.findViewById(R.id.pb_zhishu_endurance);
		animateProgressBar(enduranceProgress, changCiData.enduranceGoal);
		enduranceCount = (CountView) view.findViewById(R.id.cv_zhishu_endurance);
		enduranceCount.animateNumber(changCiData.enduranceGoal, 2000);

		reactionProgress = (ProgressBar) view.findViewById(R.id.pb_zhishu_reaction);
		animateProgressBar(reactionProgress, changCiData.reactionGoal);
		reactionCount = (CountView) view.findViewById(R.id.cv_zhishu_reaction);
		reactionCount.animateNumber(changCiData.reactionGoal, 2000);

		confrontationProgress = (ProgressBar) view
				.findViewById(R.id.pb_zhishu_confrontation);
		animateProgressBar(confrontationProgress,
				changCiData.confrontationGoal);
		confrontationCount = (CountView) view
				.findViewById(R.id.cv_zhishu_confrontation);
		confrontationCount.animateNumber(changCiData.confrontationGoal, 2000);
	}

	/**
	 * Animates the bar's "progress" property from 0 to goal over 2000 ms, easing in and out.
	 */
	private void animateProgressBar(ProgressBar progress, int goal) {
		ObjectAnimator animator = ObjectAnimator.ofInt(progress, "progress", 0,
				goal);
		animator.setDuration(2000);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.start();
	}

	/**
	 * Opens the share screen with the whole session, the chosen style and the timestamp. The
	 * receiver reads extras by these exact keys, including the spelling "timeStemp".
	 */
	private void startShareActivity() {
		Intent intent = new Intent(context, ChangCiShareActivity.class);
		Bundle bundle = new Bundle();
		// putSerializable requires ChangCiData to be Serializable.
		bundle.putSerializable("changciInfo", changCiData);
		intent.putExtras(bundle);
		intent.putExtra("sportTypeID", selectedSportType);
		intent.putExtra("timeStemp", timeStamp);
		context.startActivity(intent);
	}

	/**
	 * 从右往左划的viewpager对应的控件
	 * */
	private TextView battingCountText;
	private SportTypeListView sportTypeList;
	private ChangCiIconAdapter sportTypeAdapter;
	private RelativeLayout statusLayout;
	private ImageView statusIcon;
	private TextView statusLabel;
	private ImageView emptyStatusImage;
	private PieChart pieChart;
	private CombinedChart combinedChart;
	private ImageView popupButton;

	/**
	 * Only finds and stores the page-two views; setupCharts fills them afterwards.
	 */
	private void bindPageTwoViews(View view) {
		popupButton = (ImageView) view.findViewById(R.id.rl_changci_jinyan);
		popupButton.setOnClickListener(new ChangCiPagerClickListener(this));
		battingCountText = (TextView) view.findViewById(R.id.tv_page2_shoot_count);
		sportTypeList = (SportTypeListView) view
				.findViewById(R.id.lv_changci_icon1);
		battingCountText.setText(changCiData.battingTimes + "");
		statusLayout = (RelativeLayout) view
				.findViewById(R.id.rl_changci_level_container);
		statusIcon = (ImageView) view.findViewById(R.id.iv_changci_level);
		statusLabel = (TextView) view.findViewById(R.id.tv_changci_level);
		emptyStatusImage = (ImageView) view
				.findViewById(R.id.ll_changci_not_detail);
		pieChart = (PieChart) view.findViewById(R.id.pc_chart1);
		combinedChart = (CombinedChart) view
				.findViewById(R.id.changci_combinedchart);
	}

	/**
	 * Picks a playing style from the last two ratios, kill plus clear in labelNames order, as
	 * topMax, with bottomMax = 1 − topMax. For example, kill 0.4 and clear 0.25 give topMax 0.65,
	 * so style 0. A sum of 0.1 gives bottomMax 0.9, so style 1. A sum of 0.5 leaves both below
	 * 0.6, so style 2.
	 */
	private void updateStatusIcon() {
		float topMax = 0f;
		float bottomMax = 0f;
		// One fade-in plus scale-from-centre set over 2500. fillAfter keeps the final state; it is
		// applied to whichever view ends up shown.
		AnimationSet set = new AnimationSet(context, null);
		Animation mAnimation = new AlphaAnimation(0, 1);
		mAnimation.setDuration(2500);
		mAnimation.setFillAfter(true);
		Animation scaleAnim = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		scaleAnim.setDuration(2500);
		scaleAnim.setFillAfter(true);
		set.addAnimation(mAnimation);
		set.addAnimation(scaleAnim);
		// The sum is only taken when all six ratios exist. Otherwise both values stay 0 and, with
		// data present, the last branch is chosen.
		if (ratios.size() == 6) {
			for (int i = 4; i <= 5; i++) {
				topMax = topMax + ratios.get(i);
			}
			bottomMax = 1 - topMax;
		}
		// With no kept slices, for example when there are zero total swings, the icon, label and
		// pie are hidden and the empty-state image is shown instead.
		if (sliceValues.size() == 0) {
			statusIcon.setVisibility(View.GONE);
			statusLabel.setVisibility(View.GONE);
			pieChart.setVisibility(View.GONE);
			emptyStatusImage.setVisibility(View.VISIBLE);
			emptyStatusImage.startAnimation(set);
		} else if (topMax >= 0.6f) {
			statusIcon.setBackgroundResource(statusBackgrounds[0]);
			statusLabel.setText(Html.fromHtml(statusHtml[0]));
			statusLayout.startAnimation(set);
			selectedSportType = 0;
		} else if (bottomMax >= 0.6f) {
			statusIcon.setBackgroundResource(statusBackgrounds[1]);
			statusLabel.setText(Html.fromHtml(statusHtml[1]));
			statusLayout.startAnimation(set);
			selectedSportType = 1;
		} else {
			statusIcon.setBackgroundResource(statusBackgrounds[2]);
			statusLabel.setText(Html.fromHtml(statusHtml[2]));
			statusLayout.startAnimation(set);
			selectedSportType = 2;
		}
	}

	/**
	 * Builds the pie data from the first dataCount parallel slice entries, so dataCount must not
	 * exceed sliceValues.size(). The second setSelectionShift call, 10, overrides the first.
	 */
	private void fillPieData(int dataCount) {

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		for (int i = 0; i < dataCount; i++) {
			yVals1.add(new Entry(sliceValues.get(i), i));
		}

		ArrayList<String> xVals = new ArrayList<String>();

		for (int i = 0; i < dataCount; i++)
			xVals.add(sliceLabels.get(i));

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(3f);
		dataSet.setSelectionShift(5f);

		dataSet.setColors(sliceColorList);
		dataSet.setSelectionShift(10);

		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.WHITE);
		pieChart.setData(data);
		// Clears any highlighted slice after the new data is set.
		pieChart.highlightValues(null);
		pieChart.setHorizontalFadingEdgeEnabled(true);
		pieChart.invalidate();
	}

	/**
	 * 弹出指数详情窗口
	 * */
	private void showPopup() {
		// Builds a full-screen, focusable popup for the index details. Each call creates a new
		// window and resets the dots to page 0.
		View popupView = View.inflate(context, 2130903251, null);// 窗口布局
		Animation set = AnimationUtils.loadAnimation(context, 2130968577);
		popupView.startAnimation(set);
		RelativeLayout topicon = (RelativeLayout) popupView
				.findViewById(R.id.content_rel);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		// A non-null background drawable lets older platform versions dismiss a focusable popup on
		// an outside touch or the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		ViewPager pager = (ViewPager) popupView.findViewById(R.id.vp_zhishu);
		LinearLayout dotContainer = (LinearLayout) popupView
				.findViewById(R.id.ll_chart_dot_container);
		// Expects the dot container's first four children to be the dots. All four are enabled,
		// then the current one is disabled to mark page 0.
		dotImages = new ImageView[4];
		for (int i = 0; i < 4; i++) {
			dotImages[i] = (ImageView) dotContainer.getChildAt(i);
			if (!themeName.equalsIgnoreCase("ku")) {
				StyleUtils.setImageViewResource(app, "chart_dots_seletor_" + themeName, dotImages[i]);
			}
			dotImages[i].setEnabled(true);
		}
		currentDot = 0;
		dotImages[currentDot].setEnabled(false);
		pager.setAdapter(zhiShuPagerAdapter);
		// The page-change listener gets this adapter and can update the dots through setCurrentDot
		// and getDotImages.
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));
		TextView popupBackground = (TextView) popupView.findViewById(R.id.btn_popup_know);

		popupBackground.setOnClickListener(new PopupDismissClickListener(this,popupView));
		popupView.findViewById(R.id.rl_popup_container).setOnTouchListener(new PopupTouchListener5(this, popupView));
		// Anchored to the page-one ring view, with its centre gravity and zero offset filling the
		// screen.
		popupWindow.showAtLocation(circleProgress, Gravity.CENTER,0,0);
		// Theme colours are applied after the popup is shown, and only for non-"ku" themes.
		if (!themeName.equalsIgnoreCase("ku")) {
			StyleUtils.setBackgroundColorById(app, "popubg_" + themeName,
					topicon);
			StyleUtils.setBackgroundColorById(app, "iknow_" + themeName,
					popupBackground);
		}
	}

	/**
	 * Plays the closing animation on the given view; its listener receives the popup window, so
	 * any dismissal happens from the animation callbacks, not here.
	 */
	private void startPopupAnimation(View tapRancher, PopupWindow pw) {
		Animation ani = AnimationUtils
				.loadAnimation(context, 2130968578);
		ani.setAnimationListener(new PopupDismissAnimationListener2(this, pw));
		tapRancher.startAnimation(ani);
	}

	/**
	 * 供外部监听器和适配器访问内部状态的静态方法
	 * */
	public static void setCurrentDot(ChangCiPagerAdapter adapter, int index) {
		// Only stores the index; the dots' enabled states are left as they are.
		adapter.currentDot = index;
	}

	public static void runPopupDismissAnimation(ChangCiPagerAdapter adapter,
			View view, PopupWindow window) {
		adapter.startPopupAnimation(view, window);
	}

	public static String[] getLabelNames(ChangCiPagerAdapter adapter) {
		// Returns the array itself, which stays null until setupCharts has run.
		return adapter.labelNames;
	}

	public static Context getContext(ChangCiPagerAdapter adapter) {
		return adapter.context;
	}

	public static int[] getIconIds(ChangCiPagerAdapter adapter) {
		return adapter.iconIds;
	}

	public static void openShareActivity(ChangCiPagerAdapter adapter) {
		adapter.startShareActivity();
	}

	public static void openPopup(ChangCiPagerAdapter adapter) {
		adapter.showPopup();
	}

	public static ImageView[] getDotImages(ChangCiPagerAdapter adapter) {
		// Null until showPopup has run once.
		return adapter.dotImages;
	}

	public static int getCurrentDot(ChangCiPagerAdapter adapter) {
		return adapter.currentDot;
	}

	public static PopupWindow getPopupWindow(ChangCiPagerAdapter adapter) {
		return adapter.popupWindow;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Paired with addView in instantiateItem.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page's key object is its own root view, because instantiateItem returns the view.
		return view == object;
	}

	/**
	 * Undoes the highlight on the last selected list row: its scale animations are cleared and its
	 * label turns white again. selectedItemView is kept.
	 */
	@Override
	public void onNothingSelected() {
		Log.w("PieChart", "nothing selected");
		if (selectedItemView != null) {
			selectedIcon.clearAnimation();
			selectedLabel.clearAnimation();
			selectedLabel.setTextColor(Color.WHITE);
		}
	}

	private View selectedItemView;
	private ImageView selectedIcon;
	private TextView selectedLabel;

	@Override
	public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
		if (entry == null) {
			return;
		} else {
			if (selectedItemView != null) {
				selectedIcon.clearAnimation();
				selectedLabel.clearAnimation();
				selectedLabel.setTextColor(Color.WHITE);
			}
			int colorID = sliceColorList.get(entry.getXIndex());
			int itemSelected = -1;

			// The loop doesn't break, so the last match wins; with distinct colours there is a
			// single match.
			for (int i = 0; i < sliceColors.length; i++) {
				if (sliceColors[i] == colorID) {
					itemSelected = i;
				}
			}
			if (itemSelected != -1) {
				selectedItemView = sportTypeList.getChildAt(itemSelected);
				selectedIcon = (ImageView) selectedItemView
						.findViewById(R.id.iv_changci_level);
				selectedLabel = (TextView) selectedItemView
						.findViewById(R.id.tv_changci_level);
				selectedLabel.setTextColor(colorID);
				// Scales from 0 to 1.2 about the centre over 300. fillAfter keeps the row enlarged
				// until onNothingSelected or the next selection clears it.
				Animation scaleAnim = new ScaleAnimation(0, 1.2f, 0, 1.2f,
						Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);
				scaleAnim.setDuration(300);
				scaleAnim.setFillAfter(true);
				selectedIcon.startAnimation(scaleAnim);
				selectedLabel.startAnimation(scaleAnim);
			}
		}

	}

	/**
	 * 统计某一时间段的挥拍次数
	 * 
	 * @param startTime
	 *            :某段时间的起点时间
	 * @param perSegmentDuration
	 *            :时间段的时长
	 * 
	 * @return float :就是该时间段的挥拍次数
	 * */
	private Float countBattingsInRange(long startTime,
			long perSegmentDuration) {
		// Expects timeList sorted ascending, since both scans stop at the first match. startIndex
		// is the first time at or after startTime, and endIndex is the first time at or after the
		// segment end. For example, times [5, 12, 18, 25] with start 10 and length 10 give indexes
		// 1 and 3, a count of 2. If no time reaches startTime, both indexes equal the list size
		// and the count is 0.
		int startIndex = changCiData.timeList.size();
		int endIndex = startIndex;
		for (int i = 0; i < changCiData.timeList.size(); i++) {
			if (changCiData.timeList.get(i) >= startTime) {
				startIndex = i;
				break;
			}
		}
		for (int i = startIndex; i < changCiData.timeList.size(); i++) {
			if (changCiData.timeList.get(i) >= startTime + perSegmentDuration) {
				endIndex = i;
				break;
			} else {
				endIndex = changCiData.timeList.size() - 1;
			}
		}
		return Float.valueOf(Math.abs(endIndex - startIndex));
	}
}
