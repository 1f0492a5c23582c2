/*
 * A chat contact that carries nothing beyond the user name it passes to EMContact.
 */
package com.huanxin.kulangxiaoyu.domain;

import com.easemob.chat.EMContact;

/**
 * A chat contact, kept by user name in MyApplication's session users.
 */
public class User extends EMContact {

	public User(String username) {
		super(username);
	}
}
