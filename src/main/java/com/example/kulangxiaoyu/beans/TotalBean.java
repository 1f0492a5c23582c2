/*
 * Holds a sport-total reply whose errDesc maps string keys to entries that pair main sport data
 * with detail data.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class TotalBean {
	//返回码
	@Expose
	public String ret;
	//返回结构
	@Expose
	public Map<String, TotalBean.data> errDesc;

	public static class data {
		//运动主数据
		@Expose
		public SportMainBean.data Main;
		
		//运动详情数据
		@Expose
		public DetailDataBean Detail;
	}
}
