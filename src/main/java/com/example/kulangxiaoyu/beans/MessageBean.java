package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Message list response of /SnsController/getMessage; errDesc holds the messages.
 */
public class MessageBean {
	//返回码
	@Expose
	public String ret;
	//消息列表
	@Expose
	public List<MessageBean.MessageData> errDesc;

	/**
	 * One message; MainID refers to the related item and Type picks how it is handled.
	 */
	public static class MessageData {
		//ID
		@Expose
		public String ID;
		//消息类型
		@Expose
		public String Type;
		//用户名称
		@Expose
		public String UserName;
		//消息内容
		@Expose
		public String Content;
		//消息发送者ID
		@Expose
		public String SenderID;
		//消息创建时间
		@Expose
		public String CreateTime;
		//消息相关ID
		@Expose
		public String MainID;
		//图标信息
		@Expose
		public String Icon;
	}
}
