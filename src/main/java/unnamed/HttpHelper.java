/*
 * Both entry points share post, which makes a fresh HttpUtils per call with the shared cookie
 * store and logs every reply. The only difference is checkRet: send passes any reply on, even
 * null, while request turns a reply lacking "ret":"0" into onFailure.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

/**
 * 带会话 cookie 的 POST 请求，结果交给 RequestCallback。
 */
public class HttpHelper {

	/**
	 * Hands every answer to onSuccess; the caller reads ret itself.
	 */
	public static void send(String url, RequestParams params, RequestCallback callback) {
		post(url, params, callback, false);
	}

	/**
	 * Hands only an answer with "ret":"0" to onSuccess; any other answer goes to onFailure.
	 */
	public static void request(String url, RequestParams params, RequestCallback callback) {
		post(url, params, callback, true);
	}

	private static void post(String url, RequestParams params, final RequestCallback callback,
			final boolean checkRet) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				LogUtils.i(result);
				// For example, with checkRet a null result or {"ret":"1"} goes to onFailure;
				// without it, both reach onSuccess.
				if (!checkRet || (result != null && result.contains("\"ret\":\"0\""))) {
					callback.onSuccess(result);
				} else {
					callback.onFailure();
				}
				// onFinish runs exactly once on every path, after onSuccess or onFailure, so it is
				// the place for cleanup.
				callback.onFinish();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i(msg);
				callback.onFailure();
				callback.onFinish();
			}
		});
	}
}
