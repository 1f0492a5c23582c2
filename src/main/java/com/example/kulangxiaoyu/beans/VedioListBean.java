/*
 * Holds the list of video categories, each an ID and a name; unlike most replies here it has no
 * ret field.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 击球类型视频列表
 */
public class VedioListBean {
	//返回结构
	@Expose
	public List<VedioListBean.VedioListData> errDesc;

	public static class VedioListData {
		//视频类型id
		@Expose
		public String ID;
		
		//视频名称
		@Expose
		public String Name;
	}
}
