package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * One search match; Sex stays a string, so callers must compare server codes rather than enum
 * values.
 */
public class SearchFriendBean$FriendslistData {
	
	final SearchFriendBean searchFriendBean;
	
	
	
	
	
	/**
	 * Keeps the owning SearchFriendBean; only fields marked with Expose are read from the JSON.
	 */
	public SearchFriendBean$FriendslistData(SearchFriendBean searchFriendBean) {
		super();
		this.searchFriendBean = searchFriendBean;
	}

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
