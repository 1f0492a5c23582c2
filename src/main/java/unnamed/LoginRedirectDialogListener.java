/*
 * Dialog button handler that sends the user back to login: it dismisses the dialog, clears the
 * activity's stored builder, wipes persisted cookies, finishes MainActivity and opens
 * LoginActivity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.lidroid.xutils.util.PreferencesCookieStore;

public class LoginRedirectDialogListener
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  public LoginRedirectDialogListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    MainActivity.setRemovedDialogBuilder(this.activity, null);
    new PreferencesCookieStore(this.activity.getApplicationContext()).clear();
    // Unlike LogoutDialogListener, this path calls no application logout; only the cookies are
    // cleared.
    this.activity.finish();
    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
  }
}
