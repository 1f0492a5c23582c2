/*
 * Runnable queued after a successful login. It sends a GET for user info through the same
 * HttpUtils, so the login cookies go with it. The reply goes to UserInfoCallback, which reaches
 * the login activity through this task's callback.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 这是登陆网络数据处理时执行的任务，是个异步任务
 * 
 */
class UserInfoRequestTask implements Runnable {
	final LoginCallback2 callback;
	private final HttpUtils http;

	/**
	 * 任务构造函数
	 * 
	 * @param callback
	 *            在本网络请求异步任务开启前，建立与其callback之间的引用关系
	 * @param http
	 *            发送请求所用的HttpUtils
	 */
	UserInfoRequestTask(LoginCallback2 callback, HttpUtils http) {
		this.callback = callback;
		this.http = http;
	}

	@Override
	public void run() {
		http.send(HttpRequest.HttpMethod.GET, "http://appserv.vendor.example/MemberController/getUserInfo",
				new UserInfoCallback(this));
	}
}
