package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Message list response; errDesc may be null.
 */
public class UsersInfo {
	//返回码
			@Expose
			public String ret;
			/**
			 * Each entry is one message, despite the type name.
			 */
			@Expose
			public List<UsersInfo$UserInfo> errDesc;
}
