package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 微信跳转bean详情
 */
public class WxjumpBean$WxjumpBeanData {
	/**
	 * Holds only the qrticket string returned by the server.
	 */
	final WxjumpBean wxjumpBean;
	
	
	
	
	
	/**
	 * Stores the parent WxjumpBean.
	 */
	public WxjumpBean$WxjumpBeanData(WxjumpBean wxjumpBean) {
		super();
		this.wxjumpBean = wxjumpBean;
	}
	/**
	 * Null when the server omits it.
	 */
	@Expose
	public String qrticket;
}
