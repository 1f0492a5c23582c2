package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.SportplanActivity;
import com.example.kulangxiaoyu.fragment.HealthyFragment;

/**
 * Click handler for the five plan buttons in HealthyFragment's plan popup.
 */
public class HealthyCheckListener implements View.OnClickListener {
	final HealthyFragment fragment;

	public HealthyCheckListener(HealthyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		// Every button is reset to the unselected drawable first, so at most one shows as selected
		// afterwards.
		HealthyFragment.getPlanButton1(fragment).setButtonDrawable(R.drawable.rb_health_selector);
		HealthyFragment.getPlanButton2(fragment).setButtonDrawable(R.drawable.rb_health_selector);
		HealthyFragment.getPlanButton3(fragment).setButtonDrawable(R.drawable.rb_health_selector);
		HealthyFragment.getPlanButton4(fragment).setButtonDrawable(R.drawable.rb_health_selector);
		HealthyFragment.getPlanButton5(fragment).setButtonDrawable(R.drawable.rb_health_selector);
		
		switch (v.getId()) {
		case R.id.mrl_shoukuan:
			// The selected drawable name is "rb_select_" followed by the lower-cased theme name.
			// selectedPlanId records which button was chosen.
			StyleUtils.setButtonDrawable2(fragment.getActivity(), "rb_select_"+HealthyFragment.getThemeName(fragment).toLowerCase(), HealthyFragment.getPlanButton1(fragment));
			fragment.selectedPlanId = R.id.mrl_shoukuan;
			break;
		case R.id.mrl_shoukuan2:
			StyleUtils.setButtonDrawable2(fragment.getActivity(), "rb_select_"+HealthyFragment.getThemeName(fragment).toLowerCase(), HealthyFragment.getPlanButton2(fragment));
			fragment.selectedPlanId = R.id.mrl_shoukuan2;
			break;
		case R.id.mrl_shoukuan3:
			StyleUtils.setButtonDrawable2(fragment.getActivity(), "rb_select_"+HealthyFragment.getThemeName(fragment).toLowerCase(), HealthyFragment.getPlanButton3(fragment));
			fragment.selectedPlanId = R.id.mrl_shoukuan3;
			break;
		case R.id.mrl_shoukuan4:
			StyleUtils.setButtonDrawable2(fragment.getActivity(), "rb_select_"+HealthyFragment.getThemeName(fragment).toLowerCase(), HealthyFragment.getPlanButton4(fragment));
			fragment.selectedPlanId = R.id.mrl_shoukuan4;
			break;
		// Only the fifth button goes further: it opens SportplanActivity with request code 0 and
		// closes the popup.
		case R.id.mrl_shoukuan5:
			StyleUtils.setButtonDrawable2(fragment.getActivity(), "rb_select_"+HealthyFragment.getThemeName(fragment).toLowerCase(), HealthyFragment.getPlanButton5(fragment));
			fragment.selectedPlanId = R.id.mrl_shoukuan5;
			 
			Intent intent =new Intent(fragment.getActivity(),SportplanActivity.class);
			fragment.startActivityForResult(intent, 0);
			HealthyFragment.getPlanPopup(fragment).dismiss();
			break;
		default:
			break;
		}

	}
}
