package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's QQ platform (not served by any registry): its NAME,
 * which the app hands to OnekeyShare.setPlatform, and a Platform that signs in and shares as
 * the Platform stand-in does.
 */
public class QQ extends Platform {
	public static final String NAME = "QQ";

	public QQ(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
