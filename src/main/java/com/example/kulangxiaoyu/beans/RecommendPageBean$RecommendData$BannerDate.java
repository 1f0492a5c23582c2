package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * Inner record of the home-page payload: one entry of the Banner list, holding a back reference to
 * the enclosing data object.
 */
public class RecommendPageBean$RecommendData$BannerDate {
	final RecommendPageBean$RecommendData recommendData;
	
	
	
	
	
	/**
	 * Gson fills the exposed fields itself; this constructor only records which RecommendData owns
	 * the entry.
	 */
	public RecommendPageBean$RecommendData$BannerDate(RecommendPageBean$RecommendData recommendData) {
		super();
		this.recommendData = recommendData;
	}
	//ID
	@Expose
	public String ID;
	//图片地址
	@Expose
	public String Icon;
	//标题
	@Expose
	public String Title;
	//类型
	@Expose
	public String Type;
	//扩展内容
	@Expose
	public String ExtID;
}
