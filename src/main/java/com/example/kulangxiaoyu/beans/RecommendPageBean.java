package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 首页 
 * 返回的实体
 * 
 * */
public class RecommendPageBean {
	//返回码
	@Expose
	public String ret;
	//返回结构


	@Expose
	public RecommendPageBean.RecommendData errDesc;

	/**
	 * Body of RecommendPageBean.errDesc, which on success carries the data despite its name.
	 */
	public static class RecommendData {
		//轮播图
		@Expose
		public List<RecommendPageBean.RecommendData.BannerDate> Banner;
		//体育资讯
		@Expose
		public List<RecommendPageBean.RecommendData.SportNewsDate> SportNews;
		//话题
			@Expose
			public List<RecommendPageBean.RecommendData.TopicDate> Topic;

		/**
		 * Inner record of the home-page payload: one entry of the Banner list.
		 */
		public static class BannerDate {
			//ID
			@Expose
			public String ID;
			//图片地址
			@Expose
			public String Icon;
			//标题
			@Expose
			public String Title;
			//类型
			@Expose
			public String Type;
			//扩展内容
			@Expose
			public String ExtID;
		}

		/**
		 * One item of the SportNews list; every value, including the ID, arrives from the server as a
		 * string.
		 */
		public static class SportNewsDate {
			//ID
			@Expose
			public String ID;
			//图片地址
			@Expose
			public String Icon;
			//标题
			@Expose
			public String Title;
			//描述
			@Expose
			public String Describe;
		}

		/**
		 * One entry of the Topic list; File is a single string here, unlike the list-typed File in other
		 * beans.
		 */
		public static class TopicDate {
			//话题名称
			@Expose
			public String TopicName;
			
			//附件文件
				@Expose
				public String File;
				
			//话题内容
			@Expose
			public String Content;
		}
	}
}
