package cn.sharesdk.wechat.utils;

/**
 * Stand-in for the WeChat SDK's WXAppExtendObject (not served by any registry): the app's own
 * information carried by a WeChat app message.
 */
public class WXAppExtendObject {
	/**
	 * Only extInfo here; the WeChat SDK's class also carries filePath and fileData.
	 */
	public String extInfo;
}
