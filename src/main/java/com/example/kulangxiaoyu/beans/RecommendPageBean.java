package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 首页 
 * 返回的实体
 * 
 * */
public class RecommendPageBean {
	//返回码
	@Expose
	public String ret;
	//返回结构


	@Expose
	public RecommendPageBean$RecommendData errDesc;
}
