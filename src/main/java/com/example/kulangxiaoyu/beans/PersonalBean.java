/*
 * Gson model of the personal centre reply; the nested class is named errDesc, the same as the
 * field that holds it.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * The personal centre header: name, counts, icon, sex and the number of friend requests.
 */
public class PersonalBean {
	//返回码
	@Expose
	public String ret;
	//返回结构
	@Expose
	public PersonalBean.errDesc errDesc;

	/**
	 * All counts arrive as strings, so Message must be parsed before it can be added to another
	 * number.
	 */
	public static class errDesc {
		//用户名
		@Expose
		public String UserName;
		//动态数目
		@Expose
		public String PostCount;
		//好友数目
		@Expose
		public String FriendCount;
		//被加为好友数目
		@Expose
		public String BeFriendCount;
		//用户头像
		@Expose
		public String Icon;
		//性别, "1" 为男
		@Expose
		public String Sex;
		//好友请求数目
		@Expose
		public String Message;
	}
}
