/*
 * Wheel adapter that supplies the 60 minute labels for the sport plan reminder time. The
 * constructor pads minutes below ten with a zero, so 5 becomes "05" and 42 stays "42". It also
 * points the base adapter at the wheel_text_item text view. The other overrides defer to the base
 * class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.activity.SportplanActivity;

/*
 * 分钟提醒
 */
public class SportplanMinuteAdapter extends TextWheelAdapter {
	final SportplanActivity activity;
	final String[] minutes = new String[60];

	public SportplanMinuteAdapter(SportplanActivity sportplanActivity, Context context) {
		super(context, R.layout.wheel_text_item, 0);
		activity = sportplanActivity;
		for (int i = 0; i < minutes.length; i++) {
			// 格式化分钟
			if (i < 10) {
				minutes[i] = "0" + String.valueOf(i);
			} else {
				minutes[i] = String.valueOf(i);
			}
		}
		setTextId(R.id.wheel_text_item_tx);
	}

	@Override
	public int getItemsCount() {
		return minutes.length;
	}

	@Override
	public View getItemView(int index, View cachedView, ViewGroup parent) {
		return super.getItemView(index, cachedView, parent);
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Valid indexes are 0 to 59; anything else throws ArrayIndexOutOfBoundsException.
		return minutes[index];
	}

	@Override
	public void onItemChanged(int index) {
		super.onItemChanged(index);
	}

}
