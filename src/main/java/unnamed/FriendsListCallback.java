/*
 * Handles the reply to the friends list request. A failure is only logged. A body containing
 * "ret":"0" is parsed into a FriendsListBean and stored on the activity. A new FriendsListAdapter
 * is then built from that bean's errDesc and attached to the activity's friends list view.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.FriendsListActivity;
import com.example.kulangxiaoyu.beans.FriendsListBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class FriendsListCallback extends RequestCallBack<String> {
	final FriendsListActivity activity;
	private final Gson gson;

	public FriendsListCallback(FriendsListActivity friendsListActivity, Gson gson) {
		this.activity = friendsListActivity;
		this.gson = gson;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i(error.toString());
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(CommonUtils.decodeUnicodeEscapes(responseInfo.result));
		// This is a plain substring test on the raw body. Any other ret value, or the same field
		// written with different spacing, leaves the list as it is.
		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			activity.friendsBean = gson.fromJson(responseInfo.result,
					FriendsListBean.class);

			if (FriendsListActivity.getAdapter(activity) == null) {
				FriendsListActivity.setAdapter(activity, new FriendsListAdapter(activity
						.getApplicationContext(), activity.friendsBean.errDesc)); 
			} else {
				FriendsListActivity.setAdapter(activity, new FriendsListAdapter(activity
						.getApplicationContext(), activity.friendsBean.errDesc));
				FriendsListActivity.getAdapter(activity).notifyDataSetChanged();
			}
			// Setting the adapter on the list view is what makes the new rows visible. Both
			// branches above end here.
			FriendsListActivity.getFriendsList(activity).setAdapter(FriendsListActivity.getAdapter(activity));

		}
	}
}
