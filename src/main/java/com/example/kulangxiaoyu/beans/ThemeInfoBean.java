/*
 * Holds a theme-page reply: a return code and errDesc, which bundles banner entries with a list of
 * ThemeNewsData posts.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 圆梦
 * 
 * 返回的实体
 * 
 * */
public class ThemeInfoBean {
	//返回码
	@Expose
	public String ret;
	//返回结构


	@Expose
	public ThemeInfoBean.ThemeData errDesc;

	/**
	 * Gson leaves either list null when its key is absent from the JSON.
	 */
	public static class ThemeData {
			//轮播图
			@Expose
			public List<BannerInfo> bannerInfo;
			//动态信息
			@Expose
			public List<ThemeNewsData> postList;	
	}
}
