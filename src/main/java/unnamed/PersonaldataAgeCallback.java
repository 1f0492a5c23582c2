/*
 * Shows the picked sport age with the year unit and stores it on the personal data screen as an
 * integer.
 */
package unnamed;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.PersonaldataActivity;

public class PersonaldataAgeCallback implements SingleValueCallback {
	final PersonaldataActivity activity;
	
	public PersonaldataAgeCallback(PersonaldataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onValueSelected(String age) {
		// A pick of "0" is shown and stored as 1; parseInt throws if the value is not a whole
		// number.
		if ("0".equals(age)) {
			age = "1";
		}
		PersonaldataActivity.getSportAgeText(this.activity).setText(age + "  " 
				+ this.activity.getResources().getString(R.string.year));
		PersonaldataActivity.setSportAge(this.activity, Integer.parseInt(age));
	}
}
