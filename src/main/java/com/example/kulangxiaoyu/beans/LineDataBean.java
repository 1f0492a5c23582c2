/*
 * Gson model of one stroke's swing curve. PointTotal holds the speed and force samples as two
 * separate lists of numeric strings.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 一次击球的挥拍曲线：击球点序号、创建时间（秒）、设备名、动作类型代码和速度、力量两组点。
 */
public class LineDataBean {
	@Expose
	public String BattingPointIndex;
	@Expose
	public String CreateTime;
	@Expose
	public String DeviceName;
	@Expose
	public String Type;
	@Expose
	public PointTotal PointTotal;

	public class PointTotal {
		@Expose
		public List<String> speed;
		@Expose
		public List<String> force;
	}
}
