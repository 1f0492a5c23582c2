/*
 * Gson-mapped pair of a name and a court ID, both strings.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

public class A9CodeResultBean {
	@Expose
	public String Name;
	@Expose
	public String CourtID;
}
