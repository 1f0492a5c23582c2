/*
 * Gson model of a day's sport summary. date keys the day, and the inner data class holds duration,
 * top speed, calorie and stroke totals, plus a breakdown by stroke type.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * One day's sport summary, as synced from the sensor, stored in the day's file and exchanged with
 * the server. All values are numbers written as strings.
 */
public class SportMainBean {
	@Expose
	public String date;
	@Expose
	public data data;

	/**
	 * data and SportTypeAmount are inner, not static, classes, so outside code can only create
	 * them through an enclosing instance, as in outer.new data().
	 */
	public class data {
		@Expose
		public String SportDate;
		@Expose
		public String SportDuration;
		@Expose
		public String MaxSpeed;
		@Expose
		public String CarolineTotal;
		@Expose
		public String QuantityTotal;
		@Expose
		public SportTypeAmount SportTypeAmount;

		/** Strokes of each type: clear, smash, drive, net, lift, block, and empty swings. */
		public class SportTypeAmount {
			@Expose
			public String HighFarTimes;
			@Expose
			public String SmashTimes;
			@Expose
			public String DriveTimes;
			@Expose
			public String CutTimes;
			@Expose
			public String PickTimes;
			@Expose
			public String ParryTimes;
			@Expose
			public String EmptyTimes;
		}
	}
}
