/*
 * Runnable run on the app thread pool after verification; it sends the user-info GET through the
 * same HttpUtils as the verify request, so the call goes through the same client and cookie store.
 */
package unnamed;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class UserInfoRequestTask2 implements Runnable
{
  final VerifyResponseCallback callback;
  private final HttpUtils utils;

  UserInfoRequestTask2(VerifyResponseCallback paramVerifyResponseCallback, HttpUtils paramHttpUtils)
  {
    this.callback = paramVerifyResponseCallback;
    this.utils = paramHttpUtils;
  }

  @Override
  public void run()
  {
    this.utils.send(HttpRequest.HttpMethod.GET, "http://api.example/MemberController/getUserInfo", new UserInfoCallback2(this));
  }
}
