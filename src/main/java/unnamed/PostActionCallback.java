/*
 * Handles the reply to an action on the topic detail screen, chosen by the action code given at
 * construction. Success means the unicode-decoded body contains the literal "ret":"0". Action 0
 * clears the input field, hides the keyboard and reloads the post. Action 1 dismisses the loading
 * popup, adds one to the shown like count, sets a like icon chosen by the application's mapType
 * and stops the count from taking clicks. A reply without the marker only dismisses the loading
 * popup.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.TopicDetailActivity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class PostActionCallback extends RequestCallBack<String> {

	final TopicDetailActivity activity;
	/**
	 * Only 0 and 1 are acted on; any other code changes nothing on a successful reply.
	 */
	private final int action;

	public PostActionCallback(TopicDetailActivity activity, int action) {
		this.activity = activity;
		this.action = action;

	}

	@Override
	public void onFailure(HttpException error, String arg1) {

		TopicDetailActivity.getLoadingPopup(activity).dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(CommonUtils.decodeUnicodeEscapes(responseInfo.result)
				);
		if (CommonUtils.decodeUnicodeEscapes(responseInfo.result)
				.contains("\"ret\":\"0\"")) {
			if (action == 0) {
				TopicDetailActivity.getInputEdit(activity).setText("");
				TopicDetailActivity.hideKeyboard((Activity) activity);
				TopicDetailActivity.reloadPost(activity);
			}

			if (action == 1) {
				TopicDetailActivity.getLoadingPopup(activity).dismiss();
				// The new count comes from the view's current text, so "12" becomes "13". The text
				// must be a plain integer, or parseInt throws.
				TopicDetailActivity.getLikeCountView(activity).setText(
						Integer.toString(Integer.parseInt(TopicDetailActivity.getLikeCountView(
								activity).getText().toString()) + 1));
				Drawable drawable = activity.getResources().getDrawable(
						R.drawable.icon_like);
				Drawable greenDrawable = activity.getResources().getDrawable(
						R.drawable.green_like);
				Drawable blueDrawable = activity.getResources().getDrawable(
						R.drawable.blue_like);
				Drawable redDrawable = activity.getResources().getDrawable(
						R.drawable.red_like);
				/// / 这一步必须要做,否则不会显示.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				// Each coloured variant needs the same bounds as the default icon, because
				// setCompoundDrawables draws with the bounds it is given.
				greenDrawable.setBounds(0, 0,
						greenDrawable.getMinimumWidth(),
						greenDrawable.getMinimumHeight());
				blueDrawable.setBounds(0, 0,
						blueDrawable.getMinimumWidth(),
						blueDrawable.getMinimumHeight());
				redDrawable.setBounds(0, 0, redDrawable.getMinimumWidth(),
						redDrawable.getMinimumHeight());
				// mapType "M1" picks the green icon, "M4" the blue and "M5" the red; any other
				// value falls back to icon_like.
				if (MyApplication.getInstance().mapType.contentEquals("M1")) {
					TopicDetailActivity.getLikeCountView(activity)
							.setCompoundDrawables(greenDrawable, null, null,
									null);
				} else if (MyApplication.getInstance().mapType.contentEquals("M4")) {
					TopicDetailActivity.getLikeCountView(activity)
							.setCompoundDrawables(blueDrawable, null, null,
									null);
				} else if (MyApplication.getInstance().mapType.contentEquals("M5")) {
					TopicDetailActivity.getLikeCountView(activity)
							.setCompoundDrawables(redDrawable, null, null,
									null);
				} else {
					TopicDetailActivity.getLikeCountView(activity)
							.setCompoundDrawables(drawable, null, null,
									null);
				}
				// After a successful like, the count view no longer accepts clicks.
				TopicDetailActivity.getLikeCountView(activity).setClickable(false);
			}
		} else {
			// Reached when the body lacks the success marker; the loading popup is closed and
			// nothing else changes.
			TopicDetailActivity.getLoadingPopup(activity).dismiss();
		}
		

	}

}
