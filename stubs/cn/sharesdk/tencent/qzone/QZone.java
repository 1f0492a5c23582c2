package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's QQ Zone platform (not served by any registry): its NAME,
 * which the app hands to OnekeyShare.setPlatform, and a Platform that signs in and shares as
 * the Platform stand-in does.
 */
public class QZone extends Platform {
	public static final String NAME = "QZone";

	public QZone(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
