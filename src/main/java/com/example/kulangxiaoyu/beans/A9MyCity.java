/*
 * Response wrapper whose errDesc holds one user's chosen city: user ID, city ID, city name and
 * update time.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

public class A9MyCity {
	@Expose
	public String ret;
	@Expose
	public MyCity errDesc;

	public class MyCity {
		@Expose
		public String UserID;
		@Expose
		public String CityID;
		@Expose
		public String CityName;
		@Expose
		public String UpdateTime;
	}
}
