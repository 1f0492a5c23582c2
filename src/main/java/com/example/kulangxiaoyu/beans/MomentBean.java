/*
 * Gson model of the "my moments" reply. Each MomentData pairs a post (its id, author and text)
 * with my action on it.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * My replies and likes ("我的动态"); errDesc is a list.
 */
public class MomentBean {
	//返回码
	@Expose
	public String ret;

	@Expose
	public List<MomentBean.MomentData> errDesc;

	/**
	 * One reply or like of mine; Type "1" is a like, otherwise a comment.
	 */
	public static class MomentData {
		//话题id
		@Expose
		public String PostID;

		/**
		 * Compared as a string: "1" is a like, and any other value is a comment.
		 */
		@Expose
		public String Type;

		//话题作者
		@Expose
		public String PostUserName;

		//话题内容
		@Expose
		public String PostContent;

		//回复内容
		@Expose
		public String ResponseContent;
	}
}
