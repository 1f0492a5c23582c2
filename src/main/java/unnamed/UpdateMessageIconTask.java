/*
 * Sets the personal tab's top icon to a message icon that matches the current skin.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MainActivity;

public class UpdateMessageIconTask implements Runnable
{
  final MainActivity activity;

  public UpdateMessageIconTask(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void run()
  {
    // Skin ids other than "ku", compared without regard to case, build a drawable name, so skin
    // "abc" gives personal_selector_msg_abc; "ku" uses a fixed resource.
    if (!MainActivity.getSkinId(this.activity).equalsIgnoreCase("ku"))
    {
      this.activity.personalTab.setCompoundDrawablesWithIntrinsicBounds(null, this.activity.getResources().getDrawable(StyleUtils.getDrawableId(MainActivity.getApp(this.activity), "personal_selector_msg_" + MainActivity.getSkinId(this.activity))), null, null);
    }
    else
    {
      this.activity.personalTab.setCompoundDrawablesWithIntrinsicBounds(null, this.activity.getResources().getDrawable(2130838331), null, null);
    }
  }
}
