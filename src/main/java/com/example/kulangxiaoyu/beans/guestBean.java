package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 用户信息bean
 */
public class guestBean {
			
			//本周击球总个数
			@Expose
			public String TotalBatting;
			
			//本周卡路里总个数
			@Expose
			public String CarolineTotal;
			
			//用户id
			@Expose
			public String ID;
			
			//用户头像
			@Expose
			public String Icon;
			//用户签名
			@Expose
			public String Signature;
			//姓名
			@Expose
			public String UserName;
			
}
