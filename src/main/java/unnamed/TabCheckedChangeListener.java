/*
 * Switches VedioActivity between its two tabs. The checked tab gets a solid colour and the other a
 * background resource, both chosen by the app's map type; then the video class is changed and the
 * list is reset and reloaded. Ids other than the two tabs do nothing.
 */
package unnamed;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.vedio.VedioActivity;

public class TabCheckedChangeListener implements OnCheckedChangeListener {
	final VedioActivity activity;

	public TabCheckedChangeListener(VedioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		if (checkedId == R.id.rb_tab_all) {
			// Map types M5, M1 and M4 each have their own colour and resource pair, matched
			// case-sensitively; any other type uses color_28 with its own resource.
			if(MyApplication.getInstance().mapType.contentEquals("M5")) {
				VedioActivity.getAllTabButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_3b));
				VedioActivity.getHotTabButton(activity).setBackgroundResource(2130838779);
			} else if(MyApplication.getInstance().mapType.contentEquals("M1")) {
				VedioActivity.getAllTabButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_39));
				VedioActivity.getHotTabButton(activity).setBackgroundResource(2130838777);
			} else if(MyApplication.getInstance().mapType.contentEquals("M4")) {
				VedioActivity.getAllTabButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_3a));
				VedioActivity.getHotTabButton(activity).setBackgroundResource(2130838778);
			} else {
				VedioActivity.getAllTabButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_28));
				VedioActivity.getHotTabButton(activity).setBackgroundResource(2130838776);
			}
		
			// The all tab requests class "hot", while the hot tab below requests "last".
			VedioActivity.setVideoClass(activity, "hot");
		
			// Page goes back to 1 and the adapter to null before loading, so VideoPageCallback
			// builds a new adapter for the first page instead of appending to the previous tab's
			// rows.
			VedioActivity.setPage(activity, 1);

			VedioActivity.setAdapter(activity, null);
			
			activity.loadVideos();
		} else if (checkedId == R.id.rb_tab_hot) {
			// Same colour choice as above with the roles swapped, so the hot tab is now the solid
			// one.
			if(MyApplication.getInstance().mapType.contentEquals("M5")) {
				VedioActivity.getAllTabButton(activity).setBackgroundResource(2130838779);
				VedioActivity.getHotTabButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_3b));
			} else if(MyApplication.getInstance().mapType.contentEquals("M1")) {
				VedioActivity.getAllTabButton(activity).setBackgroundResource(2130838777);
				VedioActivity.getHotTabButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_39));
			} else if(MyApplication.getInstance().mapType.contentEquals("M4")) {
				VedioActivity.getAllTabButton(activity).setBackgroundResource(2130838778);
				VedioActivity.getHotTabButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_3a));
			} else {
				VedioActivity.getAllTabButton(activity).setBackgroundResource(2130838776);
				VedioActivity.getHotTabButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.color_28));
			}

			VedioActivity.setVideoClass(activity, "last");
			VedioActivity.setPage(activity,1);

			VedioActivity.setAdapter(activity,null);
			
			activity.loadVideos();
		}
	}
}
