/*
 * Opens the share-range screen from the achievement fragment each time the bound view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.kulangxiaoyu.activity.ShareRangeActivity;
import com.example.kulangxiaoyu.fragment.AchieveFragment;

public class AchieveShareClickListener implements View.OnClickListener {
	final AchieveFragment fragment;
	/**
	 * Built on the first click and then kept, so every later click starts the same Intent object.
	 */
	Intent intent;

	public AchieveShareClickListener(AchieveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if(intent == null){
			intent = new Intent(fragment.getActivity(),ShareRangeActivity.class);
			fragment.startActivity(intent);
		}else{
			fragment.startActivity(intent);
		}
	}

}
