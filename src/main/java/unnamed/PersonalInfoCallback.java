/*
 * Fills the personal fragment's header from a profile response. When the raw text holds "ret":"0",
 * it is parsed into personalBean. The name and counts are shown, the name and message count are
 * saved to preferences, and the icon is set and loaded. A badge then shows friend requests plus
 * unread chat messages. Failures are ignored.
 */
package unnamed;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.PersonalBean;
import com.example.kulangxiaoyu.fragment.PersonalFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class PersonalInfoCallback extends RequestCallBack<String> {
	final PersonalFragment fragment;

	public PersonalInfoCallback(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		LogUtils.i(info.result);
		if (info.result.contains("\"ret\":\"0\"")) {

			fragment.personalBean = PersonalFragment.getGson(fragment).fromJson(
					info.result, PersonalBean.class);
			PersonalFragment.getNameView(fragment).setText(fragment.personalBean.errDesc.UserName);// 设置用户名称
			PrefUtils.putString(fragment.getActivity(), "name",
					fragment.personalBean.errDesc.UserName);
			PersonalFragment.getPostCountView(fragment).setText(
					fragment.personalBean.errDesc.PostCount);// 动态数目
			PersonalFragment.getFriendCountView(fragment).setText(
					fragment.personalBean.errDesc.FriendCount);// 好友数目
			PersonalFragment.getBeFriendCountView(fragment).setText(
					fragment.personalBean.errDesc.BeFriendCount);// 被加为好友数目

			PersonalFragment.setIcon(fragment,fragment.personalBean.errDesc.Icon);// URL

			// Only Sex "1" changes the image; any other value leaves the view as it was, and a
			// null Sex throws.
			if (fragment.personalBean.errDesc.Sex.equals("1")) {
				PersonalFragment.getSexView(fragment).setImageResource(R.drawable.male);// 男则显示男的图标
			}
			fragment.loadIcon();
			// Message must be a decimal integer; otherwise parseInt throws NumberFormatException
			// and the unread, preference and badge steps below are skipped.
			int FriendsApplyCounts = Integer
					.parseInt(fragment.personalBean.errDesc.Message);
			PersonalFragment.setUnreadCount(fragment,EMChatManager.getInstance().getUnreadMsgsCount());
			// 未读的环信聊天信息

			if (fragment.personalBean != null) {
				PrefUtils.putString(fragment.getActivity(), "messagecount",
						fragment.personalBean.errDesc.Message);
			}// 记录服务器返回的message数值
			// The badge total is server requests plus the local unread count, e.g. 2 requests and
			// 3 unread show 5.
			int newfriends = FriendsApplyCounts + PersonalFragment.getUnreadCount(fragment);
			// When the total is 0 the badge is hidden.
			if (newfriends != 0) {
				PersonalFragment.getBadgeView(fragment).setVisibility(1);
				PersonalFragment.getBadgeView(fragment).setText(Integer.toString(newfriends));
			} else
				PersonalFragment.getBadgeView(fragment).setVisibility(View.INVISIBLE);
		}
	}
}
