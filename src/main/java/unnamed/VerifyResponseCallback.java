/*
 * Handles the verify reply: on ret 0 it saves the session cookies, the uid cookie and the token,
 * queues the user-info fetch, opens MainActivity and closes LoginActivity; any other result shows
 * a message and only dismisses the loading popup.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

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

class VerifyResponseCallback extends RequestCallBack<String>
{
  final VerifyClickListener listener;
  private final HttpUtils utils;

  VerifyResponseCallback(VerifyClickListener paramVerifyClickListener, HttpUtils paramHttpUtils)
  {
    this.listener = paramVerifyClickListener;
    this.utils = paramHttpUtils;
  }

  @Override
  public void onFailure(HttpException paramHttpException, String paramString)
  {
    Toast.makeText(this.listener.activity, "登陆失败，请检查网络", 0).show();
    LoginActivity.getLoadingPopup(this.listener.activity).dismiss();
  }

  @Override
  public void onSuccess(ResponseInfo<String> paramResponseInfo)
  {
    // A body that parses to null, such as an empty one, goes to the generic retry message below.
    InfoBean localInfoBean = (InfoBean)new Gson().fromJson((String)paramResponseInfo.result, InfoBean.class);
    if (localInfoBean != null)
    {
      if (Integer.parseInt(localInfoBean.ret) == 0)
      {
        DefaultHttpClient localDefaultHttpClient = (DefaultHttpClient)this.utils.getHttpClient();
        CommonUtils.cookieStore = localDefaultHttpClient.getCookieStore();
        List localList = localDefaultHttpClient.getCookieStore().getCookies();
        PreferencesCookieStore localPreferencesCookieStore = new PreferencesCookieStore(this.listener.activity.getApplicationContext());
        // The persisted cookies are replaced, not merged: the store is cleared and then every
        // cookie from the client is added.
        localPreferencesCookieStore.clear();
        for (Cookie localCookie : (List<Cookie>)localList)
        {
          localPreferencesCookieStore.addCookie(localCookie);
          // A cookie named uid also sets CommonUtils.uid, and if several such cookies arrive, the
          // last one wins.
          if (localCookie.getName().contentEquals("uid"))
            CommonUtils.uid = localCookie.getValue();
        }
        // On success, errDesc carries the token; on failure, the same field holds the message
        // shown to the user.
        PrefUtils.putString(this.listener.activity.getApplicationContext(), "token", localInfoBean.errDesc);
        CommonUtils.token = localInfoBean.errDesc;
        Toast.makeText(this.listener.activity, "登陆成功", 0).show();
        LoginActivity.getLoadingPopup(this.listener.activity).dismiss();
        // The token must be set before this fetch is queued, because UserInfoCallback2 passes
        // CommonUtils.token to login.
        LoginActivity.getApp().threadPool.execute(new UserInfoRequestTask2(this, this.utils));
        Intent localIntent = new Intent(this.listener.activity.getApplicationContext(), MainActivity.class);
        this.listener.activity.startActivity(localIntent);
        // The SMS handler is unregistered before the activity finishes, so no later SMS events
        // reach it.
        SMSSDK.unregisterEventHandler(LoginActivity.getSmsEventHandler(this.listener.activity));
        this.listener.activity.finish();
        LoginActivity.destroyActivity(this.listener.activity);
        // Returning here keeps the success path from falling through to the error toast.
        return;
      }
      Toast.makeText(this.listener.activity, localInfoBean.errDesc, 0).show();
      LoginActivity.getLoadingPopup(this.listener.activity).dismiss();
    }
    else
    {
      Toast.makeText(this.listener.activity, "登陆失败，请稍后再试", 0).show();
      LoginActivity.getLoadingPopup(this.listener.activity).dismiss();
    }
  }
}
