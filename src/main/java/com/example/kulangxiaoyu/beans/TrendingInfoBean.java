/*
 * Holds a trending-feed reply: a return code and a list of NewsData posts, each with author,
 * attachments, like and reply counts, view count, replies and likes.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TrendingInfoBean {
	
	//返回码
		@Expose
		public String ret;
		
		//消息结构
		
		@Expose
		public List<TrendingInfoBean.NewsData> errDesc;

	/**
	 * Counts such as responseLike, responseTotal and ViewTimes are strings, so parse them before
	 * arithmetic.
	 */
	public static class NewsData {
		//消息ID
		@Expose
		public String ID;
		
		//消息主题
		@Expose
		public String Subject;
		
		//消息内容
		@Expose
		public String Content;
		
		//消息用户id
		@Expose
		public String UserID;
		
		//消息用户名
		@Expose
		public String UserName;
		
		//消息用户头像
		@Expose
		public String Icon;
		
		//附件文件
		@Expose
		public List<String> File;
		
		//是否点赞
		@Expose
		public String isLike;
		
		//消息用户点赞数量
		@Expose
		public String responseLike;
		//回复总数
		@Expose
		public String responseTotal;
		
		//消息创建时间
		@Expose
		public String CreateTime;
		
		//用户位置
		@Expose
		public String Position;
		
		//是否好友
		@Expose
		public String isFriend;

		/**
		 * Reply entries use the shared ResponseData type, matching ThemeNewsData.responseList.
		 */
		@Expose
		public List<ResponseData> responseList;
		
		//点赞列表
		@Expose
		public List<LikeData> likeList;

		//浏览次数
		@Expose
		public String ViewTimes;
		
	}
}
