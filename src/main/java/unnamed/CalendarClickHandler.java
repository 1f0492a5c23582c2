/*
 * Handles a tap on a calendar cell by parsing the cell's date string into DatePopupWindow's static
 * year, month and day. It then either pages the calendar toward an adjacent month or marks the
 * day, records it as the selected date and closes the popup with its exit animation.
 */
package unnamed;

import com.example.kulangxiaoyu.views.myCalendar;

class CalendarClickHandler implements OnCalendarClickListener {
    final DatePopupWindow popupWindow;
    private final myCalendar calendar;

    CalendarClickHandler(DatePopupWindow instance, myCalendar calendar) {
        this.popupWindow = instance;
        this.calendar = calendar;
    }

    @Override
    public void onCellSelected(int d, int month, String date) {
        // The date must be year-month-day separated by dashes; the month is the text between the
        // first and last dash, so a string without two dashes fails to parse.
        DatePopupWindow.selectedMonth = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
        DatePopupWindow.selectedDay = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1));
        DatePopupWindow.selectedYear = Integer.parseInt(date.substring(0, date.indexOf("-")));

        // 点击相邻月份的日期时只翻页，否则选中该日期并关闭
        if ((calendar.getCalendarMonth() - DatePopupWindow.selectedMonth
                == 1)
                || (calendar.getCalendarMonth() - DatePopupWindow.selectedMonth
                == -11)) {
            calendar.lastMonth(); 
        } else if ((DatePopupWindow.selectedMonth - calendar.getCalendarMonth()
                == 1)
                || (DatePopupWindow.selectedMonth - calendar.getCalendarMonth()
                == -11)) {
            // Mirror of the wrap above: a tapped day in month 1 while the calendar shows month 12
            // gives 1 - 12 = -11 and pages forward.
            calendar.nextMonth();
        } else {
            calendar.clearAllBgColor();
            calendar.setCalendarDayBgColor(date, 2130837909);
            // selectedDate is only set here, so paging keeps the previous pick while the static
            // year, month and day already hold the tapped cell.
            DatePopupWindow.selectedDate = date;
            popupWindow.animateDismiss();
        }
    }
}
