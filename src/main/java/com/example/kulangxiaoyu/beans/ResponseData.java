package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * A reply entry shared by ThemeNewsData and TrendingInfoBean.NewsData; CreateTime is kept as the
 * raw server string.
 */
public class ResponseData {
	//用户ID
	@Expose
	public String UserID;
	//回复ID
	@Expose
	public String ResponseID;
	//用户名称
	@Expose
	public String UserName;
	//用户头像地址
	@Expose
	public String Icon;
	//评论时间
	@Expose
	public String CreateTime;
	//评论内容
	@Expose
	public String Content;
}
