/*
 * Touch listener that dismisses the StartEntry data popup on any touch event and returns false,
 * leaving the event unconsumed for the view it is set on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.StartEntry;

/*
 * 退出弹窗
 */
public class StartEntryDismissTouchListener implements View.OnTouchListener {
	final StartEntry activity;

	public StartEntryDismissTouchListener(StartEntry startEntry) {
		activity = startEntry;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		StartEntry.getDataPopup(activity).dismiss();
		return false;
	}

}
