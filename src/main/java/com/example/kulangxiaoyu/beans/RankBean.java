/*
 * Serializable ranking row: user ID, name, address, icon and top speed, all as strings.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 排名对象
 */
public class RankBean implements Serializable{
	@Expose
	public String UserID;
	@Expose
	public String UserName;
	@Expose
	public String Address;
	@Expose
	public String Icon;
	@Expose
	public String MaxSpeed;
}
