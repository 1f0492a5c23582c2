/*
 * Touch listener that calls goBack with the view given at construction for every touch event it
 * receives, whatever the action. It returns false, so the event stays unconsumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.StartEntry;

/*
 * 触摸返回
 */
public class StartEntryBackTouchListener implements View.OnTouchListener {
	final StartEntry activity;
	private final View view;

	public StartEntryBackTouchListener(StartEntry startEntry, View backView) {
		super();
		activity = startEntry;
		this.view = backView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.goBack(view);
		return false;
	}

}
