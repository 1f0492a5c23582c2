/*
 * LoginCallback whose start, error and success handlers all do nothing, so passing it to a login
 * call ignores every outcome.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.LoginActivity;

public class LoginCallbackAdapter
  implements LoginCallback
{
  final LoginActivity activity;

  public LoginCallbackAdapter(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void onError(AuthError paramAuthError)
  {
  }

  @Override
  public void onSuccess(Object paramObject)
  {
  }
}
