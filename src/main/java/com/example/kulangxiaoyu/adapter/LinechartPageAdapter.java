/*
 * Builds two-series line charts inside ViewPager pages and redraws them when new data arrives.
 * instantiateItem inflates a page and, by position, fills its chart from the stored label and
 * entry lists through buildLineData and then styleChart. updateData later swaps new lists into
 * those fields for whichever page the pager is showing, then rebuilds and restyles that page's
 * chart. currentPage decides which second series buildLineData pairs with the series built from
 * entries. updateData reads viewPager, which only instantiateItem assigns, so a page must be
 * instantiated before any update.
 */
package com.example.kulangxiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import unnamed.ResourceUtils;

public class LinechartPageAdapter extends PagerAdapter {
	private TextView titleView;
	private TextView subtitleView;
	private Context context;
	private ViewPager viewPager;
	private View pageView;
	private LineChart firstChart;
	private LineChart secondChart;
	/**
	 * Labels and entry lists start empty, so a page built before updateData gets a chart with no
	 * points.
	 */
	ArrayList<String> firstLabels = new ArrayList<String>();
	ArrayList<String> secondLabels = new ArrayList<String>();
	ArrayList<Entry> entries = new ArrayList<Entry>();
	ArrayList<Entry> rightEntries = new ArrayList<Entry>();
	ArrayList<Entry> leftEntries = new ArrayList<Entry>();
	/**
	 * Both come from updateData's position argument and are passed as the second argument of
	 * setSwingPoint.
	 */
	int firstSwingIndex, secondSwingIndex;
	/**
	 * Copied from the pager's current item in updateData. A value of 0 pairs entries with a
	 * right-axis series from rightEntries; any other value uses a left-axis series from
	 * leftEntries.
	 */
	private int currentPage = 0;

	public LinechartPageAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Appends two sets to lineDataSets, the page-dependent series first and the series from
	 * entries second, then wraps them with labels. Callers pass a fresh list each time, because a
	 * reused list would keep the sets from earlier calls.
	 */
	private LineData buildLineData(ArrayList<String> labels,
			ArrayList<LineDataSet> lineDataSets) {
		// Stays 1 when no jump is found, or when a list has fewer than two entries and the loop
		// never runs.
		int rightSwingIndex = 1, leftSwingIndex = 1;
		// 第一个与前一点相差大于 2 的位置
		for (int i = 0; i < entries.size() - 1; i++) {
			// Only rises count, because a drop gives a negative difference. For values 3, 4, 7 the
			// step 7 − 4 = 3 is the first one above 2 and comes at i = 1, so the index becomes 2.
			if (entries.get(i + 1).getVal() - entries.get(i).getVal() > 2) {
				rightSwingIndex = i + 1;
				break;
			}
		}

		LineDataSet freqData = new LineDataSet(entries, "测试折线图");
		LineDataSet lineDataSet;

		if (currentPage != 0) {
			for (int i = 0; i < leftEntries.size() - 1; i++) {
				if (leftEntries.get(i + 1).getVal() - leftEntries.get(i).getVal() > 2) {
					leftSwingIndex = i + 1;
					break;
				}
			}
			lineDataSet = new LineDataSet(leftEntries, "测试折线图");
			lineDataSet.setSwingPoint(leftSwingIndex, secondSwingIndex,
					currentPage);
			lineDataSet.setAxisDependency(AxisDependency.LEFT);
		} else {
			lineDataSet = new LineDataSet(rightEntries, "测试折线图");
			lineDataSet.setSwingPoint(rightSwingIndex, firstSwingIndex,
					currentPage);
			lineDataSet.setAxisDependency(AxisDependency.RIGHT);

		}

		// The series from entries always takes rightSwingIndex and firstSwingIndex, whichever page
		// is current.
		freqData.setSwingPoint(rightSwingIndex, firstSwingIndex, currentPage);
		freqData.setDrawCircles(false);
		freqData.setDrawCubic(true);
		freqData.setDrawValues(false);
		freqData.setCubicIntensity(0.2f);
		freqData.setLineWidth(4f);
		freqData.setCircleSize(1.75f);
		freqData.setCircleColor(Color.WHITE);
		freqData.setColor(Color.parseColor("#FF6600"));
		freqData.setHighlightEnabled(true);
		freqData.setHighLightColor(Color.WHITE);
		// This series is always scaled on the left axis. On page 0 the other series uses the right
		// axis, so the two get independent ranges; on other pages they share the left axis.
		freqData.setAxisDependency(AxisDependency.LEFT);

		lineDataSet.setDrawCircles(false);
		lineDataSet.setDrawCubic(true);
		lineDataSet.setDrawValues(false);
		lineDataSet.setHighlightEnabled(true);
		lineDataSet.setCubicIntensity(0.2f);
		lineDataSet.setLineWidth(4f);
		lineDataSet.setCircleSize(1.75f);
		lineDataSet.setCircleColor(Color.WHITE);
		lineDataSet.setColor(Color.parseColor("#339966"));
		lineDataSet.setHighLightColor(Color.WHITE);

		lineDataSets.add(lineDataSet);
		lineDataSets.add(freqData);

		return new LineData(labels, lineDataSets);
	}

