/*
 * Holds a sport-guide reply: a return code and a list of guide articles read into SportGuideData.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SportGuideBean {
	//返回码
		@Expose
		public String ret;
		
		//消息结构
		
		@Expose
		public List<SportGuideBean.SportGuideData> errDesc;

	/**
	 * One guide article; IsCover and CreateTime stay raw strings, so compare or parse them before
	 * use.
	 */
	public static class SportGuideData {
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
}
