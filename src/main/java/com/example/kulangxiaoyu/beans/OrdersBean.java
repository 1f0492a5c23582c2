/*
 * Gson model of the exchange order list. Each Order carries its prize name, icon, price and a
 * State code kept as a string.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 兑换订单列表
 */
public class OrdersBean {
	//返回码
	@Expose
	public String ret;

	//订单
	@Expose
	public List<Order> errDesc;

	/**
	 * 订单；State为"0"到"4"
	 */
	public static class Order {
		@Expose
		public String ID;
		@Expose
		public String CreateTime;
		@Expose
		public String PrizeIcon;
		@Expose
		public String PrizeName;
		@Expose
		public String Price;
		@Expose
		public String State;
	}
}
