package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 其他用户时间
 */
public class TimeMyBean$TimeOhterBean  implements Serializable {
	
	/**
	 * The reference to TimeMyBean is not printed by toString, which avoids a loop back through the
	 * parent's toString.
	 */
	final TimeMyBean timeMyBean;
	
	
	
	
	
	/**
	 * Stores the parent only; Duration and the other fields are set when the JSON is read.
	 */
	public TimeMyBean$TimeOhterBean(TimeMyBean timeMyBean) {
		super();
		this.timeMyBean = timeMyBean;
	}
	//击球时长
	@Expose
	public String Duration;
	//用户ID
	@Expose
	public String ID;
	
	//用户名称
	@Expose
	public String UserName;
	
	//用户头像
	@Expose
	public String Icon;
	
	
	//用户个性签名
	@Expose
	public String Signature;
	
	//地址
	@Expose
	public String Address;
	
	/**
	 * Lists every exposed field but not timeMyBean, so printing never recurses into the parent.
	 */
	@Override
	public String toString() {
		return "TimeOhterBean [Duration=" + Duration + ", ID=" + ID
				+ ", UserName=" + UserName + ", Icon=" + Icon + ", Signature="
				+ Signature + ", Address=" + Address + "]";
	}
	
	
	

}
