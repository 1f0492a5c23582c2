/*
 * Click handler that, on any click, asks the given ChangCiPagerAdapter to open its share activity
 * through a static call.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.adapter.ChangCiPagerAdapter;

public class ChangCiPagerClickListener implements View.OnClickListener {
	final ChangCiPagerAdapter adapter;

	public ChangCiPagerClickListener(ChangCiPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		ChangCiPagerAdapter.openShareActivity(adapter);
	}
}
