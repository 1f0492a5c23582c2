package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * Task response; errDesc holds a single object, not a list.
 */
public class TaskBean {
	//返回码
		@Expose
		public String ret;
		
		//消息结构
		
		@Expose
		public TaskBean$errDesc errDesc;
}
