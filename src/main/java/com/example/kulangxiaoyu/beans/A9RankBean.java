/*
 * Ranking payload that pairs the ranked entries with the current user's own rank record.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class A9RankBean implements Serializable{
	@Expose
	public List<RankBean> rankList;
	@Expose
	public MyRankBean myRankInfo;
}
