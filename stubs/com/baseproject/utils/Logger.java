package com.baseproject.utils;

import android.util.Log;

/**
 * Stand-in for the Youku SDK's bundled com.baseproject Logger (not served by any registry):
 * writes to android.util.Log.
 */
public class Logger {

	private Logger() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
