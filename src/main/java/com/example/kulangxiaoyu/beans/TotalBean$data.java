package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * Pairs the main sport summary with its detail record for one map key.
 */
public class TotalBean$data {
	final TotalBean totalBean;
	
	
	
	
	
	/**
	 * Keeps the owning TotalBean; Main and Detail may each be null.
	 */
	public TotalBean$data(TotalBean totalBean) {
		super();
		this.totalBean = totalBean;
	}

	//运动主数据
	@Expose
	public SportMainBean$data Main;
	
	//运动详情数据
	@Expose
	public DetailDataBean Detail;
}
