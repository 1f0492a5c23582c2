/*
 * Gson-mapped response holding a status string and a list of cities, each with name, ID and update
 * time.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class A9CityListBean {
	@Expose
	public String ret;
	@Expose
	public List<A9City> errDesc;
	public class A9City{
		@Expose
		public String Name;
		@Expose
		public String ID;
		@Expose
		public String UpdateTime;
	}

}
