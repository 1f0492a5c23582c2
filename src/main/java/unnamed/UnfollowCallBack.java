/*
 * Handles the server reply to an unfollow request on a user's main page. When ret is "0", the
 * follow button reads 关注 (follow) again and relation becomes "0". HTTP failures are ignored,
 * leaving the button and the relation unchanged.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.PersonmainActiviity;
import com.example.kulangxiaoyu.beans.InfoBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class UnfollowCallBack extends RequestCallBack<String> {
	final PersonmainActiviity activity;
	
	public UnfollowCallBack(PersonmainActiviity activity) {
		this.activity = activity;
	}
	
	public void onFailure(HttpException error, String msg) {
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		String jsonString = responseInfo.result;
		LogUtils.i(jsonString);
		InfoBean infoBean = PersonmainActiviity.getGson(activity).fromJson(jsonString,
				InfoBean.class);
		if (infoBean.ret.contentEquals("0")) {
			PersonmainActiviity.getFollowButton(activity).setText("关注");
			// "0" is the not-followed state, which FollowCallBack turns back into "1".
			activity.relation = "0";
		}
	}
}
