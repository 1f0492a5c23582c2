package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's entry class (Mob's share and social sign-in SDK, not served by any
 * registry): initSDK keeps the application context, getPlatform builds the platform named by one
 * of the NAME constants (QQ, QZone, Wechat, WechatMoments).
 */
public class ShareSDK {
	private static Context appContext;

	private ShareSDK() {
	}

	public static void initSDK(Context context) {
		Context app = context.getApplicationContext();
		appContext = app != null ? app : context;
	}

	public static Platform getPlatform(Context context, String name) {
		Context ctx = context != null ? context : appContext;
		if (QQ.NAME.equals(name)) {
			return new QQ(ctx);
		} else if (QZone.NAME.equals(name)) {
			return new QZone(ctx);
		} else if (Wechat.NAME.equals(name)) {
			return new Wechat(ctx);
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments(ctx);
		}
		// Any name other than these four gives null here, though ShareSDK has many more platforms.
		return null;
	}
}
