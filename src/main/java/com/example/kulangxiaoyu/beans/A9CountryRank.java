/*
 * Response wrapper whose errDesc field carries the ranking payload rather than error text.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 全国排名
 */
public class A9CountryRank {
	@Expose
	public String ret;
	@Expose
	public A9RankBean errDesc;
}
