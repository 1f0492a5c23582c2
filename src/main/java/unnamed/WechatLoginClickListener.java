/*
 * Starts third-party authorization through LoginActivity.authorizeFor, creating a new Wechat
 * platform object for this activity on each click.
 */
package unnamed;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;

import com.example.kulangxiaoyu.activity.LoginActivity;

public class WechatLoginClickListener implements View.OnClickListener
{
  final LoginActivity activity;

  public WechatLoginClickListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    LoginActivity.authorizeFor(this.activity, new Wechat(this.activity));
  }
}
