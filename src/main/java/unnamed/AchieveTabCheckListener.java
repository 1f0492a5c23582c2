/*
 * Maps the achievement tab group's checked radio to pages. The steps tab shows the popup, scrolls
 * to page 0 and dismisses the popup one second later. The time tab scrolls to page 1. The health
 * tab opens another screen and then moves the check back to the time tab.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.widget.RadioGroup;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.WarterFallActivity;
import com.example.kulangxiaoyu.fragment.AchieveFragment;

public class AchieveTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final AchieveFragment fragment;

	public AchieveTabCheckListener(AchieveFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup checkedGroup, int checkedItem) {
		if(checkedItem == R.id.rb_shareheath_steps){
			AchieveFragment.showPopupFor(fragment, AchieveFragment.getTabGroup(fragment));
			AchieveFragment.getViewPager(fragment).setCurrentItem(0, true);
			// A Handler built with no Looper uses the calling thread's, here the one delivering
			// the check event; 1 * 1000 gives a 1000 ms delay.
			new Handler().postDelayed(new AchieveDismissTask(this), 1 * 1000);
		}
		else if(checkedItem == R.id.rb_shareheath_time){
			AchieveFragment.getViewPager(fragment).setCurrentItem(1, true);
		}
		else if(checkedItem == R.id.rb_health){
			Intent intent =new Intent(fragment.getActivity(),WarterFallActivity.class);
			fragment.startActivity(intent);
			// Checking the time tab re-enters this method with rb_shareheath_time, which scrolls
			// the pager to page 1.
			AchieveFragment.getTabGroup(fragment).check(R.id.rb_shareheath_time);
		}
	}

}
