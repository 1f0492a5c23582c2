package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Topic list response; errDesc may be null when the key is absent.
 */
public class TopicBean {
	//返回码
	@Expose
	public String ret;
	//返回结构

	@Expose
	public List<TopicBean$TopicData> errDesc;
}
