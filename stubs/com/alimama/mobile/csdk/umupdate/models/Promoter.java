package com.alimama.mobile.csdk.umupdate.models;

/**
 * Stand-in for the Alimama ad SDK's Promoter (shipped inside the Umeng update jar, not served by
 * any registry; field names are the SDK's obfuscated ones): one promoted app of an ad. The
 * stand-in ad service serves none, so these are only the fields the app reads.
 */
public class Promoter {
	/** Package name of the promoted app. */
	public String u;
	/** Promotion type: 0 and 1 download, 2 to 4 open the browser. */
	public int h;
	/** Page opened in the browser. */
	public String q;
	/** Link opened in place of the app when set. */
	public String s;
}
