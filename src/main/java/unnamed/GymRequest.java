/*
 * Posts gym-contest requests to one controller base address with the method name appended, through
 * one shared HttpUtils that carries the app's cookie store. The outcome reaches the caller's
 * Handler as a Message: what holds the code, and obj holds the raw reply, or the library's error
 * text on a connection failure. Each public method only picks the endpoint name and adds a cityID
 * or courtID body parameter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 球馆竞赛的服务器请求（code：1 成功，0 失败，-1 连接服务器失败）
 */
public class GymRequest implements NetworkRequest {

	private static final String SERVER = "http://appserv.example/CourtController/";

	private HttpUtils httpUtils;

	public GymRequest() {
		httpUtils = new HttpUtils();
	}

	/**
	 * obtainMessage takes a pooled Message already targeted at this handler, so handleMessage runs
	 * on that handler's thread.
	 */
	private void postResult(Handler handler, Object data, int code) {
		Message msg = handler.obtainMessage();
		msg.obj = data;
		msg.what = code;
		handler.sendMessage(msg);
	}

	private void post(final String method, RequestParams params, final Handler handler) {
		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		httpUtils.send(HttpMethod.POST, SERVER + method, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// Tagged with the endpoint name, for example GymRequest----getCityRank.
				Logger2.error("GymRequest----" + method, "连接服务器失败" + msg);
				postResult(handler, msg, -1);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String info = responseInfo.result;
				// A substring test: any body containing "ret":"0" gets code 1, and everything
				// else, including an error reply, gets code 0.
				if (info.contains("\"ret\":\"0\"")) {
					postResult(handler, info, 1);
				} else {
					postResult(handler, info, 0);
				}
			}
		});
	}

	@Override
	public void getMyCity(Handler handler) {
		post("getMyCity", new RequestParams(), handler);
	}

	@Override
	public void getGymList(Handler handler, String cityId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cityID", cityId);
		// The endpoint is getCourtList, although the method is named getGymList.
		post("getCourtList", params, handler);
	}

	@Override
	public void getCourtRank(Handler handler, String courtId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("courtID", courtId);
		post("getCourtRank", params, handler);
	}

	@Override
	public void getCityRank(Handler handler, String cityId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cityID", cityId);
		post("getCityRank", params, handler);
	}

	/** 全国排行 (A9CountryRank) */
	public void getCountryRank(Handler handler) {
		post("getCountryRank", new RequestParams(), handler);
	}

	/** 可选的城市 (A9CityListBean) */
	public void getCityList(Handler handler) {
		post("getCityList", new RequestParams(), handler);
	}

	/** 设置我的城市 */
	public void setMyCity(Handler handler, String cityId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("cityID", cityId);
		post("setMyCity", params, handler);
	}
}
