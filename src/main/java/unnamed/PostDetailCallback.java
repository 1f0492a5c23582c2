/*
 * Loads a post's details into the topic detail screen. Both outcomes close the loading popup if
 * one exists. When the body contains "ret":"0", the JSON is parsed into activity.postDetail, its
 * isFriend value becomes the friend state, and showPost renders the post.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.TopicDetailActivity;
import com.example.kulangxiaoyu.beans.PostDetailBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class PostDetailCallback extends RequestCallBack<String> {

	final TopicDetailActivity activity;

	public PostDetailCallback(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String arg1) {

		if (TopicDetailActivity.getLoadingPopup(activity) != null) {
			TopicDetailActivity.getLoadingPopup(activity).dismiss();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(responseInfo.result);
		if (TopicDetailActivity.getLoadingPopup(activity) != null) {
			TopicDetailActivity.getLoadingPopup(activity).dismiss();
		}

		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			// This Gson reads only fields marked @Expose, so bean fields without the annotation
			// stay at their defaults.
			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
					.create();
			activity.postDetail = gson.fromJson(responseInfo.result, PostDetailBean.class);

			// 设置是否已关注
			TopicDetailActivity.setFriendState(activity, activity.postDetail.errDesc.isFriend);

			// The parsed ret field is checked again, so the post is shown only when that field
			// itself equals "0".
			if (activity.postDetail.ret.contentEquals("0")) {
				TopicDetailActivity.showPost(activity, activity.postDetail);
			}
		}

	}

}
