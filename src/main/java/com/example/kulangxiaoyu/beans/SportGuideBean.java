package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Guide list response; errDesc holds the list and ret the status code, both as strings.
 */
public class SportGuideBean {
	//返回码
		@Expose
		public String ret;
		
		//消息结构
		
		@Expose
		public List<SportGuideBean$SportGuideData> errDesc;
}
