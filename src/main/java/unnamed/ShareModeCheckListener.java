package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ShareHealthActivity;

/**
 * Switches ShareHealthActivity between its share mode and its normal view based on the checked
 * radio button.
 */
public class ShareModeCheckListener implements RadioGroup.OnCheckedChangeListener {

	final ShareHealthActivity activity;

	public ShareModeCheckListener(ShareHealthActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Only this one button id turns share mode on; any other checked id falls to the else
		// branch.
		if (checkedId == R.id.sact3_share_over_layout_bottom_mode_share) {

			ShareHealthActivity.setShareContentMode(activity, true);

			activity.bg.setVisibility(View.GONE);
			ShareHealthActivity.getShareView(activity).setVisibility(View.VISIBLE);

			// The preview bitmap is read from the app object each time share mode is chosen.
			ShareHealthActivity.getShareImageView(activity).setImageBitmap(ShareHealthActivity.getApp(activity).getBitmap());

		} else {

			ShareHealthActivity.setShareContentMode(activity, false);

			// Normal mode shows bg again and hides the share view; the share image is left as it
			// is.
			activity.bg.setVisibility(View.VISIBLE);
			ShareHealthActivity.getShareView(activity).setVisibility(View.GONE);
		}
	}
}
