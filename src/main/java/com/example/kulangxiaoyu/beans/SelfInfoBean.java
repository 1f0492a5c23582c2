package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * Profile response; the payload sits in errDesc rather than in a field named data.
 */
public class SelfInfoBean {
	//返回码
	@Expose
	public String ret;
	//返回结构
	@Expose
	public SelfInfoBean.errDesc errDesc;

	/**
	 * Own profile fields; Height, Weight and Birthday are strings and need parsing before any
	 * arithmetic.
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
		
		//性别
		@Expose
		public String Sex;
		
		//用户住址
		@Expose
		public String Address;
	}
}
