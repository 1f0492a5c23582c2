/*
 * Keeps the popup's header in step with the calendar: on each month change it writes the year and
 * month with their unit characters and resets the text colour to white.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

/**
 * 日历数据改变的事件处理
 *
 */
class CalendarDateChangedHandler implements OnCalendarDateChangedListener {
    final DatePopupWindow popupWindow;
    private final TextView dateView;

    CalendarDateChangedHandler(DatePopupWindow instance, TextView dateView) {
        this.popupWindow = instance;
        this.dateView = dateView;
    }

    @Override
    public void onMonthChanged(int year, int month) {
        dateView.setText(year + "年" + month + "月");
        dateView.setTextColor(Color.WHITE);
    }
}
