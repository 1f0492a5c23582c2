package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push's PushAgent (not served by any registry): one agent per process that
 * records that push was enabled and how often an app start was reported; it registers with no
 * server and no message ever arrives.
 */
public class PushAgent {
	private static PushAgent instance;

	/** Set by enable(). */
	public volatile boolean enabled;
	/** Number of onAppStart() calls. */
	public volatile int appStarts;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
		enabled = true;
	}

	public synchronized void onAppStart() {
		appStarts++;
	}
}
