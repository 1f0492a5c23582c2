/*
 * Touch listener for the user main page that returns false for every event, so no touch is
 * consumed and the view handles it normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.PersonmainActiviity;

public class PersonmainTouchListener implements View.OnTouchListener {
	final PersonmainActiviity activity;
	
	public PersonmainTouchListener(PersonmainActiviity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
