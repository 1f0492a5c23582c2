/*
 * Fills a user's main page from the server's profile reply. Only a decoded reply containing
 * "ret":"0" is parsed into a UserInfoBean and stored on the activity. The page then takes the
 * name, counts, address, signature and sport stats from its errDesc. The follow and chat buttons
 * are hidden when the page's user id equals the stored own id, and the follow relation is copied
 * from IsFriend. The popup is dismissed on success and on HTTP failure, but stays open when ret is
 * not "0".
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.PersonmainActiviity;
import com.example.kulangxiaoyu.beans.UserInfoBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class PersonmainInfoCallBack extends RequestCallBack<String> {
	final PersonmainActiviity activity;
	
	public PersonmainInfoCallBack(PersonmainActiviity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i(error.toString());
		PersonmainActiviity.getPopupWindow(activity).dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The same decoded text is used for the log, the ret check and the Gson parse.
		String jsonString = CommonUtils.decodeUnicodeEscapes(responseInfo.result);
		LogUtils.i(jsonString);
		if (jsonString.contains("\"ret\":\"0\"")) {
			PersonmainActiviity.setUserInfo(this.activity, PersonmainActiviity.getGson(this.activity).fromJson(jsonString, UserInfoBean.class));
			PersonmainActiviity.getNickNameView(activity).setText(PersonmainActiviity.getUserName(activity));
			// When the stored "myselfid" preference matches the page's user id, the user is
			// viewing their own page, so follow and chat are hidden; otherwise both are shown.
			if (PrefUtils
					.getString3(this.activity.getApplicationContext(), "myselfid")
					.contentEquals(PersonmainActiviity.getUserId(activity))) {
				PersonmainActiviity.getFollowButton(activity).setVisibility(View.GONE);
				PersonmainActiviity.getChatButton(activity).setVisibility(View.GONE);
			} else {
				PersonmainActiviity.getFollowButton(activity).setVisibility(View.VISIBLE);
				PersonmainActiviity.getChatButton(activity).setVisibility(View.VISIBLE);
			}
			// Sex "0" picks the first background and the 她 (her) labels; any other value picks the
			// other background and the 他 (his) labels.
			if (PersonmainActiviity.getUserInfo(activity).errDesc.Sex.contentEquals("0")) {
				PersonmainActiviity.getBgImage(activity).setImageResource(2130837982);
				PersonmainActiviity.getInfoView6(activity).setText("关注");
				PersonmainActiviity.getInfoView1(activity).setText("粉丝");
				PersonmainActiviity.getInfoView2(activity).setText("她的帖子");
				PersonmainActiviity.getBioView(activity).setText("她的动态");
			} else {
				PersonmainActiviity.getBgImage(activity).setImageResource(2130838219);
				PersonmainActiviity.getInfoView6(activity).setText("关注");
				PersonmainActiviity.getInfoView1(activity).setText("粉丝");
				PersonmainActiviity.getInfoView2(activity).setText("他的帖子");
				PersonmainActiviity.getBioView(activity).setText("他的动态");
			}
			PersonmainActiviity.getInfoView4(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.Address);
			PersonmainActiviity.getInfoView3(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.PostCount);
			PersonmainActiviity.getInfoView7(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.FriendCount);
			PersonmainActiviity.getInfoView5(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.BeFriendCount);
			PersonmainActiviity.getStatView1(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.WeekSportTimes);
			// relation starts as the server's IsFriend value; the follow and unfollow callbacks
			// later set it to "1" or "0".
			activity.relation = PersonmainActiviity.getUserInfo(activity).errDesc.IsFriend;
			PersonmainActiviity.getStatView2(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.CarolineTotal);
			PersonmainActiviity.getStatView3(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.BattingCount);
			
			PersonmainActiviity.getInfoView8(activity).setText(PersonmainActiviity.getUserInfo(activity).errDesc.Signature);
			
			// Only "1" relabels the button to unfollow; any other value leaves the label
			// unchanged.
			if (PersonmainActiviity.getUserInfo(activity).errDesc.IsFriend.contentEquals("1")) {
				PersonmainActiviity.getFollowButton(activity).setText("取消关注");
			}
			
			if (PersonmainActiviity.getPopupWindow(activity) != null)
				PersonmainActiviity.getPopupWindow(activity).dismiss();
		}
	}
}
