/*
 * Handles a session-check request from LoginActivity: a failed request still syncs cookies, and a
 * reply with ret "0" syncs cookies and records the day the check succeeded.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.beans.InfoBean;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Date;

public class PhoneCheckCallback extends RequestCallBack<String>
{
  final LoginActivity activity;

  public PhoneCheckCallback(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void onFailure(HttpException paramHttpException, String paramString)
  {
    LoginActivity.syncCookiesFor(this.activity);
  }

  @Override
  public void onSuccess(ResponseInfo<String> paramResponseInfo)
  {
    // Only fields marked @Expose are read, after the unicode escapes in the body are decoded; any
    // ret other than "0" leaves everything unchanged.
    if (((InfoBean)new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(CommonUtils.decodeUnicodeEscapes((String)paramResponseInfo.result), InfoBean.class)).ret.contentEquals("0"))
    {
      LoginActivity.syncCookiesFor(this.activity);
      // Date.getDate gives the day of the month, from 1 to 31, so only the day is stored.
      PrefUtils.putInt(this.activity.getApplicationContext(), "refreshdate", new Date().getDate());
    }
  }
}
