package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Feed response; errDesc holds the list of posts.
 */
public class TrendingInfoBean {
	
	//返回码
		@Expose
		public String ret;
		
		//消息结构
		
		@Expose
		public List<TrendingInfoBean$NewsData> errDesc;
}
