package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 热门话题列表
 * 返回的实体
 */
public class RecTopicBean {
	//返回码
	@Expose
	public String ret;
	//话题列表
	@Expose
	public List<RecTopicBean.RecTopicData> errDesc;

	/**
	 * One topic; File is a single image address.
	 */
	public static class RecTopicData {
		//话题名称
		@Expose
		public String TopicName;
		//话题内容
		@Expose
		public String Content;
		//话题图片
		@Expose
		public String File;
	}
}
