/*
 * Processes the server reply to a nickname search started by SearchFriendHandler, and reaches the
 * new-friend screen through that handler. The loading popup is dismissed on both failure and
 * success. A reply whose decoded text contains "ret":"0" is parsed into a SearchFriendBean, stored
 * on the activity and shown through a new FriendAdapter set on the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.example.kulangxiaoyu.activity.NewFriendActivity;
import com.example.kulangxiaoyu.beans.SearchFriendBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class SearchFriendCallBack extends RequestCallBack<String> {
	final SearchFriendHandler handler;
	
	SearchFriendCallBack(SearchFriendHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		NewFriendActivity.getPopupWindow(this.handler.activity).dismiss();
	}

	@SuppressLint("ShowToast")
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(CommonUtils.decodeUnicodeEscapes(responseInfo.result));
		NewFriendActivity.getPopupWindow(this.handler.activity).dismiss();

		// The decoded text is computed again for the log, for this check and for the parse.
		if (CommonUtils.decodeUnicodeEscapes(responseInfo.result)
				.contains("\"ret\":\"0\"")) {
			NewFriendActivity.setSearchBean(handler.activity, NewFriendActivity.getGson(handler.activity)
					.fromJson(CommonUtils
							.decodeUnicodeEscapes(responseInfo.result),
							SearchFriendBean.class));
			// Both branches install a new adapter, so an empty result replaces the old list with
			// an empty one; only the empty case also shows a 没有匹配结果 (no match) toast.
			if (NewFriendActivity.getSearchBean(handler.activity).errDesc.size() == 0) {
				Toast.makeText(handler.activity, "没有匹配结果", Toast.LENGTH_SHORT).show();
				NewFriendActivity.setListAdapter(handler.activity, new FriendAdapter(
						handler.activity.getApplicationContext(), 
						NewFriendActivity.getSearchBean(handler.activity).errDesc));
				NewFriendActivity.getListView(handler.activity).setAdapter(
						NewFriendActivity.getListAdapter(handler.activity));
			} else {
				NewFriendActivity.setListAdapter(handler.activity, new FriendAdapter(
						handler.activity.getApplicationContext(), 
						NewFriendActivity.getSearchBean(handler.activity).errDesc));
				NewFriendActivity.getListView(handler.activity).setAdapter(
						NewFriendActivity.getListAdapter(handler.activity));
			}
		}
	}
}
