/*
 * Moves the calendar shown in DatePopupWindow back by one month on each click of the
 * previous-month button.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.example.kulangxiaoyu.views.myCalendar;

class PreviousMonthClickListener implements OnClickListener {
    final DatePopupWindow popupWindow;
    private final myCalendar calendar;

    PreviousMonthClickListener(DatePopupWindow instance, myCalendar calendar) {
        this.popupWindow = instance;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View view) {
        calendar.lastMonth();
    }
}
