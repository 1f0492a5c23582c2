/*
 * Wheel adapter that supplies the 24 hour labels for the sport plan reminder time. The constructor
 * fills the labels with two-digit text, so 7 becomes "07" and 15 stays "15". It also points the
 * base adapter at the wheel_text_item text view. The other overrides defer to the base class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.activity.SportplanActivity;

/*
 * 时间提醒
 */
public class SportplanHourAdapter extends TextWheelAdapter {
	final SportplanActivity activity;
	final String[] hours = new String[24];
	public SportplanHourAdapter(SportplanActivity sportplanActivity, Context context) {
		super(context, R.layout.wheel_text_item, 0);
		activity = sportplanActivity;
		for (int i = 0; i < hours.length; i++) {
			// Formatting hours
			if (i < 10) {
				hours[i] = "0" + String.valueOf(i);
			} else {
				hours[i] = String.valueOf(i);
			}
		}
		setTextId(R.id.wheel_text_item_tx);
	}

	@Override
	public int getItemsCount() {
		return hours.length;
	}

	@Override
	public View getItemView(int index, View cachedView, ViewGroup parent) {
		return super.getItemView(index, cachedView, parent);
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Valid indexes are 0 to 23; anything else throws ArrayIndexOutOfBoundsException.
		return hours[index];
	}

	@Override
	public void onItemChanged(int index) {
		super.onItemChanged(index);
	}

}
