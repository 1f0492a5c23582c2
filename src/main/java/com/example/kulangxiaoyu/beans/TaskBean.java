/*
 * Holds a task-status reply: a return code and a single errDesc object with the user's avatar,
 * rank, score and per-task flags.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

public class TaskBean {
	//返回码
		@Expose
		public String ret;
		
		//消息结构
		
		@Expose
		public TaskBean.errDesc errDesc;

	/**
	 * Each task flag and BattingTimes is a string as sent by the server, so flags and numbers need
	 * parsing before any check or sum.
	 */
	public static class errDesc {
		//用户头像
		@Expose
		public String HeadIcon;
		
		//等级
		@Expose
		public String Rank;
		
		//用户积分
		@Expose
		public String Score;
		
		//初次登陆标识
		@Expose
		public String FirstLogin;
		
		//签到标识
			@Expose
			public String SignIn;
			

			
			//创建话题标识
			@Expose
			public String AddTalk;
			

			
			//回复帖子标识
			@Expose
			public String AddResponse;	
			
			//分享标识
			@Expose
			public String Share;
			

			
			//邀请注册标识
			@Expose
			public String Invite;
			

			
			//累计击球数
			@Expose
			public String BattingTimes;
			
			//生日设置标识
			@Expose
			public String BirthDay;
			
	}
}
