package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 用户信息bean
 */
public class UserInfo {
	//返回码
			@Expose
			public String ret;
			
			//消息结构
			
			@Expose
			public UserInfo.errDesc errDesc;

	/**
	 * 用户信息实体
	 *
	 * Full profile, with more fields than SelfInfoBean.errDesc, including SportAge, Brand and
	 * Hand.
	 */
	public static class errDesc {
		//用户唯一ID
		@Expose
		public String UserID;
		//用户名
		@Expose
		public String UserName;
		//用户头像
		@Expose
		public String Icon;
		//用户个性签名
		@Expose
		public String Signature;
		//电话
		@Expose
		public String Phone;
		//邮箱
		@Expose
		public String Email;
		//用户生日
		@Expose
		public String Birthday;
		//用户身高
		@Expose
		public String Height;
		//用户体重
		@Expose
		public String Weight;
		//创建时间
		@Expose
		public String CreateTime;
		//最后一次登录时间
		@Expose
		public String LastLoginTime;
		//最后一次登录的版本号
		@Expose
		public String LastLoginVersion;
		//运动年限
		@Expose
		public String SportAge;
		
		//用户住址
		@Expose
		public String Address;

		//性别
		@Expose
		public String Sex;
		
		//运动品牌
		@Expose
		public String Brand;
		
		//持拍手
		@Expose
		public String Hand;
		
		
	}
}
