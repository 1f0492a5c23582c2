package com.youku.player;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the Youku player SDK's YoukuPlayerBaseConfiguration (not served by any registry):
 * the application-wide player setup the app extends once (PlayerConfig). It names the app's two
 * download screens and the folder downloads go to. This stand-in keeps its downloads in memory
 * (DownloadManager), so the constructor has nothing to set up.
 */
public abstract class YoukuPlayerBaseConfiguration {

	public YoukuPlayerBaseConfiguration(Application application) {
	}

	/** The screen that lists the downloads in progress. */
	public abstract Class<? extends Activity> getCachingActivityClass();

	/** The screen that lists the finished downloads. */
	public abstract Class<? extends Activity> getCachedActivityClass();

	/** The folder downloads are saved to. */
	public abstract String configDownloadPath();
}
