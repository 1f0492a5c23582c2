package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * One entry of the Topic list; File is a single string here, unlike the list-typed File in other
 * beans.
 */
public class RecommendPageBean$RecommendData$TopicDate {
	final RecommendPageBean$RecommendData recommendData;
	
	
	
	
	
	/**
	 * Stores the owning RecommendData; the topic fields stay null unless the payload supplies
	 * them.
	 */
	public RecommendPageBean$RecommendData$TopicDate(RecommendPageBean$RecommendData recommendData) {
		super();
		this.recommendData = recommendData;
	}
	//话题名称
	@Expose
	public String TopicName;
	
	//附件文件
		@Expose
		public String File;
		
	//话题内容
	@Expose
	public String Content;
}
