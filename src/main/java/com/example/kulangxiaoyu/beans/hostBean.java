package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 主页信息
 * */
public class hostBean {
	//排名
	@Expose
	public String rank;
	//击球详情
	@Expose
	public hostBean.info info;
	
	/**
	 * Kept as a string, like rank, with no parsing here.
	 */
	@Expose
	public String reRank;

	/**
	 * 主页信息
	 *
	 * Same fields as guestBean, but nested under hostBean.info.
	 * **/
	public static class info {
		//本周击球总个数
		@Expose
		public String TotalBatting;
		
		//本周卡路里总个数
		@Expose
		public String CarolineTotal;
		
		//用户id
		@Expose
		public String ID;
		
		//用户头像
		@Expose
		public String Icon;
		//用户签名
		@Expose
		public String Signature;
		//姓名
		@Expose
		public String UserName;
	}
}
