package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's UmengUpdateAgent (the update SDK is discontinued and not served by any
 * registry): an update check asks no server and finds no update, so nothing is shown; the
 * checks are only counted.
 */
public class UmengUpdateAgent {
	/** Number of update() calls. */
	public static volatile int checks;

	private UmengUpdateAgent() {
	}

	public static synchronized void update(Context context) {
		checks++;
	}
}
