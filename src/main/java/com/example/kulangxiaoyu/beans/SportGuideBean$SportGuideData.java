package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * One guide article; IsCover is a string flag, so test it against the server's value, not as a
 * boolean.
 */
public class SportGuideBean$SportGuideData {
	final SportGuideBean sportGuideBean;
	
	
	
	
	
	/**
	 * Stores the owning SportGuideBean; Gson fills the exposed fields after this runs.
	 */
	public SportGuideBean$SportGuideData(SportGuideBean sportGuideBean) {
		super();
		this.sportGuideBean = sportGuideBean;
	}
	//ID
		@Expose
		public String ID;
		//标题
		@Expose
		public String Title;
		//描述
		@Expose
		public String Describe;
		//图标
		@Expose
		public String Icon;
		//内容
		@Expose
		public String Content;
		//创建时间
		@Expose
		public String CreateTime;
		//是否封面
		@Expose
		public String IsCover;
}
