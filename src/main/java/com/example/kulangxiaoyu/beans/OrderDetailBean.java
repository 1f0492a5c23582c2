/*
 * Gson model of one exchange order's detail: price, recipient name and phone, the joined address
 * and State, all strings under errDesc.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 订单详情
 */
public class OrderDetailBean {
	//返回码
	@Expose
	public String ret;

	//订单
	@Expose
	public OrderDetailBean.Detail errDesc;

	/**
	 * Address holds province, city and district joined by the exchange address dividers.
	 */
	public static class Detail {
		@Expose
		public String Price;
		@Expose
		public String Name;
		@Expose
		public String Phone;
		@Expose
		public String Address;
		@Expose
		public String State;
	}
}
