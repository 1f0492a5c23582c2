/*
 * Click handler that passes the login button press straight to LoginActivity.startLoginFor, where
 * all of the login logic runs.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.LoginActivity;

public class LoginButtonClickListener implements View.OnClickListener
{
  final LoginActivity activity;

  public LoginButtonClickListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    LoginActivity.startLoginFor(this.activity);
  }
}
