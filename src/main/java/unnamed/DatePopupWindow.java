/*
 * Shows a full-screen calendar picker at the bottom of a parent view and keeps the chosen date in
 * static fields shared by every instance. The constructor builds and shows the window, restores
 * the last picked month if one exists, then wires the calendar and header listeners. Closing goes
 * through animateDismiss, which plays an exit animation and dismisses only when it ends; because
 * CalendarClickHandler writes the static fields, a later instance reopens on the same month.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.myCalendar;

import java.util.ArrayList;
import java.util.List;

public class DatePopupWindow extends PopupWindow {
	private View contentView;
	/**
	 * Set by CalendarClickHandler on every cell tap, including taps that only page to an adjacent
	 * month.
	 */
	public static int selectedMonth;
	public static int selectedDay;
	public static int selectedYear;
	/**
	 * Dash-separated year-month-day string of the last confirmed pick; stays null until a day in
	 * the shown month is tapped.
	 */
	public static String selectedDate = null;
	
	Context context;

	public DatePopupWindow(Context context, View parent) {
		
		this.context = context;

		contentView = View.inflate(context, 2130903249, null);
		contentView.startAnimation(AnimationUtils.loadAnimation(context,
                2130968577));

		RelativeLayout root_layout = (RelativeLayout) contentView
				.findViewById(R.id.datepicker_full_layout);
		// A touch released on the root layout itself closes the popup, since DismissTouchListener
		// consumes every event and animates out on ACTION_UP.
		root_layout.setOnTouchListener(new DismissTouchListener(this));

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		this.setContentView(contentView);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		final TextView dateView = (TextView) contentView.findViewById(R.id.text_header_date);
		final myCalendar calendar = (myCalendar) contentView.findViewById(R.id.calendar);
		LinearLayout datepicker_bg_layout=(LinearLayout) contentView.findViewById(R.id.datepicker_bg_layout);
		// For any map type other than "ku", compared case-insensitively, the background colour is
		// looked up by name; for example mapType "M5" gives "bg_popuwindow_m5".
		if(!MyApplication.getInstance().mapType.toLowerCase().equalsIgnoreCase("ku")){
			StyleUtils.setBackgroundColorById(context
					,"bg_popuwindow_"+ MyApplication.getInstance().mapType.toLowerCase(), datepicker_bg_layout);
		}
		dateView.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
		// When a date was picked before, its year and month are parsed from the dash-separated
		// string to show that month and highlight the day, replacing the header text set just
		// above.
		if(selectedDate != null){
			int year = Integer.parseInt(selectedDate.substring(0, selectedDate.indexOf("-")));
			int month = Integer.parseInt(selectedDate.substring(selectedDate.indexOf("-") + 1, selectedDate.lastIndexOf("-")));
			dateView.setText(year + "年" + month + "月");
			calendar.showCalendar(year, month);
			calendar.setCalendarDayBgColor(selectedDate, 2130837909);
		}

		List<String> markDates = new ArrayList<String>(); // 设置标记列表
		markDates.add("2014-04-01");
		markDates.add("2014-04-02");
		// Two fixed date strings are marked with type 0 on every opening, independent of the
		// selection.
		calendar.addMarks(markDates, 0);

		calendar.setOnCalendarClickListener(new CalendarClickHandler(this, calendar));
		calendar.setOnCalendarDateChangedListener(new CalendarDateChangedHandler(this, dateView));
		RelativeLayout previous = (RelativeLayout) contentView.findViewById(R.id.btn_pre_month);
		previous.setOnClickListener(new PreviousMonthClickListener(this, calendar));
		RelativeLayout next = (RelativeLayout) contentView.findViewById(R.id.btn_next_month);
		next.setOnClickListener(new NextMonthClickListener(this, calendar));
		
	}
	
	
	/**
	 * Plays the exit animation on the content view and lets AnimationEndDismissListener dismiss
	 * the window when it ends, so the popup stays visible throughout the animation; both the
	 * background touch and a day selection close the popup this way.
	 */
	public void animateDismiss() {
		Animation anim = AnimationUtils.loadAnimation(context, 2130968578);	
        anim.setAnimationListener(new AnimationEndDismissListener(this));
        contentView.startAnimation(anim);
 	}
	
}
