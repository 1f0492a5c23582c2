/*
 * Wrapper whose errDesc list holds DetailDataBean days rather than an error text.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * getSportDetailTotal 的返回：errDesc 是那一天的击球详情列表
 */
public class GetDetailDataBean {
	@Expose
	public String ret;
	@Expose
	public List<DetailDataBean> errDesc;
}
