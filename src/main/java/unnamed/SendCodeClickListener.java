/*
 * Requests an SMS verification code for the captured phone number in zone 86 and starts the resend
 * countdown.
 */
package unnamed;

import android.view.View;

import cn.smssdk.SMSSDK;

import com.example.kulangxiaoyu.activity.LoginActivity;

public class SendCodeClickListener implements View.OnClickListener
{
  final LoginActivity activity;
  private final CharSequence phone;

  public SendCodeClickListener(LoginActivity paramLoginActivity, CharSequence paramCharSequence)
  {
    this.activity = paramLoginActivity;
    this.phone = paramCharSequence;
  }

  @Override
  public void onClick(View paramView)
  {
    this.activity.startCountdown();
    LoginActivity.getLoginButton(this.activity).setBackgroundResource(2130837672);
    SMSSDK.getVerificationCode("86", this.phone.toString());
    // The phone number is kept in cookieString, which VerifyClickListener later checks and sends;
    // the button stays unclickable until CountdownHandler reaches zero.
    this.activity.cookieString = this.phone.toString();
    LoginActivity.setPassword(this.activity, "");
    LoginActivity.getLoginButton(this.activity).setClickable(false);
  }
}
