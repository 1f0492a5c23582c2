/*
 * Runnable that dismisses the user main page's popup window; the popup must already exist when it
 * runs.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.PersonmainActiviity;

public class PersonmainDismissRunnable implements Runnable {
	final PersonmainActiviity activity;
	
	public PersonmainDismissRunnable(PersonmainActiviity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		PersonmainActiviity.getPopupWindow(this.activity).dismiss();
	}
}
