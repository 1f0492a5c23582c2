package unnamed;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.vedio.VedioActivity;

/**
 * Switches between the hot and latest tabs, restyles both and reloads.
 */
public class TabCheckedChangeListener implements OnCheckedChangeListener {
	final VedioActivity activity;

	public TabCheckedChangeListener(VedioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// The checked tab gets the style color and the other the style drawable; styles other than
		// M5, M1 and M4 use the default pair.
		if (checkedId == R.id.rb1) {
			if(MyApplication.getInstance().mapType.contentEquals("M5")) {
				VedioActivity.getHotTab(activity).setBackgroundColor(activity.getResources().getColor(2131099707));
				VedioActivity.getLatestTab(activity).setBackgroundResource(2130838779);
			} else if(MyApplication.getInstance().mapType.contentEquals("M1")) {
				VedioActivity.getHotTab(activity).setBackgroundColor(activity.getResources().getColor(2131099705));
				VedioActivity.getLatestTab(activity).setBackgroundResource(2130838777);
			} else if(MyApplication.getInstance().mapType.contentEquals("M4")) {
				VedioActivity.getHotTab(activity).setBackgroundColor(activity.getResources().getColor(2131099706));
				VedioActivity.getLatestTab(activity).setBackgroundResource(2130838778);
			} else {
				VedioActivity.getHotTab(activity).setBackgroundColor(activity.getResources().getColor(2131099688));
				VedioActivity.getLatestTab(activity).setBackgroundResource(2130838776);
			}
		
			// The sort changes and the page goes back to 1 before loading.
			VedioActivity.setSortBy(activity, "hot");
		
			VedioActivity.setPage(activity, 1);

			// With no adapter, the first page replaces the list.
			VedioActivity.setVedioAdapter(activity, null);
			
			activity.loadVideoList();
		} else if (checkedId == R.id.rb2) {
			if(MyApplication.getInstance().mapType.contentEquals("M5")) {
				VedioActivity.getHotTab(activity).setBackgroundResource(2130838779);
				VedioActivity.getLatestTab(activity).setBackgroundColor(activity.getResources().getColor(2131099707));
			} else if(MyApplication.getInstance().mapType.contentEquals("M1")) {
				VedioActivity.getHotTab(activity).setBackgroundResource(2130838777);
				VedioActivity.getLatestTab(activity).setBackgroundColor(activity.getResources().getColor(2131099705));
			} else if(MyApplication.getInstance().mapType.contentEquals("M4")) {
				VedioActivity.getHotTab(activity).setBackgroundResource(2130838778);
				VedioActivity.getLatestTab(activity).setBackgroundColor(activity.getResources().getColor(2131099706));
			} else {
				VedioActivity.getHotTab(activity).setBackgroundResource(2130838776);
				VedioActivity.getLatestTab(activity).setBackgroundColor(activity.getResources().getColor(2131099688));
			}

			// The latest tab sorts by "last".
			VedioActivity.setSortBy(activity, "last");
			VedioActivity.setPage(activity,1);

			VedioActivity.setVedioAdapter(activity,null);
			
			activity.loadVideoList();
		}
	}
}
