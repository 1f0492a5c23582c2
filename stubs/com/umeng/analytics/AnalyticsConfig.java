package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' AnalyticsConfig (the SDK is not served by any registry in the
 * version the app calls): keeps the app key it is given; nothing is sent with it.
 */
public class AnalyticsConfig {
	/** The last key passed to setAppkey. */
	public static volatile String appKey;

	private AnalyticsConfig() {
	}

	public static void setAppkey(Context context, String key) {
		appKey = key;
	}
}
