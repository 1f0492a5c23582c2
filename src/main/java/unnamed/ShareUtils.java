/*
 * Sends one POST with no parameters to the share endpoint, using CommonUtils.cookieStore for
 * cookies; ShareCallback only logs the outcome.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class ShareUtils {
	

	/**
	 * 向后台提交分享加分请求
	 */
	public static void postShareScore() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		String shareUrl = "http://appserv.example/SnsController/share";
		httpUtils.send(HttpMethod.POST, shareUrl, new ShareCallback());
	}
}
