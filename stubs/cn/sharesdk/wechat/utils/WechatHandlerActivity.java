package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for ShareSDK's WechatHandlerActivity (not served by any registry), the base of the
 * app's wxapi.WXEntryActivity that WeChat starts. It hands a request from WeChat to the hooks and
 * finishes, as the SDK's invisible handler does. Without WeChat the request is read from the
 * starting intent: extra "wx_command" "get" (WeChat asks for the app: onGetMessageFromWXReq) or
 * "show" (WeChat shows an app message: onShowMessageFromWXReq), and "wx_ext_info", the message's
 * WXAppExtendObject.extInfo.
 */
public class WechatHandlerActivity extends Activity {
	private static final String EXTRA_COMMAND = "wx_command";
	private static final String EXTRA_EXT_INFO = "wx_ext_info";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle(getIntent());
		finish();
	}

	private void handle(Intent intent) {
		String command = intent != null ? intent.getStringExtra(EXTRA_COMMAND) : null;
		if (command == null) {
			return;
		}
		WXMediaMessage msg = new WXMediaMessage();
		String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
		if (extInfo != null) {
			WXAppExtendObject obj = new WXAppExtendObject();
			obj.extInfo = extInfo;
			msg.mediaObject = obj;
		}
		if ("get".equals(command)) {
			onGetMessageFromWXReq(msg);
		} else if ("show".equals(command)) {
			onShowMessageFromWXReq(msg);
		}
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
