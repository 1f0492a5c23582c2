package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * One video category as an ID and Name pair.
 */
public class VedioListBean$VedioListData {
	final VedioListBean vedioListBean;
	
	
	
	
	
	/**
	 * Keeps the owning VedioListBean.
	 */
	public VedioListBean$VedioListData(VedioListBean vedioListBean) {
		super();
		this.vedioListBean = vedioListBean;
	}
	//视频类型id
	@Expose
	public String ID;
	
	//视频名称
	@Expose
	public String Name;
}
