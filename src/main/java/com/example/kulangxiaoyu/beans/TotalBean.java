package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.Map;

/**
 * errDesc is a map keyed by string, each key pointing to one data entry.
 */
public class TotalBean {
	//返回码
	@Expose
	public String ret;
	//返回结构
	@Expose
	public Map<String, TotalBean$data> errDesc;
}
