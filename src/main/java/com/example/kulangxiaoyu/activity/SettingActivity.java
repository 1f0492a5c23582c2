/*
 * Shows the settings list and a logout button, and sends command 4 or 5 to the connected device as
 * a framed write, confirmed through a popup. showPopupWindow builds the popup and sets loadview.
 * sendCommand then frames the command, shows loadview and writes through sendToDevice. The
 * device's replies reach onReceive, which is registered in onResume and dismisses the popup when
 * the reply code matches. The public pendingAction field holds the command that the popup's
 * confirm button sends. Styling depends on app.mapType, which applyBrandTheme copies into Cust;
 * the popup code later reuses Cust, so it relies on onCreate having run.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.ScrollDisabledListView;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.umeng.analytics.MobclickAgent;

import unnamed.BackClickListener2;
import unnamed.BleBroadcastReceiver;
import unnamed.CommonUtils;
import unnamed.DismissAnimationListener3;
import unnamed.LogoutCallback;
import unnamed.NoopTouchListener;
import unnamed.SettingsAdapter;
import unnamed.SettingsItemClickListener;
import unnamed.StyleUtils;

public class SettingActivity extends Activity implements View.OnClickListener,BleBroadcastReceiver {
    /**
     * The latest popup; each showPopupWindow call replaces it, and onReceive dismisses whichever
     * one is current.
     */
    private PopupWindow pop;
    private SettingsAdapter settings_Adapter;
    private ImageButton title_left;
    private TextView title_name;
    private ImageButton mrightbutton;
    private ScrollDisabledListView item;
    private String Cust;
    private MyApplication app;
    private Button offlie;
    /**
     * Progress view inside the latest popup, assigned only in showPopupWindow, so sendCommand
     * needs a popup to have been shown first.
     */
    private View loadview;
    private EditText goalnumber;
    /**
     * Command code (4 or 5) that the popup's confirm button sends; 0 means nothing is pending.
     */
    public int pendingAction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        app = (MyApplication) getApplication();
        // initViews must run first: applyBrandTheme styles offlie, which initViews looks up.
        initViews();
        applyBrandTheme();
    }
    /**
     * Static accessor that gives other classes the current popup.
     */
    public static PopupWindow getPopupWindow(SettingActivity settingActivity) {
        return settingActivity.pop;
    }
    @Override
    public void onReceive(Context context, Intent intent, String action, String extra) {
        // The action parameter is not used; the intent's own action is tested instead, and only
        // data from a characteristic whose name contains "ffe4" is examined.
        if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
            if (intent.getStringExtra("com.rfstar.kevin.service.characteristic").contains("ffe4")) {
                byte[] receivedData = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
                // A reply is accepted only with the same 0x5F 0x60 0xA5 header that sendCommand
                // writes (95 and 96 in decimal) and a checksum that CommonUtils.verifyChecksum
                // accepts.
                boolean verifyChk = receivedData[0] == 95 && receivedData[1] == 96
                        && receivedData[2] == (byte) 0xa5
                        && CommonUtils.verifyChecksum(receivedData);
                if (verifyChk) {
                    // byte 3 carries the command code the device answers to
                    switch (receivedData[3]) {
                        // Codes 4 and 5 each dismiss the popup and show their own toast; any other
                        // code is ignored.
                        case 4:
                            pop.dismiss();
                            Toast.makeText(SettingActivity.this, "正在清空缓存", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            pop.dismiss();
                            Toast.makeText(SettingActivity.this, "正在还原出厂设置", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        }
    }
    private void sendCommand(byte command) {
        // frame: 5F 60 A5, command byte, zero padding; the checksum of the first 19 bytes goes last
        byte[] ct = {
                (byte) 0x5f,
                (byte) 0x60,
                (byte) 0xa5,
                command,
                0x00, 0x00,
                0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00,
                0x00,
                0,
        };
        // ct holds 19 bytes, so arraycopy fills data[0..18] and leaves index 19 for the checksum;
        // for example, command 0x04 gives 5F 60 A5 04, fifteen zero bytes, then the checksum of
        // those 19.
        byte[] data = new byte[20];
        System.arraycopy(ct, 0, data, 0, ct.length);
        data[19] = CommonUtils.checksum(ct);
        // The popup's progress bar becomes visible before the write and stays up until a matching
        // reply dismisses the popup.
        loadview.setVisibility(View.VISIBLE);
        sendToDevice(data);
    }

    /**
     * Static bridge so that other classes can open the popup.
     */
    public static void showPopup(SettingActivity settingActivity, String des, String content, boolean goal) {
        settingActivity.showPopupWindow(des, content, goal);
    }
    /**
     * When bool is true (goal mode), the title and the number input are shown and the body text is
     * hidden. Otherwise the input is hidden, the layout's title is kept when warning is empty, and
     * context becomes the body text.
     */
    private void showPopupWindow(String warning, String context, boolean bool) {
        View contentView = View.inflate(this, R.layout.popupwindow_update, null);
        Animation popupShowAnim = AnimationUtils.loadAnimation(this, R.anim.album_enter_scale);

        contentView.startAnimation(popupShowAnim);

        loadview = contentView.findViewById(R.id.popupwindow_update_progressbar);
        goalnumber = (EditText) contentView.findViewById(R.id.popupwindow_et_goalnumber);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        TextView content = (TextView) contentView.findViewById(R.id.context);

        if (bool) {
            title.setText(warning);
            content.setVisibility(View.GONE);

        } else {
            goalnumber.setVisibility(View.GONE);
            if (!warning.isEmpty()) {
                title.setText(warning);
            }
            content.setText(context);
        }

        Button exit = (Button) contentView.findViewById(R.id.popupwindow_update_bt_exit);
        Button update = (Button) contentView.findViewById(R.id.popupwindow_update_bt_updat);

        // The popup is full screen and focusable, so the number field can receive keyboard input.
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        pop.setTouchable(true);
        pop.setTouchInterceptor(new NoopTouchListener(this));
        pop.setBackgroundDrawable(new BitmapDrawable());
        // title_name serves only as an anchor; with offsets of 0 and START gravity, the popup
        // covers the window.
        pop.showAtLocation(title_name, Gravity.START, 0, 0);
        // The exit button goes to this activity's onClick, which sends the pending command; the
        // other button is handed to BackClickListener2 along with the popup's view.
        exit.setOnClickListener(this);
        update.setOnClickListener(new BackClickListener2(this, contentView));

        LinearLayout updateyuanjiao = (LinearLayout) contentView.findViewById(R.id.popupwindow_updateyuanjiao);
        // Cust is set in applyBrandTheme, so this line relies on onCreate having completed.
        StyleUtils.setViewBackground(this, "updateyuanjiao_" + Cust.toLowerCase(), updateyuanjiao);
        StyleUtils.setViewBackground(this, "bgbutton_" + Cust.toLowerCase(), exit);
    }
    @SuppressLint("DefaultLocale")
    private void applyBrandTheme() {
        RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.lv_set_exit_settinglayout);
        View head_bg = findViewById(R.id.command_title);
        // Kept in a field because showPopupWindow builds its own resource names from it.
        Cust = app.mapType;
        if ("KU".equals(Cust)) {
            mLayout.setBackgroundResource(R.drawable.background);
        } else if ("M5".equals(Cust)) {
            mLayout.setBackgroundResource(R.drawable.ct_minute_background);
        } else {

            StyleUtils.setBackgroundColorById(this, "gray_bcg_color_" + Cust.toLowerCase(), mLayout);
        }
        StyleUtils.setBackgroundColorById(this, "head_bg_" + Cust.toLowerCase(), head_bg);
        StyleUtils.setViewBackground(this, "login_btn_bg_" + Cust.toLowerCase(), offlie);
    }
    /**
     * The right title button is hidden, and the list gets a transparent selector. List item clicks
     * go to SettingsItemClickListener, which receives this activity.
     */
    private void initViews() {
        title_name = (TextView) findViewById(R.id.command_title_name);
        title_left = (ImageButton) findViewById(R.id.command_left_IB);
        title_left.setOnClickListener(this);

        mrightbutton = (ImageButton) findViewById(R.id.command_right_IB);
        mrightbutton.setVisibility(View.GONE);

        item = (ScrollDisabledListView) findViewById(R.id.lv_set_exit_setting_item);
        offlie = (Button) findViewById(R.id.lv_set_exit_setting_exit);
        offlie.setOnClickListener(this);

        // The adapter receives the app's version name so that it can display it.
        settings_Adapter = new SettingsAdapter(this, getVersionName());
        item.setSelector(new ColorDrawable(Color.TRANSPARENT));
        item.setAdapter(settings_Adapter);
        item.setOnItemClickListener(new SettingsItemClickListener(this));
    }
    /**
     * Returns an empty string when the package lookup throws.
     */
    public String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * Logout runs through the application singleton; the result goes to LogoutCallback.
     */
    private void logout() {
        MyApplication.getInstance().logout(new LogoutCallback(this));
    }

    /**
     * pendingAction is cleared first, so the confirm button has nothing to send afterwards. The
     * exit animation then plays on the given view, and DismissAnimationListener3 handles its end.
     */
    public void goBack(View view) {
        pendingAction = 0;
        Animation popupHideAnim = AnimationUtils.loadAnimation(this, R.anim.album_exit_scale);
        popupHideAnim.setAnimationListener(new DismissAnimationListener3(this));
        view.startAnimation(popupHideAnim);
    }
    @Override
    public void onClick(View v) {
        // Views with id 4 or 5 send their command at once, without going through pendingAction.
        switch (v.getId()) {
            case 4:
                sendCommand((byte) 0x04);
                break;
            case 5:
                sendCommand((byte) 0x05);
                break;
            case R.id.command_left_IB:
                finish();
                break;
            // The logout path resets mapType to "KU", clears the stored cookies, logs out, and
            // finishes both this screen and the main activity before restarting.
            case R.id.lv_set_exit_setting_exit:
                app.mapType = "KU";
                PreferencesCookieStore preferencesCookieStore =new PreferencesCookieStore(getApplicationContext());
                preferencesCookieStore.clear();
                logout();
                finish();
                MainActivity MainActivity = (MainActivity) app.getMainActivity();
                MainActivity.finish();
                restartWithBindingDevice();
                break;
        }

        // the popup's confirm sends the pending command, if one is set; then it is cleared
        if (v.getId() == R.id.popupwindow_update_bt_exit)
        switch (pendingAction){
            case 4:
                sendCommand((byte) 0x04);

                break;
            case 5:
                sendCommand((byte) 0x05);

                break;
        }
        // pendingAction is reset after every click of any view, so a pending command is lost
        // unless the very next click is the confirm button.
        pendingAction = 0;
    }
    /**
     * NEW_TASK is added because the current activities are being finished. The start request goes
     * to the system before analytics is told and the process is killed.
     */
    public void restartWithBindingDevice() {
        Intent intent = new Intent(SettingActivity.this,BindingDeviceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        MobclickAgent.onKillProcess(this);
        Process.killProcess(Process.myPid());
    }
    /**
     * The frame is written with the identifiers "ffe5" and "ffe9". With no connected device, a
     * toast is shown and the data is dropped.
     */
    public void sendToDevice(byte[] data) {
        if (app.currentLocation != null) {
            app.currentLocation.writeCharacteristic("ffe5", "ffe9",data);
        } else {
            Toast.makeText(this, "设备未连接", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The activity registers itself for device broadcasts on each resume, but only while a
        // connection exists.
        if (app.currentLocation != null) {
            app.currentLocation.setBroadcastListener(this);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
