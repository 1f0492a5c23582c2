/*
 * Smallest reply shape: callers compare ret with "0" and then read errDesc as a plain string,
 * whatever it holds.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * The server's generic status reply: ret "0" on success; errDesc carries the payload of the call
 * (the token on sign-in, an uploaded file's URL) or the reason of a failure.
 */
public class InfoBean {
	@Expose
	public String ret;
	@Expose
	public String errDesc;
}
