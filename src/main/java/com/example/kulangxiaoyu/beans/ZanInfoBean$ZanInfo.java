package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * One user who liked a post; isFriend is a string flag.
 */
public class ZanInfoBean$ZanInfo {
	final ZanInfoBean zanInfoBean;
	
	
	
	
	
	/**
	 * Keeps the owning ZanInfoBean.
	 */
	public ZanInfoBean$ZanInfo(ZanInfoBean zanInfoBean) {
		super();
		this.zanInfoBean = zanInfoBean;
	}
	//用户名称
	@Expose
	public String UserName;
	
	//用户头像
	@Expose
	public String Icon;
	
	//用户id
	@Expose
	public String UserID;
	//个性签名
	@Expose
	public String Signature;
	
	//是否好友
	@Expose
	public String isFriend;
}
