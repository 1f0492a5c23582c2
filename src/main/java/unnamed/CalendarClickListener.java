/*
 * Turns a click on a calendar cell view into a cell callback. It finds the clicked view's index
 * among its row's children, then that row's index among the grid's children, and passes both, with
 * the matching entry of the calendar's data array, to the calendar's click listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.example.kulangxiaoyu.views.myCalendar;

public class CalendarClickListener implements View.OnClickListener{

	public CalendarClickListener(myCalendar calendar) {
		this.calendar = calendar;
	}

	final myCalendar calendar;

	@Override
	public void onClick(View v) {
	    /** 点击处理事件 */
	     
	    //获取在行中的位置
	    ViewGroup vg = (ViewGroup)v.getParent();
	    int cellID = 0;
	    for (int i = 0; i < vg.getChildCount(); i++) {
	        if (v.equals(vg.getChildAt(i))) {
	            cellID = i;
	            break;
	        }
	    }
	     
	    //获取行在父布局中的位置
	    ViewGroup vgParent = (ViewGroup)vg.getParent();
	    int rowID = 0;
	    for (int i = 0; i < vgParent.getChildCount(); i++) {
	        if (vg.equals(vgParent.getChildAt(i))) {
	        	rowID = i;
	            break;
	        }
	    }
	     
	    // With no listener registered the click is dropped; otherwise the same row and cell
	    // indices pick the date string from the calendar's data.
	    if (myCalendar.getOnCalendarClickListener(calendar) != null) {
	    	myCalendar.getOnCalendarClickListener(calendar).onCellSelected(rowID, cellID, myCalendar.getCalendarData(calendar)[rowID][cellID]);
	    }
	}
}
