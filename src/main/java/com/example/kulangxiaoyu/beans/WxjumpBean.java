package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 微信跳转bean
 */
public class WxjumpBean {
	//返回码
		@Expose
		public String ret;
		
		//消息结构
		
		@Expose
		public WxjumpBean.WxjumpBeanData errDesc;

	/**
	 * 微信跳转bean详情
	 *
	 * Holds only the qrticket string returned by the server.
	 */
	public static class WxjumpBeanData {
		/**
		 * Null when the server omits it.
		 */
		@Expose
		public String qrticket;
	}
}
