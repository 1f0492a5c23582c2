/*
 * Runs on the handler's thread and turns each countdown message into button text: positive values
 * show the seconds left, and zero or below restores the button and stops the timer task.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.kulangxiaoyu.activity.LoginActivity;

public class CountdownHandler extends Handler
{
  final LoginActivity activity;

  public CountdownHandler(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    int i = paramMessage.what;
    if (i > 0)
    {
      LoginActivity.getLoginButton(this.activity).setText("" + i);
    }
    else
    {
      LoginActivity.getLoginButton(this.activity).setText("重新获取");
      LoginActivity.getLoginButton(this.activity).setBackgroundResource(2130837671);
      LoginActivity.getLoginButton(this.activity).setClickable(true);
      // The counter is reset for the next request before the task is cancelled.
      this.activity.countdownSeconds = 60;
      LoginActivity.getCountdownTask(this.activity).cancel();
    }
  }
}
