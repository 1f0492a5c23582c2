/*
 * Loads province data off the UI thread and then opens a province and city selection dialog.
 * doInBackground builds the province map and the list for key "0" through PersonaldataLoader and
 * stores both on the activity. onPostExecute replaces a null map or list with an empty one, so the
 * dialog always gets non-null data, then shows InfoSelectDialog with a callback that writes the
 * chosen address.
 */
package unnamed;

import android.os.AsyncTask;

import com.example.kulangxiaoyu.activity.PersonaldataActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonaldataLoadTask extends AsyncTask<Void, Void, Void> {
	final PersonaldataActivity activity;

	public PersonaldataLoadTask(PersonaldataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		PersonaldataLoader personaldataLoader = new PersonaldataLoader(this.activity);
		PersonaldataActivity.setProvinceMap(this.activity, personaldataLoader.loadProvinceMap());
		PersonaldataActivity.setProvinceList(this.activity, personaldataLoader.loadProvinceList("0"));
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		super.onPostExecute(v);
		
		if (PersonaldataActivity.getProvinceMap(this.activity) == null) {
			PersonaldataActivity.setProvinceMap(this.activity, new HashMap<String, String>());
		}
		if (PersonaldataActivity.getProvinceList(this.activity) == null) {
			PersonaldataActivity.setProvinceList(this.activity, new ArrayList<String>());
		}
		
		new InfoSelectDialog(this.activity, PersonaldataActivity.getProvinceMap(this.activity),
				PersonaldataActivity.getProvinceList(this.activity), new PersonaldataSelectCallback(this)).show();
	}
}
