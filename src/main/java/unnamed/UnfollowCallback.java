/*
 * Handles the server reply to an unfollow request on the topic detail screen. The body is
 * unicode-decoded and parsed into an InfoBean. If ret is "0", the follow button shows its follow
 * label and the friend state becomes "0"; any other ret reloads the post.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.TopicDetailActivity;
import com.example.kulangxiaoyu.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class UnfollowCallback extends RequestCallBack<String> {

	final TopicDetailActivity activity;

	public UnfollowCallback(TopicDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Failure is ignored, so the button keeps its current label and the friend state is unchanged.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = CommonUtils.decodeUnicodeEscapes(responseInfo.result);
		LogUtils.i(result);
		Gson gson = new Gson();
		InfoBean bean = gson.fromJson(result, InfoBean.class);
		if (!"0".equals(bean.ret)) {
			TopicDetailActivity.reloadPost(activity);
			return;
		}
		TopicDetailActivity.getFollowButton(activity).setText("关注");
		TopicDetailActivity.setFriendState(activity, "0");
		
	}

}
