/*
 * Receives the province and city picked in the selection dialog and reaches the activity through
 * the owning load task. It stores the two values joined together as the address and shows that
 * address.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.PersonaldataActivity;

class PersonaldataSelectCallback implements TwoValueCallback {
	final PersonaldataLoadTask task;
	
	PersonaldataSelectCallback(PersonaldataLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void onValuesSelected(String province, String city) {
		PersonaldataActivity.setAddress(this.task.activity, province + city);
		PersonaldataActivity.getAddressText(this.task.activity).setText(PersonaldataActivity.getAddress(this.task.activity));
	}
}
