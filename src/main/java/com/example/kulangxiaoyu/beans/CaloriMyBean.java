/*
 * My entry in the calorie ranking, Serializable so it can be put in an Intent or Bundle. info
 * holds my own calorie figure and profile in the same shape used for other users' rows.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 卡路里--我的实体
 * */
public class CaloriMyBean  implements Serializable {
	//排名
	@Expose
	public String rank;
	//卡路里详情
	@Expose
	public CaloriMyBean.CaloriOhterBean info;
	
	@Expose
	public String reRank;
	
	@Expose
	public String allRankMember;

	@Override
	public String toString() {
		// allRankMember is left out of this text, and info is printed through
		// CaloriOhterBean.toString.
		return "CaloriMyBean [rank=" + rank + ", info=" + info + ", reRank="
				+ reRank + "]";
	}

	/**
	 * 其他用户卡路里
	 */
	public static class CaloriOhterBean  implements Serializable {
		//卡路里
		@Expose
		public String Caroline;
		//用户ID
		@Expose
		public String ID;
		
		//用户名称
		@Expose
		public String UserName;
		
		//用户头像
		@Expose
		public String Icon;
		
		//用户个性签名
		@Expose
		public String Signature;
		
		//地址
		@Expose
		public String Address;
		
		@Override
		public String toString() {
			// Caroline holds the calorie value; Gson matches fields to JSON keys by name, so
			// renaming it would stop it being filled.
			return "CaloriOhterBean [Caroline=" + Caroline + ", ID=" + ID
					+ ", UserName=" + UserName + ", Icon=" + Icon + ", Signature="
					+ Signature + ", Address=" + Address + "]";
		}
	}
}
