/*
 * Turns the reply to a profile save into a handler message. On success it reads errDesc as nested
 * JSON and posts only its firstSave value with code 1. Any other reply posts the raw body with 0,
 * and a connection failure posts the error text with -1.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SaveUserInfoCallback extends RequestCallBack<String> {
	
	private final Handler handler;
	final HttpApiImpl api;

	SaveUserInfoCallback(HttpApiImpl api,Handler handler) {
		this.api = api;
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger2.error("CoollangHttpIml----getOrderDetail", "连接服务器失败" + msg);
		api.postResult(handler, msg, -1);

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		JSONObject object;
		JSONObject obj;

		Logger2.error("CoollangHttpIml----saveUserInfo", "result=" + result);

		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			try {
				object = new JSONObject(result);
				String errDesc = object.getString("errDesc");
				// getString yields the text of errDesc whether it is a JSON object or a string
				// holding one, and that text is parsed again. If either parse or the firstSave
				// lookup fails, the exception is printed and no message reaches the handler.
				obj = new JSONObject(errDesc);
				String firstSave = obj.getString("firstSave");
				api.postResult(handler, firstSave, 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			api.postResult(handler, result, 0);
		}

	}

}
