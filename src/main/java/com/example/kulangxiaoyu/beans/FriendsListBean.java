package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * My friends (the users I follow), response of /SnsController/getMyFriend.
 */
public class FriendsListBean {
	//返回码
	@Expose
	public String ret;
	//好友列表
	@Expose
	public List<FriendsListBean.FriendsListData> errDesc;

	/**
	 * One friend.
	 */
	public static class FriendsListData {
		//好友ID
		@Expose
		public String FriendID;
		//用户名
		@Expose
		public String UserName;
		//用户头像
		@Expose
		public String Icon;
		//用户个性签名
		@Expose
		public String Signature;
	}
}
