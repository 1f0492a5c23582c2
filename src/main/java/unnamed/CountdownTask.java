/*
 * Timer job that posts the current countdownSeconds as a message and then decrements it, so
 * starting from 60 the messages read 60, 59, and so on down to 0.
 */
package unnamed;

import android.os.Message;

import com.example.kulangxiaoyu.activity.LoginActivity;

import java.util.TimerTask;

public class CountdownTask extends TimerTask
{
  final LoginActivity activity;

  public CountdownTask(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void run()
  {
    Message localMessage = Message.obtain();
    localMessage.what = this.activity.countdownSeconds--;
    this.activity.handler.sendMessage(localMessage);
  }
}
