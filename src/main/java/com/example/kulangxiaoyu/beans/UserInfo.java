package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 用户信息bean
 */
public class UserInfo {
	//返回码
			@Expose
			public String ret;
			
			//消息结构
			
			@Expose
			public UserInfo$errDesc errDesc;
}
