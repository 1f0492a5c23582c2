/*
 * Holds the current user's timeline entry: rank fields as strings plus a nested TimeOhterBean with
 * duration and profile data. Both classes are Serializable, so Java serialization carries info
 * along with the outer object.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 时间轴--我的实体
 * */
public class TimeMyBean  implements Serializable {
	//排名
	@Expose
	public String rank;
	//击球详情
	@Expose
	public TimeMyBean.TimeOhterBean info;
	
	@Expose
	public String reRank;
	
	@Expose
	public String allRankMember;
	@Override
	public String toString() {
		// Concatenation prints a null info as null, otherwise TimeOhterBean.toString;
		// allRankMember is left out.
		return "TimeMyBean [rank=" + rank + ", info=" + info + ", reRank="
				+ reRank + "]";
	}
	
	
	
	
	

	/**
	 * 其他用户时间
	 */
	public static class TimeOhterBean  implements Serializable {
		//击球时长
		@Expose
		public String Duration;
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
			// Lists all six fields; any null field prints as null.
			return "TimeOhterBean [Duration=" + Duration + ", ID=" + ID
					+ ", UserName=" + UserName + ", Icon=" + Icon + ", Signature="
					+ Signature + ", Address=" + Address + "]";
		}
		
		
		

	}
}
