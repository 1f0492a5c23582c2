package com.lidroid.xutils;

import android.content.Context;

/**
 * Stand-in for xUtils' BitmapUtils (the library is not served by any registry): the app only
 * creates one (CheckPhotoActivity, TopicAdapter) and shows its images by other means.
 */
public class BitmapUtils {
	/**
	 * Does nothing, unlike xUtils, which sets up its image caches here.
	 */
	public BitmapUtils(Context context) {
	}
}
