package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 圆梦
 * 
 * 返回的实体
 * 
 * */
public class ThemeInfoBean {
	//返回码
	@Expose
	public String ret;
	//返回结构


	@Expose
	public ThemeInfoBean$ThemeData errDesc;
}
