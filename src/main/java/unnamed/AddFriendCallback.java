/*
 * Handles the server's reply to an add-friend request from the praise list. On a reply whose ret
 * is "0" it swaps the button to the added image and marks that user as a friend in the shared
 * praise list. One second later it hands the button to FriendIconHideRunnable, which hides it and
 * redraws the list. Failures leave the button and the list unchanged.
 */
package unnamed;

import android.os.Handler;
import android.widget.ImageView;

import com.example.kulangxiaoyu.activity.PraiseDetailActivity;
import com.example.kulangxiaoyu.beans.InfoBean;
import com.example.kulangxiaoyu.beans.ZanInfoBean.ZanInfo;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 赞界面 添加朋友回调。
 * 
 */
public class AddFriendCallback extends RequestCallBack<String> {
	final PraiseDetailActivity activity;
	private final ImageView icon;
	private final ZanInfo targetInfo;

	public AddFriendCallback(PraiseDetailActivity activity, ImageView imageview, ZanInfo info) {
		this.activity = activity;
		this.icon = imageview;
		this.targetInfo = info;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// DO NOTHING
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		// The body is unescaped before Gson parses it, so escaped text in the reply is read as
		// real characters.
		String result = CommonUtils.decodeUnicodeEscapes(arg0.result);
		LogUtils.i(result);
		Gson gson2 = new Gson();
		InfoBean bean = gson2.fromJson(result, InfoBean.class);
		if (bean.ret.contentEquals("0")) {
			icon.setImageResource(com.example.kulangxiaoyu.R.drawable.addfridended);

			// Every entry with the same UserID is updated, not just the first, so duplicate rows
			// for one user all stop showing the button.
			for (int i = 0; i < PraiseDetailActivity.getPraiseList(activity).size(); i++) {
				if (PraiseDetailActivity.getPraiseList(activity).get(i).UserID.contentEquals(targetInfo.UserID)) {
					PraiseDetailActivity.getPraiseList(activity).get(i).isFriend = "1";
				}
			}

			// The Handler is bound to the looper of the thread running onSuccess, so the hide step
			// runs on that thread 1000 ms later.
			new Handler().postDelayed(new FriendIconHideRunnable(this, icon), 1000);
		}
	}
}
