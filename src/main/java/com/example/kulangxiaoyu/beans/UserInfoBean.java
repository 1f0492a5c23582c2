package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 用户信息bean
 */
public class UserInfoBean {
	//返回码
		@Expose
		public String ret;
		/**
		 * Single detail object; the status sits in ret.
		 */
		@Expose
		public UserInfoBean.errDesc errDesc;

	/**
	 * 用户详情bean
	 *
	 * Another user's profile with social counters, all strings, so parse them before doing any
	 * arithmetic.
	 * */
	public static class errDesc {
		//用户名
		@Expose
		public String UserName;
		//用户头像
		@Expose
		public String Icon;
		//性别
		@Expose
		public String Sex;
		//个性签名
		@Expose
		public String Signature;
		//住址
		@Expose
		public String Address;
		
		//好友总数
		@Expose
		public String FriendCount;
		
		//是否是好友
		@Expose
		public String IsFriend;
		
		//粉丝数
		@Expose
		public String BeFriendCount;
		
		//帖子数
		@Expose
		public String PostCount;
		
		//本周运动次数
		@Expose
		public String WeekSportTimes;
		
		//积分数
		@Expose
		public String ScoreCount;
		
		
		//击球总数
		@Expose
		public String BattingCount;
		
		//消耗卡路里总数
		@Expose
		public String CalorieCount;
		
		//历史总消耗数
		@Expose
		public String CarolineTotal;
	}
}
