package cn.sharesdk.wechat.utils;

/**
 * Stand-in for the WeChat SDK's WXMediaMessage as ShareSDK hands it on (not served by any
 * registry): a message from WeChat, whose mediaObject is, for an app message, a
 * WXAppExtendObject.
 */
public class WXMediaMessage {
	/**
	 * Only mediaObject here, typed Object; the WeChat SDK's message also has title, description
	 * and thumbData.
	 */
	public Object mediaObject;
}
