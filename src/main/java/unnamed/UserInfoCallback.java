/*
 * Completes login after the user info request. A body containing "ret":"0" stores the user name on
 * the login activity and the user id in MyApplication and preferences. In every case, failure
 * included, it then calls the activity's login with the saved token and the activity's user id.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.SelfInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 登陆时获取用户信息请求的回调，处理完成后启动登录程序
 * 
 */
class UserInfoCallback extends RequestCallBack<String> {
	final UserInfoRequestTask task;

	UserInfoCallback(UserInfoRequestTask task) {
		this.task = task;
	}

	//网络请求失败时处理函数
	@Override
	public void onFailure(HttpException error, String msg) {
		// 启动登录程序
		task.callback.activity.login(CommonUtils.token,
				LoginActivity.getUserId2(task.callback.activity));
	}

	//网络请求成功时处理函数
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		Gson gson = new Gson();
		//转化服务器下发的的数据编码
		String respContent = CommonUtils.decodeUnicodeEscapes(responseInfo.result);

		//处理获取到的数据
		if (respContent.contains("\"ret\":\"0\"")) {
			//获取用户信息
			SelfInfoBean userInfo = gson.fromJson(
					CommonUtils.decodeUnicodeEscapes(responseInfo.result), SelfInfoBean.class);
			
			// 取得用户名
			LoginActivity.setUserId(task.callback.activity, userInfo.errDesc.UserName);
			// The id is kept both in memory and under "myselfid" in preferences. On failure or any
			// other ret, neither is touched.
			MyApplication.sessionUserId = userInfo.errDesc.UserID;
			PrefUtils.putString(LoginActivity.getApp(), "myselfid", MyApplication.sessionUserId);
		}
		
		// 启动登录程序
		task.callback.activity.login(CommonUtils.token,
				LoginActivity.getUserId2(task.callback.activity));
	}
}
