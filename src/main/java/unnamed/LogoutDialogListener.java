/*
 * Dialog button handler for a forced sign-out: it dismisses the dialog, drops the stored builder,
 * clears persisted cookies, logs out through MyApplication and restarts at LoginActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.kulangxiaoyu.activity.LoginActivity;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.lidroid.xutils.util.PreferencesCookieStore;

public class LogoutDialogListener implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  public LogoutDialogListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    MainActivity.setConflictDialogBuilder(this.activity, (AlertDialog.Builder)null);
    new PreferencesCookieStore(this.activity.getApplicationContext()).clear();
    // Logout runs while the activity still exists, and it receives null, so no outcome is reported
    // back here.
    MyApplication.getInstance().logout(null);
    this.activity.finish();
    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
  }
}
