/*
 * Starts the health share screen with the current totals as extras, and saves a snapshot of the
 * chart container on the application object.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.kulangxiaoyu.activity.ShareHealthActivity;
import com.example.kulangxiaoyu.fragment.HealthyFragment;

public class HealthyShareClickListener implements View.OnClickListener {
	final HealthyFragment fragment;

	public HealthyShareClickListener(HealthyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The extras and bitmap are captured on each click, so each share shows the current values.
		Intent intent = new Intent(fragment.getActivity(),ShareHealthActivity.class);
		// Integer division by 60 drops the remainder, e.g. 125 gives 2.
		intent.putExtra("sportduration", HealthyFragment.getTotalDuration(fragment) / 60);
		intent.putExtra("caloriTotal", HealthyFragment.getTotalCalories(fragment));
		intent.putExtra("totaltimes", HealthyFragment.getTotalStrokes(fragment));
		// The bitmap is stored before startActivity is called.
		HealthyFragment.getApp(fragment).setBitmap(CommonUtils.getViewBitmap(HealthyFragment.getChartContainer(fragment)));
		fragment.startActivity(intent);
	}

}
