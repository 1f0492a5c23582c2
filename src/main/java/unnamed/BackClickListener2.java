/*
 * Sends a click back to SettingActivity.goBack, passing the view given at construction rather than
 * the clicked one.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.SettingActivity;

public class BackClickListener2 implements View.OnClickListener {
	final SettingActivity activity;
	private final View view;

	public BackClickListener2(SettingActivity activity, View parent) {
		this.activity = activity;
		this.view = parent;

	}

	@Override
	public void onClick(View v) {
		// The stored parent view is passed, not v, so goBack always gets the same view whatever
		// was clicked.
		activity.goBack(view);		
	}
}
