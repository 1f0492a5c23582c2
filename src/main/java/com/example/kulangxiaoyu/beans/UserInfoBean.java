package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 用户信息bean
 */
public class UserInfoBean {
	//返回码
		@Expose
		public String ret;
		/**
		 * Single detail object; the status sits in ret.
		 */
		@Expose
		public UserInfoBean$errDesc errDesc;
}
