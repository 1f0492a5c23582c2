/*
 * Holds a like-list reply: a return code and the users who liked, each with name, avatar, ID,
 * signature and a string isFriend flag.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ZanInfoBean {
	//返回码
	@Expose
	public String ret;
	//返回结构


	@Expose
	public List<ZanInfoBean.ZanInfo> errDesc;

	public static class ZanInfo {
		//用户名称
		@Expose
		public String UserName;
		
		//用户头像
		@Expose
		public String Icon;
		
		//用户id
		@Expose
		public String UserID;
		//个性签名
		@Expose
		public String Signature;
		
		//是否好友
		@Expose
		public String isFriend;
	}
}
