package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Body of ThemeInfoBean.errDesc; bannerInfo and postList use lower-case keys, so renaming them
 * breaks mapping.
 */
public class ThemeInfoBean$ThemeData {
	final ThemeInfoBean themeInfoBean;
	
	
	
	
	
	/**
	 * Records the owning ThemeInfoBean; both lists are null when absent.
	 */
	public ThemeInfoBean$ThemeData(ThemeInfoBean themeInfoBean) {
		super();
		this.themeInfoBean = themeInfoBean;
	}

		//轮播图
		@Expose
		public List<BannerInfo> bannerInfo;
		//动态信息
		@Expose
		public List<ThemeNewsData> postList;	
}
