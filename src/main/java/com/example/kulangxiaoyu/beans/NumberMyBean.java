/*
 * My entry in the stroke-count ranking, laid out like CaloriMyBean but with BattingTimes in place
 * of the calorie figure. It is Serializable, so it can be put in an Intent or Bundle.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 击球数--我的实体
 * */
public class NumberMyBean  implements Serializable {
	//排名
	@Expose
	public String rank;
	//击球数详情
	@Expose
	public NumberMyBean.NumberOhterBean info;
	
	@Expose
	public String reRank;
	
	@Expose
	public String allRankMember;

	@Override
	public String toString() {
		// allRankMember is left out of the printed text.
		return "NumberMyBean [rank=" + rank + ", info=" + info + ", reRank="
				+ reRank + "]";
	}

	/**
	 * 其他用户击球数
	 */
	public static class NumberOhterBean  implements Serializable {
		//击球数
		@Expose
		public String BattingTimes;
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
			// Every field is printed; null fields appear as "null".
			return "NumberOhterBean [BattingTimes=" + BattingTimes + ", ID=" + ID
					+ ", UserName=" + UserName + ", Icon=" + Icon + ", Signature="
					+ Signature + ", Address=" + Address + "]";
		}
	}
}
