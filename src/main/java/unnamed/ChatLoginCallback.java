/*
 * Handles the outcome of a chat-server login started from LoginActivity: success stores the
 * session name and password, loads groups, conversations and contacts, then updates the user's
 * nickname, while failure registers and logs in again.
 */
package unnamed;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.app.MyApplication;

public class ChatLoginCallback implements EMCallBack
{
  final LoginActivity activity;

  public ChatLoginCallback(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
    // Any error code leads here, so each failure triggers a register call followed by a fresh
    // login with the same name and second user id.
    this.activity.register(LoginActivity.getUsername(this.activity));
    this.activity.login(LoginActivity.getUsername(this.activity), LoginActivity.getUserId2(this.activity));
  }

  @Override
  public void onProgress(int paramInt, String paramString)
  {
  }

  @Override
  public void onSuccess()
  {
    MyApplication.getInstance().setSessionUserName(LoginActivity.getUsername(this.activity));
    MyApplication.getInstance().setPassword(LoginActivity.getPassword(this.activity));
    MyApplication.sessionUserName = LoginActivity.getUserId2(this.activity);
    // If any loading step throws, the stack trace is printed and the method returns before the
    // nickname update.
    try
    {
      EMGroupManager.getInstance().loadAllGroups();
      EMChatManager.getInstance().loadAllConversations();
      LoginActivity.initContactsFor(this.activity);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return;
    }
    if ((LoginActivity.getUserId2(this.activity) != null) && (!EMChatManager.getInstance().updateCurrentUserNick(LoginActivity.getUserId2(this.activity).trim())))
      Log.e("LoginActivity", "update current user nick fail");
  }
}
