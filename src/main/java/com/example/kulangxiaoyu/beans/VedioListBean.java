package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 击球类型视频列表
 */
public class VedioListBean {
	//返回结构
	@Expose
	public List<VedioListBean$VedioListData> errDesc;
}
