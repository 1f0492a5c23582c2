/*
 * Gson model of one liker: user id, display name and avatar URL, all strings.
 */
package com.example.kulangxiaoyu.beans;

import com.google.gson.annotations.Expose;

/**
 * One member who liked a post, as listed under the post.
 */
public class LikeData {
	@Expose
	public String UserID;
	@Expose
	public String UserName;
	@Expose
	public String Icon;
}
