package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng analytics' MobclickAgent (the SDK is not served by any registry in the
 * version the app calls): sends nothing; each call is recorded in {@link #calls} as
 * "method:argument" (the context's class name, the event id or the page name), the last 200 kept.
 */
public class MobclickAgent {
	private static final int MAX_CALLS = 200;

	/** The recorded calls, oldest first; synchronise on the list to read it. */
	public static final List<String> calls = new ArrayList<String>();

	private MobclickAgent() {
	}

	private static void record(String method, String argument) {
		synchronized (calls) {
			calls.add(method + ":" + argument);
			if (calls.size() > MAX_CALLS) {
				calls.remove(0);
			}
		}
	}

	private static String nameOf(Context context) {
		return context == null ? "null" : context.getClass().getSimpleName();
	}

	public static void onResume(Context context) {
		record("onResume", nameOf(context));
	}

	public static void onPause(Context context) {
		record("onPause", nameOf(context));
	}

	public static void onPageStart(String page) {
		record("onPageStart", page);
	}

	public static void onPageEnd(String page) {
		record("onPageEnd", page);
	}

	public static void onEvent(Context context, String eventId) {
		record("onEvent", eventId);
	}

	public static void updateOnlineConfig(Context context) {
		record("updateOnlineConfig", nameOf(context));
	}

	public static void onKillProcess(Context context) {
		record("onKillProcess", nameOf(context));
	}
}
