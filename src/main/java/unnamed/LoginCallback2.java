/*
 * Handles the account login reply. When ret parses to 0, it saves the session cookies to
 * CommonUtils and to a preferences-backed store, and records the uid cookie and the token. It then
 * queues a UserInfoRequestTask, closes the loading popup and switches to MainActivity. Any other
 * ret shows errDesc as a toast. A failure shows a login-failed toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 在登陆按钮按下且触发安卓异步网络数据处理成功后，则调用本回调函数
 * 
 */
public class LoginCallback2 extends RequestCallBack<String> {
	// 这是登陆页面
	final LoginActivity activity;
	private final HttpUtils http;

	public LoginCallback2(LoginActivity loginActivity, HttpUtils httpClient) {
		this.activity = loginActivity;
		this.http = httpClient;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// 前端显示“登陆失败”信息
		Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT)
				.show();

		//取消对话框
		if (LoginActivity.getLoadingPopup(activity) != null) {
			LoginActivity.getLoadingPopup(activity).dismiss();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		InfoBean infoBean = new Gson()
				.fromJson(responseInfo.result, InfoBean.class);

		// 解析得到的数据，如果不为空
		if (infoBean != null) {
			// 取得其中的状态码，当为0时说明网络请求无错误则继续，否则显示原因
			if (Integer.parseInt(infoBean.ret) == 0) {
				// The same HttpUtils that sent the login holds the cookies the server set. Its
				// client is cast to DefaultHttpClient to read them.
				DefaultHttpClient httpClient = (DefaultHttpClient) http
						.getHttpClient();

				// 保存cookie, 把所有的cookie先存在一个变量里面，方便以后更新时用
				CommonUtils.cookieStore = httpClient.getCookieStore();

				// 把所有的cookie存进PreferencesCookieStore
				List<Cookie> cookies = httpClient.getCookieStore()
						.getCookies();
				PreferencesCookieStore cookieStore = new PreferencesCookieStore(
						LoginActivity.getApp());
				// Clearing first means only this login's cookies are persisted.
				cookieStore.clear();

				for (Cookie tempCookies : cookies) {
					// 把单个cookie存在spref里
					cookieStore.addCookie(tempCookies);

					// cookies里找到uid，并且把他的值赋给一个变量
					if (tempCookies.getName().contentEquals("uid")) {
						// Names are compared exactly. If several cookies are named uid, the last
						// one wins.
						CommonUtils.uid = tempCookies.getValue();
					}
				}

				// 把token(Access-Token)存进sp
				PrefUtils.putString(LoginActivity.getApp(),
						"token", infoBean.errDesc);
				// errDesc carries the token when ret is 0 and the error text otherwise.
				CommonUtils.token = infoBean.errDesc;

				// 提交任务，获取用户信息
				LoginActivity.getApp().threadPool
						.execute(new UserInfoRequestTask(this, http));

				// 关闭loading对话框
				if (LoginActivity.getLoadingPopup(activity) != null) {
					LoginActivity.getLoadingPopup(activity).dismiss();
				}

				// The user info request runs on the pool while this activity finishes. Its
				// callback still reaches the activity through the task's callback field.
				Intent it = new Intent(LoginActivity.getApp(), MainActivity.class);
				activity.startActivity(it);
				activity.finish();
			} else {
				// 前端显示服务器给出的原因，取消对话框
				Toast.makeText(activity, infoBean.errDesc, Toast.LENGTH_SHORT).show();
				if (LoginActivity.getLoadingPopup(activity) != null) {
					LoginActivity.getLoadingPopup(activity).dismiss();
				}
			}
		}
	}
}
