/*
 * Builds a month calendar entirely in code: a weekday title row and a 6 by 7 grid of cells, each
 * holding a day number and a small mark view pinned to its bottom. showCalendar walks 42
 * consecutive days from the Sunday on or before the 1st. It writes each date string into
 * calendarData and each day number into its cell, and colours today, this month and neighbouring
 * days differently. Cell backgrounds and marks come from two maps keyed by date string. These are
 * reapplied on every fill and every map change, so they follow the date across month changes.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CalendarClickListener;
import unnamed.OnCalendarClickListener;
import unnamed.OnCalendarDateChangedListener;

/**
 * 月历：一行星期标题，下面6行×7列的日期格子（周日开始），前后补上相邻月份的日期。
 * 每个格子的日期（yyyy-MM-dd）存在 calendarData[行][列]，点击格子时交给 OnCalendarClickListener，
 * 翻月时通知 OnCalendarDateChangedListener。
 */
public class myCalendar extends LinearLayout {

	/**
	 * Six rows are needed because a 31-day month that starts on a Saturday spans six weeks.
	 */
	private static final int ROWS = 6;
	private static final int COLS = 7;
	private static final String[] WEEK_TITLES = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Every key in calendarData and in both maps uses this pattern; dates passed in any other form
	 * never match a cell.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private LinearLayout grid;
	private RelativeLayout[][] cells = new RelativeLayout[ROWS][COLS];
	private TextView[][] dayTexts = new TextView[ROWS][COLS];
	private View[][] markViews = new View[ROWS][COLS];
	private String[][] calendarData = new String[ROWS][COLS];

	private int calendarYear;
	/** 1到12 */
	private int calendarMonth;

	/** 日期 -> 格子的背景图 */
	private Map<String, Integer> dayBgColorMap = new HashMap<String, Integer>();
	/** 日期 -> 标记的背景图，0 用默认的圆点 */
	private Map<String, Integer> marksMap = new HashMap<String, Integer>();

	private OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	public myCalendar(Context context) {
		super(context);
		init(context);
	}

