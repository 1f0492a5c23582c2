/*
 * Tracks the single selected row of BindingDeviceActivity's device list in its selectedIndex field
 * and passes that index to the device adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

/**
 * Picks a found sensor on the binding screen; picking it again unpicks it.
 */
public class BindingItemClickListener implements AdapterView.OnItemClickListener {
	final BindingDeviceActivity activity;

	public BindingItemClickListener(BindingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// -1 means no row is selected; tapping row 2 twice goes 2, then -1.
		activity.selectedIndex = activity.selectedIndex == position ? -1 : position;
		BindingDeviceActivity.getDeviceAdapter(activity).setSelected(activity.selectedIndex);
	}
}
