package com.lidroid.xutils.util;

import android.util.Log;

/**
 * Stand-in for xUtils' LogUtils (the library is not served by any registry): writes to
 * android.util.Log under the calling class's simple name, each level only while its allow flag
 * is set.
 */
public class LogUtils {
	/**
	 * xUtils' LogUtils also has v, wtf and overloads taking a Throwable; this stub has neither.
	 */
	public static boolean allowD = true;
	public static boolean allowE = true;
	public static boolean allowI = true;
	public static boolean allowW = true;

	private LogUtils() {
	}

	private static String tag() {
		String name = new Throwable().getStackTrace()[2].getClassName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	public static void d(String content) {
		if (allowD) Log.d(tag(), content);
	}

	public static void e(String content) {
		if (allowE) Log.e(tag(), content);
	}

	public static void i(String content) {
		if (allowI) Log.i(tag(), content);
	}

	public static void w(String content) {
		if (allowW) Log.w(tag(), content);
	}
}
