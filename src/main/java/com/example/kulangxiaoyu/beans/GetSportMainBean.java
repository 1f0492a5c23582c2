/*
 * Wrapper that types errDesc as SportMainBean's inner data class, without the outer date.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * getSportRecordDailyTotal 的返回：errDesc 是那一天的运动主数据，没有数据时为空
 */
public class GetSportMainBean {
	@Expose
	public String ret;
	@Expose
	public SportMainBean.data errDesc;
}
