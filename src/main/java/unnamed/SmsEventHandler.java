package unnamed;

import cn.smssdk.EventHandler;

import com.example.kulangxiaoyu.activity.LoginActivity;

public class SmsEventHandler extends EventHandler
{
  final LoginActivity activity;

  public SmsEventHandler(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void afterEvent(int paramInt1, int paramInt2, Object paramObject)
  {
    if (paramInt2 != -1)
    {
      ((Throwable)paramObject).printStackTrace();
      // No code was sent: the countdown ends at its next tick, and the button offers to ask again.
      this.activity.countdownSeconds = 0;
    }
  }
}
