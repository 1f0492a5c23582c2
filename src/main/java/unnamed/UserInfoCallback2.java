/*
 * Handles the user-info reply fetched after phone verification, then always starts LoginActivity's
 * login with the saved token and second user id, whether the request failed or succeeded.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.SelfInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserInfoCallback2 extends RequestCallBack<String>
{
  final UserInfoRequestTask2 task;

  UserInfoCallback2(UserInfoRequestTask2 paramUserInfoRequestTask2)
  {
    this.task = paramUserInfoRequestTask2;
  }

  @Override
  public void onFailure(HttpException paramHttpException, String paramString)
  {
    // The activity is reached through the request task, the verify callback and the click listener
    // that began the chain.
    this.task.callback.listener.activity.login(CommonUtils.token, LoginActivity.getUserId2(this.task.callback.listener.activity));
  }

  @Override
  public void onSuccess(ResponseInfo<String> paramResponseInfo)
  {
    Gson localGson = new Gson();
    // Success is detected by the literal text "ret":"0", with no spaces, before the full parse
    // runs.
    if (CommonUtils.decodeUnicodeEscapes((String)paramResponseInfo.result).contains("\"ret\":\"0\""))
    {
      SelfInfoBean localSelfInfoBean = (SelfInfoBean)localGson.fromJson(CommonUtils.decodeUnicodeEscapes((String)paramResponseInfo.result), SelfInfoBean.class);
      LoginActivity.setUserId(this.task.callback.listener.activity, localSelfInfoBean.errDesc.UserName);
      MyApplication.sessionUserId = localSelfInfoBean.errDesc.UserID;
      // The user id is kept both in the static field and in preferences under "myselfid".
      PrefUtils.putString(LoginActivity.getApp(), "myselfid", MyApplication.sessionUserId);
    }
    this.task.callback.listener.activity.login(CommonUtils.token, LoginActivity.getUserId2(this.task.callback.listener.activity));
  }
}
