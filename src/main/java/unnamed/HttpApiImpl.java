/*
 * Sends the app's server requests as POSTs through one shared HttpUtils instance and reports each
 * outcome to a caller-supplied Handler. Every public method builds form body parameters where
 * needed, points the client at CommonUtils.cookieStore, and then sends with a callback that holds
 * this object and the handler. When the response arrives, the callback calls back into postResult.
 * The handler then receives a Message whose what is the status code and whose obj is the body, an
 * extracted value or the error text. Calls return at once, and results arrive only through the
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class HttpApiImpl implements HttpApi {

	/**
	 * Shared by all requests; its cookie store is set again before every send.
	 */
	private HttpUtils httpUtils;

	public HttpApiImpl() {

		httpUtils = new HttpUtils();

	}

	/**
	 * 提交数据通过handler传递（code：1 成功，0 失败，-1 连接服务器失败）
	 */
	void postResult(Handler handler, Object data, int code) {
		// A null handler means the outcome is dropped without any error.
		if (handler != null) {
			// obtainMessage takes a pooled Message already targeted at this handler, so
			// sendMessage delivers it on that handler's thread.
			Message msg = handler.obtainMessage();
			msg.obj = data;
			msg.what = code;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 获取用户的个人中心资料
	 */
	@Override
	public void getUserInfo(Handler handler) {

		// Configuring the store per call, not once in the constructor, picks up the current value
		// of CommonUtils.cookieStore even if that field has been replaced since this object was
		// built.
		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		httpUtils.send(HttpMethod.POST, "http://appserv.example/MemberController/getUserInfoOfNew",
				new UserInfoCallback5(this,handler));
	}

	/**
	 * 获取礼品列表
	 */
	@Override
	public void getPrizes(Handler handler) {
		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		httpUtils.send(HttpMethod.POST,"http://appserv.example/PrizeController/getPrizes", new PrizesCallback(this,handler));
	}

	/**
	 * 获取订单列表
	 */
	@Override
	public void getOrders(Handler handler) {
		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		httpUtils.send(HttpMethod.POST,"http://appserv.example/OrderController/getOrders", new OrdersCallback(this,handler));
	}

	/**
	 * 查看某个订单的详情
	 */
	@Override
	public void getOrderById(String orderID, Handler handler) {
		RequestParams params = new RequestParams();
		// The order ID goes in the form body under the key ID. PrizesCallback handles the reply
		// and posts the raw body with code 1, 0 or -1.
		params.addBodyParameter("ID", orderID);

		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		httpUtils.send(HttpMethod.POST,"http://appserv.example/OrderController/getOrderByID", params, new PrizesCallback(this,handler));
	}

	/**
	 * 提交订单换取奖品，提交地址
	 */
	@Override
	public void exchange(String prizeID, String addressID, Handler handler) {
		RequestParams params = new RequestParams();
		// Both IDs are sent as form fields; the handler gets the raw response body with code 1 or
		// 0, or the error text with -1.
		params.addBodyParameter("prizeID", prizeID);
		params.addBodyParameter("addressID", addressID);

		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		httpUtils.send(HttpMethod.POST,"http://appserv.example/OrderController/exchange", params, new PrizesCallback(this,handler));
	}

	/**
	 * 添加地址
	 */
	@Override
	public void addAddress(String address, String name, String phone, Handler handler) {
		RequestParams params = new RequestParams();
		// These three body keys match the ones updateAddress sends.
		params.addBodyParameter("address", address);
		params.addBodyParameter("name", name);
		params.addBodyParameter("phone", phone);

		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		httpUtils.send(HttpMethod.POST,"http://appserv.example/MemberController/addAddress", params, new AddAddressCallback(this,handler));
	}

	/**
	 * 获取地址
	 */
	@Override
	public void getAddress(Handler handler) {
		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		httpUtils.send(HttpMethod.POST,"http://appserv.example/MemberController/getAddress", new PrizesCallback(this,handler));
	}

	/**
	 * 修改地址
	 */
	@Override
	public void updateAddress(String address, String name, String phone, Handler handler) {
		RequestParams params = new RequestParams();
		// Same body keys as addAddress; only the endpoint and the callback differ.
		params.addBodyParameter("address", address);
		params.addBodyParameter("name", name);
		params.addBodyParameter("phone", phone);

		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		httpUtils.send(HttpMethod.POST,"http://appserv.example/MemberController/updateAddress", params, new PrizesCallback(this,handler));
	}

	/**
	 * 签到
	 */
	@Override
	public void signIn(Handler handler) {
		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		// Sends no body parameters, so the request carries only the cookies.
		httpUtils.send(HttpMethod.POST,"http://appserv.example/MemberController/signIn", new PrizesCallback(this,handler));
	}

	/**
	 * 获取已完成的任务
	 */
	@Override
	public void getMemberTaskFinished(Handler handler) {
		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		// TaskFinishedCallback posts the raw body with 1 or 0, or the error text with -1.
		httpUtils.send(HttpMethod.POST,"http://appserv.example/ScoreController/getMemberTaskFinished", new TaskFinishedCallback(this,handler));
	}

	/**
	 * 保存用户资料
	 */
	@Override
	public void saveUserInfo(String username, String icon, String sex, String birthday,
			String height, String weight, String signature, String address,
			String hand, String brand, String sportAge, Handler handler) {
		RequestParams params = new RequestParams();

		params.addBodyParameter("username", username);
		params.addBodyParameter("icon", icon);
		params.addBodyParameter("sex", sex);
		params.addBodyParameter("birthday", birthday);// 生日
		params.addBodyParameter("height", height);
		params.addBodyParameter("weight", weight);
		params.addBodyParameter("signature", signature);
		params.addBodyParameter("address", address);// 地址
		// Phone and email are always sent as empty strings, so this call never carries caller
		// values for them.
		params.addBodyParameter("phone", "");// 电话
		params.addBodyParameter("email", "");// 邮箱
		params.addBodyParameter("hand", hand);
		params.addBodyParameter("brand", brand);
		params.addBodyParameter("sportAge", sportAge);
		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		// On success, SaveUserInfoCallback posts only the firstSave value from the reply, not the
		// whole body.
		httpUtils.send(HttpMethod.POST, "http://appserv.example/MemberController/SaveUserNew", params,
				new SaveUserInfoCallback(this,handler));
		
	}

	/**
	 * 按类型获取排行（始终请求第0页）
	 */
	@Override
	public void getRankByType(String type, String rankClass, String page, Handler handler) {
		RequestParams params = new RequestParams();
		// The rankClass argument is sent under the form key class.
		params.addBodyParameter("type", type);
		params.addBodyParameter("class", rankClass);
		params.addBodyParameter("page", "0");

		httpUtils.configCookieStore(CommonUtils.cookieStore);// 必须带着cookie去post数据
		httpUtils.send(HttpMethod.POST,
				"http://appserv.example/SportController/getRankByType", params, new AthleticRankCallback(this,handler));
	}
}
