/*
 * On a reply containing "ret":"0", parses it into a BeFriendsListBean and stores it in the
 * activity's friendsList. It then builds a FriendsAdapter over errDesc with the application
 * context, stores it through the activity's static setter, and sets it on the list view. Transport
 * failures are only logged, and any other reply is ignored.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.BeFriendsListActivity;
import com.example.kulangxiaoyu.beans.BeFriendsListBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * Fills the list of users who added me: the adapter is made on the first success and made again
 * with the new list on later ones.
 */
public class FriendsRequestCallback extends RequestCallBack<String> {
	final BeFriendsListActivity activity;
	private final Gson gson;

	public FriendsRequestCallback(BeFriendsListActivity activity, Gson gson) {
		this.activity = activity;
		this.gson = gson;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i(error.toString());
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(CommonUtils.decodeUnicodeEscapes(responseInfo.result));
		// The check is a plain substring match on the raw body. The escape decoding above feeds
		// only the log, and Gson parses the undecoded text.
		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			activity.friendsList = gson.fromJson(responseInfo.result,
					BeFriendsListBean.class);

			if (BeFriendsListActivity.getAdapter(activity) == null) {
				BeFriendsListActivity.setAdapter(activity, new FriendsAdapter(activity
						.getApplicationContext(), activity.friendsList.errDesc));
			} else {
				BeFriendsListActivity.setAdapter(activity, new FriendsAdapter(activity
						.getApplicationContext(), activity.friendsList.errDesc));
			}
			BeFriendsListActivity.getListView(activity).setAdapter(BeFriendsListActivity.getAdapter(activity));
		}
	}
}
