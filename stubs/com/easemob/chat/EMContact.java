package com.easemob.chat;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMContact (the SDK is not served by any registry): a
 * chat contact, known by its user name (the base of the app's com.huanxin.kulangxiaoyu.domain.User).
 */
public class EMContact {

	protected String username;

	public EMContact(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}
}
