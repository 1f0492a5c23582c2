package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The users who added me as a friend, response of /SnsController/getBeFriend.
 */
public class BeFriendsListBean {
	//返回码
	@Expose
	public String ret;
	//被加为好友列表
	@Expose
	public List<BeFriendsListBean.BeFriendsListData> errDesc;

	/**
	 * One user who follows me.
	 */
	public static class BeFriendsListData {
		//用户ID
		@Expose
		public String UserID;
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
