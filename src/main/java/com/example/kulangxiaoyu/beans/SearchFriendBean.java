package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Search response; errDesc is a list of matches and may be null when the key is missing.
 */
public class SearchFriendBean {
	
	
	//返回码
	@Expose
	public String ret;
	//返回结构
	@Expose
	public List<SearchFriendBean$FriendslistData> errDesc;
}