	public myCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public myCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// Rows are 36 dp and marks 4 dp, converted to pixels for this screen.
		int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
				getResources().getDisplayMetrics());
		int markSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				getResources().getDisplayMetrics());

		LinearLayout titleRow = new LinearLayout(context);
		titleRow.setOrientation(HORIZONTAL);
		for (int col = 0; col < COLS; col++) {
			TextView title = new TextView(context);
			title.setText(WEEK_TITLES[col]);
			title.setGravity(Gravity.CENTER);
			title.setTextColor(Color.WHITE);
			// Width 0 with weight 1 splits the row into seven equal columns.
			titleRow.addView(title, new LinearLayout.LayoutParams(0, rowHeight, 1));
		}
		addView(titleRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));

		// 格子的父布局是行，行的父布局是grid，CalendarClickListener 按这两层的下标找到日期
		grid = new LinearLayout(context);
		grid.setOrientation(VERTICAL);
		CalendarClickListener clickListener = new CalendarClickListener(this);
		for (int row = 0; row < ROWS; row++) {
			LinearLayout rowLayout = new LinearLayout(context);
			rowLayout.setOrientation(HORIZONTAL);
			for (int col = 0; col < COLS; col++) {
				RelativeLayout cell = new RelativeLayout(context);
				TextView dayText = new TextView(context);
				dayText.setGravity(Gravity.CENTER);
				cell.addView(dayText, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
				View mark = new View(context);
				RelativeLayout.LayoutParams markParams = new RelativeLayout.LayoutParams(markSize, markSize);
				markParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				markParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				// The mark sits centred, one mark size above the cell's bottom edge.
				markParams.bottomMargin = markSize;
				cell.addView(mark, markParams);
				// One listener object is shared by all 42 cells.
				cell.setOnClickListener(clickListener);
				rowLayout.addView(cell, new LinearLayout.LayoutParams(0, rowHeight, 1));
				cells[row][col] = cell;
				dayTexts[row][col] = dayText;
				markViews[row][col] = mark;
			}
			grid.addView(rowLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
		}
		addView(grid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from 0, while this class counts from 1.
		showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	/** 显示某年某月（月份1到12） */
	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time, so only year, month and day are set.
		calendar.clear();
		calendar.set(year, month - 1, 1);
		// 第一格是本月1号所在那一周的周日
		calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		String today = dateFormat.format(new Date());
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				String date = dateFormat.format(calendar.getTime());
				calendarData[row][col] = date;
				TextView dayText = dayTexts[row][col];
				dayText.setText(Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));
				// Days from the neighbouring months are greyed.
				boolean inMonth = calendar.get(Calendar.MONTH) == month - 1;
				if (date.equals(today)) {
					// Today's colour wins over the month check, even when today falls in a
					// neighbouring month's cell.
					dayText.setTextColor(Color.rgb(255, 155, 55));
				} else if (inMonth) {
					dayText.setTextColor(Color.WHITE);
				} else {
					dayText.setTextColor(Color.GRAY);
				}
				applyCellBackground(row, col);
				// Adding a day carries over month and year ends by itself.
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	private void applyCellBackground(int row, int col) {
		String date = calendarData[row][col];
		Integer bg = dayBgColorMap.get(date);
		if (bg != null) {
			cells[row][col].setBackgroundResource(bg);
		} else {
			// Cells with no entry are cleared, so a background from the previous month does not
			// stay on the same cell.
			cells[row][col].setBackgroundColor(Color.TRANSPARENT);
		}
		Integer mark = marksMap.get(date);
		View markView = markViews[row][col];
		if (mark == null) {
			markView.setVisibility(View.GONE);
		} else {
			markView.setVisibility(View.VISIBLE);
			// 0 draws the default orange dot; any other value is used as a drawable resource.
			if (mark == 0) {
				markView.setBackgroundColor(Color.rgb(255, 155, 55));
			} else {
				markView.setBackgroundResource(mark);
			}
		}
	}

	private void refreshBackgrounds() {
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				applyCellBackground(row, col);
			}
		}
	}

	private void onMonthChanged() {
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onMonthChanged(calendarYear, calendarMonth);
		}
	}

	public void nextMonth() {
		// December rolls to January of the next year; the listener hears of the change after the
		// grid is refilled.
		if (calendarMonth == 12) {
			showCalendar(calendarYear + 1, 1);
		} else {
			showCalendar(calendarYear, calendarMonth + 1);
		}
		onMonthChanged();
	}

	public void lastMonth() {
		// January rolls back to December of the previous year.
		if (calendarMonth == 1) {
			showCalendar(calendarYear - 1, 12);
		} else {
			showCalendar(calendarYear, calendarMonth - 1);
		}
		onMonthChanged();
	}

	/** 给某一天（yyyy-MM-dd）设置背景图，如选中的日期 */
	public void setCalendarDayBgColor(String date, int drawableRes) {
		// A later call for the same date replaces the earlier background.
		dayBgColorMap.put(date, drawableRes);
		refreshBackgrounds();
	}

	public void clearAllBgColor() {
		// Marks are left as they are; only backgrounds are removed.
		dayBgColorMap.clear();
		refreshBackgrounds();
	}

	/** 标记一组日期，id 是标记的背景图，0 为默认圆点 */
	public void addMarks(List<String> dates, int id) {
		for (String date : dates) {
			// A date that is marked again takes the newer id.
			marksMap.put(date, id);
		}
		refreshBackgrounds();
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		this.onCalendarClickListener = listener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
		this.onCalendarDateChangedListener = listener;
	}

	/**
	 * These static accessors hand out the click listener and the live calendarData array of a
	 * given calendar.
	 */
	public static OnCalendarClickListener getOnCalendarClickListener(myCalendar calendar) {
		return calendar.onCalendarClickListener;
	}

	public static String[][] getCalendarData(myCalendar calendar) {
		return calendar.calendarData;
	}
}
