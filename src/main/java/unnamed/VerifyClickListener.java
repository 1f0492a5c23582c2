/*
 * Submits the phone number and the typed SMS code for verification, showing a loading popup that
 * this method dismisses when no phone is set and that VerifyResponseCallback dismisses otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class VerifyClickListener implements View.OnClickListener
{
  final LoginActivity activity;

  public VerifyClickListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    LoginActivity.showLoadingPopupFor(this.activity, paramView);
    // An empty cookieString means no code has been requested, since SendCodeClickListener is what
    // sets it to the phone number.
    if (!"".equals(this.activity.cookieString))
    {
      RequestParams localRequestParams = new RequestParams();
      localRequestParams.addBodyParameter("zone", "86");
      localRequestParams.addBodyParameter("phone", this.activity.cookieString);
      localRequestParams.addBodyParameter("code", LoginActivity.getPassword(this.activity));
      // A map type of "KU" is sent as "KU_OEM", and any other value, such as "X", is sent
      // unchanged.
      localRequestParams.addBodyParameter("oemType", MyApplication.getInstance().mapType.contentEquals("KU") ? "KU_OEM" : MyApplication.getInstance().mapType);
      localRequestParams.addBodyParameter("systemVersion", "Android");
      HttpUtils localHttpUtils = new HttpUtils();
      // The HttpUtils is handed to the callback so it can read the cookies this request receives.
      localHttpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example/LoginController/phoneVerify", localRequestParams, new VerifyResponseCallback(this, localHttpUtils));
    }
    else
    {
      Toast.makeText(this.activity, "未点击获取验证码或手机号为空", 0).show();
      LoginActivity.getLoadingPopup(this.activity).dismiss();
    }
  }
}
