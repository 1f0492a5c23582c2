/*
 * Handles WeChat requests routed through ShareSDK: an app-message request launches this app, and a
 * show-message request toasts its extension info.
 */
package com.velvevo.oem.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

@SuppressWarnings("unused")
public class WXEntryActivity extends WechatHandlerActivity {

	
	/**
	 * 处理微信发出的向第三方应用请求app message：打开本应用
	 */
	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
	}

	/**
	 * 处理微信向第三方应用发起的消息：以Toast显示应用的自定义信息
	 */
	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
		// A null message, a null media object or any other media type is ignored.
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
			// Shows the extInfo string as-is, briefly.
			Toast.makeText(this,obj.extInfo, Toast.LENGTH_SHORT).show();
			
		}
	}
	
	
}
