/*
 * Reacts to a server reply for one image button: a successful response whose ret field is "0"
 * switches the button to a success image, then one second later runs the adapter's scale animation
 * on it and hides it.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

final class AddFriendCallback2 extends RequestCallBack<String> {
	final ThemeNewsAdapter adapter;
	private final ImageButton button;

	AddFriendCallback2(ThemeNewsAdapter adapter, ImageButton button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public void onFailure(HttpException error,
			String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = CommonUtils
				.decodeUnicodeEscapes(responseInfo.result);
		LogUtils.i(result);
		// Only ret "0" counts as success; any other value leaves the button unchanged.
		if (new Gson().fromJson(result, InfoBean.class).ret
				.contentEquals("0")) {
			this.button.setImageResource(R.drawable.ic_add_friend_success);
			// The one-second delay keeps the success image visible before the button is animated
			// and removed.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					adapter.animateScale(button, 1.0F, 0.0F, 1.0F,
							0.0F);
					button.setVisibility(View.GONE);
				}
			}, 1000L);
		}
	}
}
