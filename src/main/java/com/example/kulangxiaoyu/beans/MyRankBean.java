/*
 * Serializable rank record of the current user, with the same fields as RankBean plus MyRank. The
 * fixed serialVersionUID keeps serialized copies readable as long as the fields stay compatible.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 个人排名对象
 */
public class MyRankBean implements Serializable{

	private static final long serialVersionUID = 1L;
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
	@Expose
	public String MyRank;
}
