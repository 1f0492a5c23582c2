/*
 * Statistics of one playing session: mostly ints, plus second-based times and the time of every
 * stroke in timeList. It implements Serializable, so every field added later must be serializable
 * too, or writing the object will fail.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 单个场次的数据：击球数、速度、热量、各项指数、各类击球次数和时间（秒）
 */
public class ChangCiData implements Serializable {
	@Expose
	public int battingTimes;
	@Expose
	public int maxSpeed;
	@Expose
	public int calorie;
	//综合得分
	@Expose
	public int goal;
	//爆发力
	@Expose
	public int explosiveGoal;
	//对抗能力
	@Expose
	public int confrontationGoal;
	//耐力
	@Expose
	public int enduranceGoal;
	//反应
	@Expose
	public int reactionGoal;
	@Expose
	public int koushaNum;
	@Expose
	public int pingdangNum;
	@Expose
	public int tiaoqiuNum;
	@Expose
	public int gaoyuanNum;
	@Expose
	public int pingchouNum;
	@Expose
	public int cuoqiuNum;
	@Expose
	public long startTime;
	@Expose
	public long endTime;
	@Expose
	public long duration;
	//每一次击球的时间
	@Expose
	public List<Long> timeList;
}
