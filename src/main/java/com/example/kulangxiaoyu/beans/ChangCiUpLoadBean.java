/*
 * Upload form of one session. Every value, numbers included, is a String, so a session's ints and
 * longs must be converted to text before they are put here.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 上传到服务器的一个场次（SportTimesController/addSportTimes 的 Data 数组元素）
 */
public class ChangCiUpLoadBean {
	@Expose
	public String BattingTimes;
	@Expose
	public String StartTime;
	@Expose
	public String ComplexScore;
	@Expose
	public String Confrontation;
	@Expose
	public String Duration;
	@Expose
	public String Endurance;
	@Expose
	public String Explosive;
	@Expose
	public String MaxSpeed;
	@Expose
	public String Reaction;
	@Expose
	public String Style;
}
