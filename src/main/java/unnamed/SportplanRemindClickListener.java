/*
 * On a click, shows the activity's reminder options when the remind checkbox is checked and hides
 * them otherwise. It then stores the checkbox state under the REMIND_SWITCH preference key.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.SportplanActivity;
import com.example.kulangxiaoyu.beans.MyContans;

public class SportplanRemindClickListener implements View.OnClickListener {
	final SportplanActivity activity;

	public SportplanRemindClickListener(SportplanActivity sportplanActivity) {
		activity = sportplanActivity;
	}

	public void onClick(View v) {
		if (SportplanActivity.getRemindBox(activity).isChecked()) {
			SportplanActivity.getOptionsLayout(activity)
					.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the layout's space, so the screen does not reflow when reminders are
			// turned off.
			SportplanActivity.getOptionsLayout(activity)
					.setVisibility(View.INVISIBLE);
		}	
		PrefUtils.putBoolean(activity,
				MyContans.REMIND_SWITCH, SportplanActivity.getRemindBox(activity).isChecked());
	}

}
