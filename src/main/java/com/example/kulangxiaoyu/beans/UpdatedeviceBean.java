/*
 * Gson model of the firmware check reply; errDesc holds the latest Version string and the download
 * Path.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * The newest firmware for a product type: its version and where to download it.
 */
public class UpdatedeviceBean {
	@Expose
	public String ret;
	@Expose
	public errDesc errDesc;

	public static class errDesc {
		@Expose
		public String Version;
		@Expose
		public String Path;
	}
}
