/*
 * Gson model of the prize store page: my score, the banner ads and the prizes on offer, all under
 * errDesc.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 奖品列表：用户积分、广告栏和可兑换的奖品
 */
public class PrizesBean {
	//返回码
	@Expose
	public String ret;

	//消息结构
	@Expose
	public PrizesBean.errDesc errDesc;

	public static class errDesc {
		//用户积分（汗水）
		@Expose
		public String Score;

		//广告栏
		@Expose
		public List<Banner> bannerInfo;

		//奖品
		@Expose
		public List<Prizes> Prizes;

		/**
		 * 广告：图片和点击打开的网页
		 */
		public static class Banner {
			@Expose
			public String ID;
			@Expose
			public String Icon;
			@Expose
			public String Url;
		}

		/**
		 * 奖品：Price为所需积分，Amount为剩余数量
		 */
		public static class Prizes {
			@Expose
			public String ID;
			@Expose
			public String Icon;
			@Expose
			public String Name;
			/**
			 * Price, Amount and Score are strings, so parse them before comparing. String order
			 * differs from number order: "9" sorts after "10".
			 */
			@Expose
			public String Price;
			@Expose
			public String Amount;
		}
	}
}
