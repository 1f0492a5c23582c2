/*
 * Groups one date's sessions; each element of dataList is a ChangCiData.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 一天的场次列表：日期和按时间间隔拆分出的有效场次
 */
public class ChangCiBean {
	@Expose
	public String date;
	@Expose
	public List<ChangCiData> dataList;
}
