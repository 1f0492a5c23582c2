package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * Profile response; the payload sits in errDesc rather than in a field named data.
 */
public class SelfInfoBean {
	//返回码
	@Expose
	public String ret;
	//返回结构
	@Expose
	public SelfInfoBean$errDesc errDesc;
}
