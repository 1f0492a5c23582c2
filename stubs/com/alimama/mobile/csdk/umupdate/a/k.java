package com.alimama.mobile.csdk.umupdate.a;

import com.alimama.mobile.csdk.umupdate.models.Promoter;

/**
 * Stand-in for the Alimama ad SDK's download task (obfuscated name k; shipped inside the Umeng
 * update jar, not served by any registry): the stand-in ad service serves no ad, so there is no
 * app to download and a() does nothing. The second argument is the app's impression report
 * builder, which the real task sends when the download starts.
 */
public class k {
	private final Promoter promoter;
	private final Object report;

	public k(Promoter promoter, Object report) {
		this.promoter = promoter;
		this.report = report;
	}

	/** Starts the download: nothing to download here. */
	public void a() {
	}
}
