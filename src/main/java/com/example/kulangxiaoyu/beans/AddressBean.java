/*
 * Gson shape of the shipping-address reply: ret is the return code, and errDesc, despite its name,
 * carries the list of saved addresses.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 收货地址
 */
public class AddressBean {
	//返回码
	@Expose
	public String ret;

	//地址列表
	@Expose
	public List<Address> errDesc;

	public static class Address {
		@Expose
		public String ID;
		@Expose
		public String Name;
		@Expose
		public String Phone;
		@Expose
		public String Address;
	}
}
