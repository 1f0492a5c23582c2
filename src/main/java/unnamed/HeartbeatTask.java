/*
 * Repeating task that sends the same six-byte command to the device on every run, at the interval
 * MainActivity.getRealTimeDelay returns.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MainActivity;

public class HeartbeatTask implements Runnable
{
  final MainActivity activity;

  public HeartbeatTask(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void run()
  {
    // reschedules itself, then sends a fixed command frame
    try
    {
      // Scheduling first means the next run is already queued even when sendCommand throws, and
      // the delay is read anew on each run.
      this.activity.handler.postDelayed(this, MainActivity.getRealTimeDelay(this.activity));
      byte[] arrayOfByte = new byte[6];
      arrayOfByte[0] = 95;
      arrayOfByte[1] = 96;
      arrayOfByte[2] = 3;
      arrayOfByte[3] = 3;
      arrayOfByte[5] = -59;
      this.activity.sendCommand(arrayOfByte);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
