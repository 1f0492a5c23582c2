/*
 * Handles the server reply to a follow request on a user's main page. When the JSON ret field is
 * "0", it relabels the follow button to 取消关注 (unfollow) and sets the activity's relation to "1".
 * HTTP failures are ignored.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.PersonmainActiviity;
import com.example.kulangxiaoyu.beans.InfoBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class FollowCallBack extends RequestCallBack<String> {
	final PersonmainActiviity activity;
	
	public FollowCallBack(PersonmainActiviity activity) {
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
			PersonmainActiviity.getFollowButton(activity).setText("取消关注");
			// "1" is the same value that the profile callback reads from IsFriend to mean the user
			// is followed.
			activity.relation = "1";
		}
	}
}
