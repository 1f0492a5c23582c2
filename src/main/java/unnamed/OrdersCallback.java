/*
 * Reports the result of the orders request to a handler through HttpApiImpl.postResult. A
 * connection failure posts the error text with -1. Otherwise the raw body is posted with 1 when it
 * contains "ret":"0" and with 0 when it does not.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OrdersCallback extends RequestCallBack<String> {
	
	private final Handler handler;
	final HttpApiImpl api;

	OrdersCallback(HttpApiImpl api,Handler handler) {
		this.api = api;
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger2.error("CoollangHttpIml-------getPrizes", "连接服务器失败" + msg);
		api.postResult(handler, msg, -1);

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String info = responseInfo.result;
		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			api.postResult(handler, info, 1);

		} else {
			api.postResult(handler, info, 0);

		}

	}

}
