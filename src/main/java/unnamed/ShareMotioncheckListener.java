/*
 * Switches the share activity between two share modes when one of its radio buttons is checked.
 * Checking the layout-share option turns the layout-share flag on, hides the share view, shows the
 * share layout and loads the application's bitmap into the share image.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.activity.ShareMotioncheckActivity;

/*
 * 分享方式切换
 */
public class ShareMotioncheckListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	final ShareMotioncheckActivity activity;

	public ShareMotioncheckListener(ShareMotioncheckActivity shareMotioncheckActivity) {
		activity = shareMotioncheckActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rb_opt_layoutshare) {
			ShareMotioncheckActivity.setUseLayoutShare(activity, true);
			ShareMotioncheckActivity.getShareView(activity).setVisibility(View.GONE);
			ShareMotioncheckActivity.getShareLayout(activity)
					.setVisibility(View.VISIBLE);
			// The image is reloaded from the app bitmap each time this option is picked.
			ShareMotioncheckActivity.getShareImage(activity).setImageBitmap(
					ShareMotioncheckActivity.getApp(activity).getBitmap());
		} else {
			// Any other id, including -1 when the group is cleared, turns the flag off and swaps
			// the visibility back; the image is left as is.
			ShareMotioncheckActivity.setUseLayoutShare(activity, false);
			ShareMotioncheckActivity.getShareView(activity).setVisibility(View.VISIBLE);
			ShareMotioncheckActivity.getShareLayout(activity)
					.setVisibility(View.GONE);
		}
	}


}
