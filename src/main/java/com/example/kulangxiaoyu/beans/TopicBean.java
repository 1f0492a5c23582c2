/*
 * Holds a topic-list reply: a return code and a list of TopicData posts with author, attachments,
 * position, and reply and like counts.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TopicBean {
	//返回码
	@Expose
	public String ret;
	//返回结构

	@Expose
	public List<TopicBean.TopicData> errDesc;

	public static class TopicData {
		//ID
		@Expose
		public String ID;
		
		//主题
		@Expose
		public String Subject;
		
		//内容
		@Expose
		public String Content;
		
		
		//用户ID
		@Expose
		public String UserID;
		
		//用户名
		@Expose
		public String UserName;
		
		//用户头像
		@Expose
		public String Icon;
		
		//主题类型
		@Expose
		public String Type;
		
		//文档文件
		@Expose
		public List<String> File;
		
		//用户位置
		@Expose
		public String Position;
		
		//创建时间
		@Expose
		public String CreateTime;
		//回复数量
		@Expose
		public String responseTotal;
		//点赞数量
		@Expose
		public String responseLike;
		//回复列表
		@Expose
		public List<TopicBean.TopicData.responseData> responseList;

		/**
		 * Declares no fields, so each object in responseList is read as an empty instance and
		 * keeps none of the reply's JSON values.
		 */
		public static class responseData {
		}
	}
}
