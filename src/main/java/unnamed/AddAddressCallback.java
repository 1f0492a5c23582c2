/*
 * Handles the reply to an add-address request and reports it to the handler through
 * api.postResult. Status 1 comes with the new address ID, 0 with the raw reply, and -1 with the
 * connection error message.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On success passes on the new address's ID, which the server sends as errDesc.
 */
class AddAddressCallback extends RequestCallBack<String> {

	private final Handler handler;
	final HttpApiImpl api;

	AddAddressCallback(HttpApiImpl api,Handler handler) {
		this.api = api;
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger2.error("CoollangHttpIml----addAddress", "连接服务器失败" + msg);
		api.postResult(handler, msg, -1);

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;

		// Success is found by looking for the text "ret":"0" in the raw reply rather than by
		// parsing it, so any other ret value, or different spacing in the JSON, is reported as 0.
		if (result.contains("\"ret\":\"0\"")) {
			try {
				String addressID = new JSONObject(result).getString("errDesc");
				api.postResult(handler, addressID, 1);
			} catch (JSONException e) {
				e.printStackTrace();
				api.postResult(handler, result, 0);
			}

		} else {
			api.postResult(handler, result, 0);
		}

	}

}
