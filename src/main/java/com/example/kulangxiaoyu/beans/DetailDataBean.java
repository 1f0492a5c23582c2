/*
 * Gson model of one day's stroke list: Date names the day, and each Data element describes a
 * single stroke.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One day's stroke-by-stroke record: for each stroke its time (epoch seconds), force, radian,
 * speed and type code, all numbers written as strings.
 */
public class DetailDataBean {
	@Expose
	public String Date;
	/**
	 * The field and its type share the name Data; in a type position, the name refers to the inner
	 * class.
	 */
	@Expose
	public List<Data> Data;

	public class Data {
		@Expose
		public String Time;
		@Expose
		public String Force;
		@Expose
		public String Radian;
		@Expose
		public String Speed;
		@Expose
		public String Type;
	}
}
