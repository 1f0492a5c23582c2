package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 主页信息
 * */
public class hostBean {
	//排名
	@Expose
	public String rank;
	//击球详情
	@Expose
	public hostBean$info info;
	
	/**
	 * Kept as a string, like rank, with no parsing here.
	 */
	@Expose
	public String reRank;
}
