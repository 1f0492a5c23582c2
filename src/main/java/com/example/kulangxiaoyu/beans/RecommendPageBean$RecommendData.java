package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Body of RecommendPageBean.errDesc, which on success carries the data despite its name.
 */
public class RecommendPageBean$RecommendData {
	final RecommendPageBean recommendPageBean;
	
	/**
	 * Holds the parent bean; the three lists are null, not empty, when a key is absent from the
	 * response.
	 */
	public RecommendPageBean$RecommendData(RecommendPageBean recommendPageBean) {
		super();
		this.recommendPageBean = recommendPageBean;
	}

	//轮播图
	@Expose
	public List<RecommendPageBean$RecommendData$BannerDate> Banner;
	//体育资讯
	@Expose
	public List<RecommendPageBean$RecommendData$SportNewsDate> SportNews;
	//话题
		@Expose
		public List<RecommendPageBean$RecommendData$TopicDate> Topic;
}
