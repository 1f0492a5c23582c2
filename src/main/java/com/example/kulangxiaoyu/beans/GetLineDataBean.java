/*
 * Wrapper whose errDesc is a list of LineDataBean curves, meaningful only when ret is "0".
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * getPracticeLinePoint 的返回：ret 为 "0" 时 errDesc 是已上传的挥拍曲线列表。
 */
public class GetLineDataBean {
	@Expose
	public String ret;
	@Expose
	public List<LineDataBean> errDesc;
}
