/*
 * Click handler for the five sport-plan radio buttons of the healthy fragment. Every click first
 * resets all five to the default selector, then gives the clicked one a skin-specific drawable and
 * stores its id in selectedPlanId. The custom plan also opens the sport plan screen for a result
 * and closes the goal popup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.SportplanActivity;
import com.example.kulangxiaoyu.fragment.HealthyFragment;

public class HealthyCheckListener implements View.OnClickListener {
	final HealthyFragment fragment;

	public HealthyCheckListener(HealthyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		// Resetting all five first leaves at most one with the selected look; an unknown id leaves
		// all five reset and selectedPlanId unchanged.
		HealthyFragment.getLoseWeightRadio(fragment).setButtonDrawable(R.drawable.rb_health_selector);
		HealthyFragment.getRelaxedRadio(fragment).setButtonDrawable(R.drawable.rb_health_selector);
		HealthyFragment.getFitnessRadio(fragment).setButtonDrawable(R.drawable.rb_health_selector);
		HealthyFragment.getTrainingRadio(fragment).setButtonDrawable(R.drawable.rb_health_selector);
		HealthyFragment.getCustomRadio(fragment).setButtonDrawable(R.drawable.rb_health_selector);
		
		switch (v.getId()) {
		case R.id.sport_lose_weight:
			// The drawable name is built from the lowercased skin code, e.g. "KU" gives
			// "rb_select_ku".
			StyleUtils.setButtonDrawable2(fragment.getActivity(), "rb_select_"+HealthyFragment.getSkinCode(fragment).toLowerCase(), HealthyFragment.getLoseWeightRadio(fragment));
			fragment.selectedPlanId = R.id.sport_lose_weight;
			break;
		case R.id.sport_relaxed:
			StyleUtils.setButtonDrawable2(fragment.getActivity(), "rb_select_"+HealthyFragment.getSkinCode(fragment).toLowerCase(), HealthyFragment.getRelaxedRadio(fragment));
			fragment.selectedPlanId = R.id.sport_relaxed;
			break;
		case R.id.sport_fitness:
			StyleUtils.setButtonDrawable2(fragment.getActivity(), "rb_select_"+HealthyFragment.getSkinCode(fragment).toLowerCase(), HealthyFragment.getFitnessRadio(fragment));
			fragment.selectedPlanId = R.id.sport_fitness;
			break;
		case R.id.sport_training:
			StyleUtils.setButtonDrawable2(fragment.getActivity(), "rb_select_"+HealthyFragment.getSkinCode(fragment).toLowerCase(), HealthyFragment.getTrainingRadio(fragment));
			fragment.selectedPlanId = R.id.sport_training;
			break;
		case R.id.sport_custom:
			StyleUtils.setButtonDrawable2(fragment.getActivity(), "rb_select_"+HealthyFragment.getSkinCode(fragment).toLowerCase(), HealthyFragment.getCustomRadio(fragment));
			fragment.selectedPlanId = R.id.sport_custom;
			 
			Intent intent =new Intent(fragment.getActivity(),SportplanActivity.class);
			// Request code 0 comes back with the result in the fragment's onActivityResult; the
			// popup is dismissed after the screen is started.
			fragment.startActivityForResult(intent, 0);
			HealthyFragment.getGoalPopup(fragment).dismiss();
			break;
		default:
			break;
		}

	}
}
