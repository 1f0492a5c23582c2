/*
 * Gson model of a topic page's banner: three string fields filled from the server's JSON by field
 * name.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * The banner of a topic page: its id (which opens the event page), image and title.
 */
public class BannerInfo {
	@Expose
	public String BannerID;
	@Expose
	public String Icon;
	@Expose
	public String Title;
}
