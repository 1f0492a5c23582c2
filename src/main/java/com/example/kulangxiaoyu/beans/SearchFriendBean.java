/*
 * Holds a friend-search reply: a return code and a list of matching users, each read into
 * FriendslistData.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchFriendBean {
	
	
	//返回码
	@Expose
	public String ret;
	//返回结构
	@Expose
	public List<SearchFriendBean.FriendslistData> errDesc;

	/**
	 * One matched user; every field, Sex included, stays a raw string.
	 */
	public static class FriendslistData {
		//用户唯一ID
			@Expose
			public String ID;
			//用户名
			@Expose
			public String UserName;
			//用户头像
			@Expose
			public String Icon;
			//用户个性签名
			@Expose
			public String Signature;
			//用户性别
			@Expose
			public String Sex;
			
	}
}
