package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Like-list response; errDesc is a list.
 */
public class ZanInfoBean {
	//返回码
	@Expose
	public String ret;
	//返回结构


	@Expose
	public List<ZanInfoBean$ZanInfo> errDesc;
}
