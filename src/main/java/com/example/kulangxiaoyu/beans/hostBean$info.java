package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * 主页信息
 * **/
public class hostBean$info {
	/**
	 * Same fields as guestBean, but nested under hostBean.info.
	 */
	final hostBean hostBean;
	
	
	
	
	
	/**
	 * Stores the parent hostBean only.
	 */
	public hostBean$info(hostBean hostBean) {
		super();
		this.hostBean = hostBean;
	}
	//本周击球总个数
	@Expose
	public String TotalBatting;
	
	//本周卡路里总个数
	@Expose
	public String CarolineTotal;
	
	//用户id
	@Expose
	public String ID;
	
	//用户头像
	@Expose
	public String Icon;
	//用户签名
	@Expose
	public String Signature;
	//姓名
	@Expose
	public String UserName;
}