	private void setupFirstPage(View page) {
		firstChart = (LineChart) page.findViewById(R.id.chart1);

		ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
		LineData lineData = buildLineData(firstLabels, lineDataSets);

		styleChart(firstChart, lineData, Color.parseColor("#004146"));
	}

	/**
	 * Sets interaction, a theme background, axis colours, the data and the legend, then plays a
	 * 500 ms X animation. Calling it again on the same chart replaces its data and replays the
	 * animation.
	 */
	private void styleChart(LineChart mChart, LineData lineData,
			int backgroundColor) {
		mChart.setDrawBorders(false);
		mChart.setLogEnabled(true);
		mChart.setDescription("");
		mChart.setNoDataTextDescription("");

		mChart.setDrawGridBackground(false);
		mChart.setGridBackgroundColor(0x70FFFFFF);

		mChart.setTouchEnabled(true);

		mChart.setDragEnabled(true);
		// Dragging stays on while every form of zoom is off.
		mChart.setScaleEnabled(false);
		mChart.setPinchZoom(false);

		// mapType must not be null, since contentEquals is called on it. M5, M4 and M1 each pick
		// their own background, and any other value falls through to the fourth.
		String themeString = MyApplication.getInstance().mapType;
		if (themeString.contentEquals("M5"))
			mChart.setBackgroundResource(R.drawable.linechart_bg1);
		else if (themeString.contentEquals("M4"))
			mChart.setBackgroundResource(R.drawable.linechart_bg2);
		else if (themeString.contentEquals("M1"))
			mChart.setBackgroundResource(R.drawable.linechart_bg3);
		else
			mChart.setBackgroundResource(R.drawable.linechart_bg4);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxisPosition.BOTTOM);
		xAxis.setDrawLabels(false);
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawLabels(true);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setAxisLineColor(Color.parseColor("#1A7F82"));

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setTextColor(Color.WHITE);
		// Without a forced zero, each axis range can fit tightly around the data.
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawGridLines(false);
		leftAxis.setAxisLineColor(Color.parseColor("#1A7F82"));

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setTextColor(Color.WHITE);
		rightAxis.setStartAtZero(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.setAxisLineColor(Color.parseColor("#1A7F82"));

		mChart.setData(lineData);

		Legend l = mChart.getLegend();
		// With the legend disabled, the settings after this line have no visible effect unless it
		// is enabled again.
		l.setEnabled(false); // 是否显示
		l.setPosition(LegendPosition.BELOW_CHART_RIGHT); // 显示位置
		l.setForm(LegendForm.LINE); // 显示方式
		l.setFormSize(6f);
		l.setTextColor(Color.WHITE); // 颜色
		mChart.animateX(500);
	}

	/**
	 * Fills the two text views from string resources, then builds chart data from secondLabels.
	 */
	private void setupSecondPage(View page) {
		titleView = (TextView) page.findViewById(R.id.item_pager_text);
		titleView.setText(ResourceUtils.getStringById(context,
				R.string.return_train_and_direction));
		subtitleView = (TextView) page.findViewById(R.id.item_pager_text2);
		subtitleView.setText(ResourceUtils.getStringById(context,
				R.string.return_train_and_direction_explain));
		secondChart = (LineChart) page.findViewById(R.id.chart1);
		ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
		LineData lineData = buildLineData(secondLabels, lineDataSets);

		styleChart(firstChart, lineData, Color.parseColor("#004146"));
	}

	/**
	 * On page 0 the rightEntries argument becomes entries and the leftEntries argument becomes the
	 * rightEntries field. On page 1 the arguments land in entries and leftEntries. position
	 * becomes that page's swing index. The target chart must already exist from instantiateItem.
	 */
	public void updateData(ArrayList<String> labels,
			ArrayList<Entry> rightEntries, ArrayList<Entry> leftEntries,
			int position) {
		// Throws a NullPointerException if no page has been instantiated yet, because viewPager is
		// still null.
		currentPage = viewPager.getCurrentItem();
		switch (currentPage) {
		case 0:
			this.firstLabels = labels;
			this.entries = rightEntries;
			this.rightEntries = leftEntries;
			this.firstSwingIndex = position;
			styleChart(firstChart,
					buildLineData(labels, new ArrayList<LineDataSet>()),
					Color.parseColor("#004146"));
			break;
		case 1:
			this.secondLabels = labels;
			this.secondSwingIndex = position;
			this.entries = rightEntries;
			this.leftEntries = leftEntries;

			styleChart(secondChart,
					buildLineData(labels, new ArrayList<LineDataSet>()),
					Color.parseColor("#004146"));
			break;

		default:
			break;
		}

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each call inflates a new layout and overwrites pageView, so the field only refers to the
		// most recently created page.
		pageView = View.inflate(context, R.layout.linechartpsgeview, null);

		switch (position) {
		case 0:
			setupFirstPage(pageView);
			break;
		case 1:
			setupSecondPage(pageView);
			break;

		default:
			break;
		}
		// The container is kept so that updateData can ask which page is showing.
		this.viewPager = (ViewPager) container;
		container.addView(pageView);
		return pageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
