/*
 * Advances the calendar shown in DatePopupWindow by one month on each click of the next-month
 * button.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.example.kulangxiaoyu.views.myCalendar;

/**
 * 日历下一个月事件
 *
 */
class NextMonthClickListener implements OnClickListener {
    final DatePopupWindow popupWindow;
    private final myCalendar calendar;
    NextMonthClickListener(DatePopupWindow instance, myCalendar calendar) {
        this.popupWindow = instance;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        calendar.nextMonth();
    }
}
