/*
 * Response wrapper whose errDesc holds the gym list; each gym's ID, Name and Count arrive as
 * strings.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

public class A9GymListBean {
	@Expose
	public String ret;
	@Expose
	public List<GymBean> errDesc;

	public class GymBean{
		@Expose
		public String ID;
		@Expose
		public String Name;
		@Expose
		public String Count;
	}
}
