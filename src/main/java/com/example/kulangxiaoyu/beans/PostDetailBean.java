/*
 * Gson model of one post's detail page. errDesc wraps the viewer's relation to the post (follow
 * and like flags), the like and reply counts as strings, the post itself, and its replies in the
 * order of the JSON array.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 话题详情bean: one post with its author, pictures and replies.
 */
public class PostDetailBean {
	//返回码
	@Expose
	public String ret;

	/**
	 * The field and the nested class share the name errDesc; Java keeps field names and type names
	 * apart, so both resolve.
	 */
	@Expose
	public PostDetailBean.errDesc errDesc;

	public static class errDesc {
		//是否已关注: "1" 已关注, "3" 自己的话题
		@Expose
		public String isFriend;
		//是否已赞: "1" 已赞
		@Expose
		public String isLike;
		//点赞数
		@Expose
		public String likeCount;
		//回复数
		@Expose
		public String responseCount;
		//话题内容
		@Expose
		public PostDetail postDetail;
		//回复列表
		@Expose
		public List<Response> responseList;

		/**
		 * The post itself; File holds the picture URLs.
		 */
		public static class PostDetail {
			@Expose
			public String ID;
			@Expose
			public String UserID;
			@Expose
			public String UserName;
			@Expose
			public String Icon;
			@Expose
			public String Content;
			@Expose
			public String CreateTime;
			@Expose
			public String Position;
			/**
			 * Here File is a list of URLs, unlike topic data, where File is a single string.
			 */
			@Expose
			public List<String> File;
		}

		/**
		 * One reply to the post.
		 */
		public static class Response {
			@Expose
			public String ID;
			@Expose
			public String UserName;
			@Expose
			public String Icon;
			@Expose
			public String Content;
			@Expose
			public String CreateTime;
		}
	}
}
