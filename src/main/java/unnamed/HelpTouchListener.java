/*
 * Returns false for every touch on the help screen, reading nothing from the event or the stored
 * activity. Touches therefore still reach the views' normal click handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.HelpActivity;

/**
 *  页面上按钮触控事件监听器，不消费触控事件
 */
public class HelpTouchListener implements View.OnTouchListener {
	final HelpActivity activity;
	
	//将源activity和监听器对象建立关联
	public HelpTouchListener(HelpActivity helpActivity) {
		this.activity = helpActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
