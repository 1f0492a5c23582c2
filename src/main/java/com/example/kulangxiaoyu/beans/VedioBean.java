package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 视频bean
 */
public class VedioBean {
	//返回结构
				
				@Expose
				public List<VedioBean$VedioData> errDesc;
}
