/*
 * Touch listener for the personal data screen that returns false for every event, so touches are
 * never consumed and reach the normal view handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.PersonaldataActivity;

public class PersonaldataTouchListener implements View.OnTouchListener {
	final PersonaldataActivity activity;
	
	public PersonaldataTouchListener(PersonaldataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
