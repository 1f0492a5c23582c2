package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMLog (the SDK is not served by any registry): writes to
 * android.util.Log.
 */
public class EMLog {

	private EMLog() {
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
