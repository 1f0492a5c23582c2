/*
 * Switches MainActivity between page 5 and page 0 as a toggle changes, and selects the sport tab
 * when the toggle is switched on.
 */
package unnamed;

import com.example.kulangxiaoyu.R;
import android.widget.CompoundButton;

import com.example.kulangxiaoyu.activity.MainActivity;

public class ModeCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final MainActivity activity;

  public ModeCheckedListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.activity.tabGroup.check(R.id.rb_sport);
      this.activity.currentPage = 5;
      this.activity.onPageChanged(MainActivity.getScreenshotLayout(this.activity), this.activity.currentPage);
    }
    else if (this.activity.currentPage == 5)
    {
      this.activity.currentPage = 0;
      this.activity.onPageChanged(MainActivity.getScreenshotLayout(this.activity), this.activity.currentPage);
      MainActivity.sendTimeSync(this.activity);
    }
  }
}
