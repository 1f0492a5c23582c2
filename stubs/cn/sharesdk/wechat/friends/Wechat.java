package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's WeChat (friends) platform (not served by any registry): its NAME,
 * which the app hands to OnekeyShare.setPlatform, and a Platform that signs in and shares as
 * the Platform stand-in does.
 */
public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
