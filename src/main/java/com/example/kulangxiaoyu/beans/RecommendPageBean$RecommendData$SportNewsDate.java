package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * One item of the SportNews list; every value, including the ID, arrives from the server as a
 * string.
 */
public class RecommendPageBean$RecommendData$SportNewsDate {
	final RecommendPageBean$RecommendData recommendData;
	
	
	
	
	
	/**
	 * Only the owner reference is set here; the exposed fields start as null until deserialisation
	 * fills them.
	 */
	public RecommendPageBean$RecommendData$SportNewsDate(RecommendPageBean$RecommendData recommendData) {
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
	//描述
	@Expose
	public String Describe;
}
