/*
 * Lets the user find a nearby Bluetooth LE device, pick it from a list and connect to it, then
 * hands off to LoginActivity. The first window focus requests permissions, and the granted
 * callback turns Bluetooth on and opens the list popup. The popup's fade-in starts a scan, and
 * DataCheckClick fills scanID, which DeviceListAdapter displays. Tapping a row selects it, and the
 * link button maps the advertised product id through PidCheck, records it on MyApplication, sets
 * the UUIDs in AppPaths and creates a GattCharacteristicManager. onReceive then reacts to its GATT
 * broadcasts and, once services are found, shows an advert and moves to login a second later.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.BlueToothBean;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPaths;
import unnamed.BleBroadcastReceiver;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.GattCharacteristicManager;
import unnamed.DeviceListAdapter;
import unnamed.PermissionDenied;
import unnamed.PermissionGranted;
import unnamed.PermissionHelper;
import unnamed.ResourceUtils;
import unnamed.StyleUtils;
import unnamed.ToastUtils;

public class NewBindingActivity
extends Activity
implements
View.OnClickListener,
BleBroadcastReceiver {
    /**
     * Rotating animation on the search image; it is cleared while the list popup is open and
     * restarted when the popup closes.
     */
    Animation searchAnimation;
    private MyApplication app;
    private ImageView searchImage;
    private TextView textView;
    private Button rebindButton;
    private RelativeLayout bindLabel;
    private FrameLayout scanLabel;
    private DeviceListAdapter deviceListAdapter;
    private PopupWindow listViewLabel;
    private PopupWindow mPopupWindow;
    private TextView linkText;
    private TextView alsoButton;
    private ListView lv;
    /**
     * Scanned devices in discovery order, at most one per address; the adapter is built over this
     * list, and the scan code calls notifyDataSetChanged after adding to it.
     */
    private List<BlueToothBean> scanID = new ArrayList<>();
    /**
     * Index into scanID of the chosen row, or -1 when nothing is chosen; it is set back to -1
     * wherever scanID is cleared, so it never points past the list.
     */
    private int selectedPosition = -1;
    private boolean scanning = false;
    /**
     * True until the first window focus, so the permission flow starts only once for each
     * instance.
     */
    private boolean firstFocus = true;
    private View.OnClickListener cancelClick = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // Stops the scan and fades the tapped view out; the popup itself is dismissed when the
            // fade ends.
            BluetoothAdapter.getDefaultAdapter().stopLeScan(NewBindingActivity.this.DataCheckClick);
            NewBindingActivity.this.dismissWithAnimation(view, NewBindingActivity.this.listViewLabel);
        }
    };
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // a second tap on the selected row clears the selection
            if (NewBindingActivity.this.selectedPosition == position) {
                NewBindingActivity.this.selectedPosition = -1;
            } else {
                NewBindingActivity.this.selectedPosition = position;
            }
            // Pushes the new selection (or -1) to the adapter so the row highlight follows the
            // tap.
            NewBindingActivity.this.deviceListAdapter.setSelected(NewBindingActivity.this.selectedPosition);
        }
    };
    /**
     * Link button handler: does nothing until a row is selected, then starts connecting to that
     * device and covers the screen with the wait popup.
     */
    private View.OnClickListener lc = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            if (NewBindingActivity.this.selectedPosition != -1) {
                NewBindingActivity.this.app.productTypeChanged = false;
                // selectedPosition indexes scanID; scanID is cleared when the list popup closes or
                // a scan starts, and the selection is reset along with it.
                BluetoothDevice device = NewBindingActivity.this.scanID.get(NewBindingActivity.this.selectedPosition).device;
                String pid = NewBindingActivity.this.scanID.get(NewBindingActivity.this.selectedPosition).pid;
                // Creating the manager here and registering this activity as its listener is what
                // routes the later GATT broadcasts into onReceive.
                NewBindingActivity.this.app.currentLocation = new GattCharacteristicManager(NewBindingActivity.this.app, device);
                NewBindingActivity.this.app.currentLocation.setBroadcastListener(NewBindingActivity.this);
                // Flags a product-type change when the mapped id differs from the current
                // productId, or whenever pid is one of the listed ids. Example: with productId
                // "ku", pid "N1" maps to "M1", which differs, so productTypeChanged becomes true;
                // pid "ku" maps to "ku" and leaves it false.
                if (!MyApplication.getInstance().productId.equalsIgnoreCase(NewBindingActivity.this.PidCheck(pid)) || "m9".equalsIgnoreCase(pid)
                        || "N9".equalsIgnoreCase(pid) || "ma".equalsIgnoreCase(pid) || "Na".equalsIgnoreCase(pid)
                        || "nc".equalsIgnoreCase(pid) || "nb".equalsIgnoreCase(pid) || "nd".equalsIgnoreCase(pid)) {
                    if (!"M3".equalsIgnoreCase(NewBindingActivity.this.PidCheck(pid))
                            && !"M6".equalsIgnoreCase(NewBindingActivity.this.PidCheck(pid))) {
                        MyApplication.getInstance().mapType = NewBindingActivity.this.PidCheck(pid);
                    } else {
                        MyApplication.getInstance().mapType = "KU";
                    }
                    NewBindingActivity.this.app.productTypeChanged = true;
                    NewBindingActivity.this.app.productTypeApplied = false;
                    MyApplication.getInstance().productId = pid;
                }
                // Sets mapType and productId again and picks the AppPaths UUIDs; these must be in
                // place before the services-discovered broadcast, where onReceive uses them to
                // enable notifications.
                NewBindingActivity.this.applyDeviceProfile(pid);
                // Dismissing runs the popup's dismiss listener, which stops the scan and clears
                // scanID and the selection.
                NewBindingActivity.this.listViewLabel.dismiss();
                NewBindingActivity.this.showWaitPopup();
            }
        }
    };
    /**
     * Bluetooth reset handler: turns the adapter off, then after one second reruns the permission
     * flow, whose granted callback turns the adapter on again and reopens the list;
     * bluetoothRestarting makes that list wait before it scans.
     */
    private View.OnClickListener resetBluetoothClick = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            NewBindingActivity.this.bluetoothRestarting = true;
            BluetoothAdapter.getDefaultAdapter().disable();
            NewBindingActivity.this.handler.postDelayed(new Runnable(){

                @Override
                public void run() {
                    NewBindingActivity.this.requestPermissions();
                }
            }, 1000L);
        }
    };
    /**
     * Set by a Bluetooth reset and cleared by the rebind button; while it is true, the list popup
     * delays its scan by five seconds.
     */
    private boolean bluetoothRestarting = false;
    private BluetoothAdapter.LeScanCallback DataCheckClick = new BluetoothAdapter.LeScanCallback(){

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // The scan callback is moved onto the UI thread so scanID and the adapter change
            // there.
            NewBindingActivity.this.runOnUiThread(new Runnable(){

                @Override
                public void run() {
                    BlueToothBean bean = new BlueToothBean();
                    // Devices whose record has no matching marker keep the default id "ku".
                    String pid = "ku";
                    // the product id is the two bytes after a 0xFF marker, in reverse order
                    for (int index = 1; index + 2 < scanRecord.length; ++index) {
                        // The byte before the 0xFF must be 7 or 13. The bound index + 2 < length
                        // keeps both id bytes in range, and a later match overwrites an earlier
                        // one. Example: the bytes 7, -1, 0x31, 0x4E give the pair 0x4E, 0x31,
                        // which is "N1".
                        if (scanRecord[index] == -1 && (scanRecord[index - 1] == 7 || scanRecord[index - 1] == 13)) {
                            pid = new String(new byte[]{scanRecord[index + 2], scanRecord[index + 1]});
                        }
                    }
                    bean.device = device;
                    bean.pid = pid;
                    // Adds only addresses not yet listed that have a non-empty name; devices
                    // without a name still reach the RSSI update below.
                    if (!NewBindingActivity.this.isDeviceListed(device) && device != null && !TextUtils.isEmpty(device.getName())) {
                        NewBindingActivity.this.scanID.add(bean);
                        if (NewBindingActivity.this.deviceListAdapter != null) {
                            NewBindingActivity.this.deviceListAdapter.notifyDataSetChanged();
                        }
                    }
                    if (NewBindingActivity.this.deviceListAdapter != null) {
                        // RSSI is refreshed on every advertisement, including repeats from devices
                        // that are already listed.
                        NewBindingActivity.this.deviceListAdapter.updateRssi(device.getAddress(), rssi);
                    }
                }
            });
        }

    };
    /**
     * Messages 22 and 1000 both start a scan (1000 is posted five seconds after a Bluetooth
     * reset); message 0 opens LoginActivity and closes this screen.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 22) {
                NewBindingActivity.this.startScan();
            } else if (message.what == 0) {
                Intent intent = new Intent(NewBindingActivity.this, LoginActivity.class);
                NewBindingActivity.this.startActivity(intent);
                NewBindingActivity.this.finish();
            } else if (message.what == 1000) {
                NewBindingActivity.this.startScan();
            }
        }
    };

    /**
     * Request code 100 ties the outcome to doSomething or doFailSomething through their
     * annotations.
     */
    private void requestPermissions() {
        String[] permissions = new String[]{"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        PermissionHelper.requestPermissions(this, 100, permissions);
    }

    /**
     * Fades the given view out and dismisses the device-list popup once the fade ends, so the
     * popup closes only after the animation has finished.
     */
    private void dismissWithAnimation(View view, PopupWindow pw) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationEnd(Animation anim) {
                NewBindingActivity.this.listViewLabel.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * true marks scanning and empties scanID; false clears the flag and stops the LE scan.
     */
    private void setScanning(boolean flag, int n) {
        if (flag) {
            this.scanning = true;
            this.scanID.clear();
        } else {
            this.scanning = false;
            BluetoothAdapter.getDefaultAdapter().stopLeScan(this.DataCheckClick);
        }
    }

    /**
     * Linear search by MAC address, ignoring case.
     */
    private boolean isDeviceListed(BluetoothDevice bluetoothDevice) {
        boolean listed = false;
        for (int i = 0; i < this.scanID.size(); ++i) {
            if (!this.scanID.get(i).device.getAddress().equalsIgnoreCase(bluetoothDevice.getAddress())) continue;
            listed = true;
            break;
        }
        return listed;
    }

    /**
     * Maps an advertised product id to the id used for styling, matching case-insensitively.
     * Examples: "N2" gives "M4", "M9" gives "m9" (known ids are lowercased), and an unknown id
     * such as "ZZ", or null, falls through to "KU".
     */
    private String PidCheck(String a) {
        if ("A0".equalsIgnoreCase(a)) {
            a = "KU";
        } else if ("N1".equalsIgnoreCase(a)) {
            a = "M1";
        } else if ("N2".equalsIgnoreCase(a)) {
            a = "M4";
        } else if ("N3".equalsIgnoreCase(a)) {
            a = "KU";
        } else if ("N4".equalsIgnoreCase(a)) {
            a = "M4";
        } else if ("N5".equalsIgnoreCase(a)) {
            a = "M5";
        } else if ("N6".equalsIgnoreCase(a)) {
            a = "KU";
        } else if ("N7".equalsIgnoreCase(a)) {
            a = "KU";
        } else if ("Na".equalsIgnoreCase(a)) {
            a = "ma";
        } else if ("N9".equalsIgnoreCase(a)) {
            a = "m9";
        } else if ("Nb".equalsIgnoreCase(a)) {
            a = "m4";
        } else if ("Nc".equalsIgnoreCase(a)) {
            a = "m4";
        } else if ("ND".equalsIgnoreCase(a)) {
            a = "nd";
        } else if ("NJ".equalsIgnoreCase(a)) {
            a = "nj";
        } else if (!"KU".equalsIgnoreCase(a) && !"M1".equalsIgnoreCase(a) && !"M4".equalsIgnoreCase(a) && !"M5".equalsIgnoreCase(a) && !"M9".equalsIgnoreCase(a) && !"Ma".equalsIgnoreCase(a)) {
            a = "KU";
        } else {
            a = a.toLowerCase();
        }
        return a;
    }

    /**
     * Builds the full-screen wait popup once, then reuses it; it is shown centred (gravity 17)
     * over the window.
     */
    private void showWaitPopup() {
        if (this.mPopupWindow == null) {
            // -1 by -1 is MATCH_PARENT in both directions; the final true makes the popup
            // focusable.
            this.mPopupWindow = new PopupWindow(this.OtaActivity(), -1, -1, true);
            this.mPopupWindow.setTouchable(true);
            this.mPopupWindow.setTouchInterceptor(new View.OnTouchListener(){

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Returning false leaves touches to the popup's normal handling.
                    return false;
                }
            });
            this.mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        this.mPopupWindow.showAtLocation(this.rebindButton, 17, 0, 0);
    }

    private void showVersionDialog() {
        new ConfirmDialog(this, this.getString(R.string.low_version), this.getString(R.string.tips_update), null).show();
    }

    private void bindListeners() {
        this.rebindButton.setOnClickListener(this);
        this.bindLabel.setOnClickListener(this);
        // The search image doubles as a Bluetooth reset button.
        this.searchImage.setOnClickListener(this.resetBluetoothClick);
    }

    private void initAdapter() {
        this.deviceListAdapter = new DeviceListAdapter(this, this.scanID);
    }

    /**
     * Must run before bindListeners, which uses the views found here.
     */
    private void initViews() {
        this.searchAnimation = AnimationUtils.loadAnimation(this, R.anim.search_rotate);
        this.searchImage = (ImageView)this.findViewById(R.id.iv_search);
        this.searchImage.setAnimation(this.searchAnimation);
        this.textView = (TextView)this.findViewById(R.id.tv_load);
        this.rebindButton = (Button)this.findViewById(R.id.devicelist_bt_rebind);
        this.bindLabel = (RelativeLayout)this.findViewById(R.id.rl_unbind);
        this.scanLabel = (FrameLayout)this.findViewById(R.id.fl_gg);
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, which underlines the loading text.
        this.textView.getPaint().setFlags(8);
    }

    /**
     * Drops any current GATT connection, empties the list and the selection, then starts an LE
     * scan that reports to DataCheckClick.
     */
    private void startScan() {
        if (MyApplication.getInstance().currentLocation != null) {
            MyApplication.getInstance().currentLocation.disconnect();
            MyApplication.getInstance().currentLocation = null;
        }
        this.scanID.clear();
        this.selectedPosition = -1;
        if (this.deviceListAdapter != null) {
            this.deviceListAdapter.setSelected(-1);
        }
        BluetoothAdapter.getDefaultAdapter().startLeScan(this.DataCheckClick);
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            // The scanning state is set only when the adapter is on.
            this.setScanning(true, 30000);
        }
    }

    /**
     * Shows the device-list popup and runs a five-second countdown before the list becomes
     * visible.
     */
    private void showListPopup() {
        this.textView.setVisibility(8);
        this.searchImage.clearAnimation();
        if (this.listViewLabel == null) {
            this.listViewLabel = new PopupWindow(this.Link(), -1, -1, true);
            this.listViewLabel.setTouchable(true);
            this.listViewLabel.setTouchInterceptor(new View.OnTouchListener(){

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return false;
                }
            });
            this.listViewLabel.setBackgroundDrawable(new BitmapDrawable());
            // However the popup closes, the scan stops and scanID and the selection are reset,
            // then the loading text and the spinner come back.
            this.listViewLabel.setOnDismissListener(new PopupWindow.OnDismissListener(){

                @Override
                public void onDismiss() {
                    BluetoothAdapter.getDefaultAdapter().stopLeScan(NewBindingActivity.this.DataCheckClick);
                    NewBindingActivity.this.scanID.clear();
                    NewBindingActivity.this.selectedPosition = -1;
                    NewBindingActivity.this.deviceListAdapter.setSelected(-1);
                    NewBindingActivity.this.textView.setVisibility(0);
                    NewBindingActivity.this.searchImage.startAnimation(NewBindingActivity.this.searchAnimation);
                }
            });
        }
        if (this.deviceListAdapter != null) {
            this.deviceListAdapter.notifyDataSetChanged();
        }
        // Grows the countdown number from nothing to full size around its own centre over 300 ms
        // on each tick.
        final ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(300);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        animation.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationEnd(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
                // After a Bluetooth reset the scan waits five seconds (message 1000); otherwise it
                // starts as the popup fades in.
                if (NewBindingActivity.this.bluetoothRestarting) {
                    NewBindingActivity.this.handler.sendEmptyMessageDelayed(1000, 5000L);
                } else {
                    NewBindingActivity.this.startScan();
                }
                // Five-second countdown that ticks about once a second; the list stays invisible
                // meanwhile, so devices are collected before it is shown.
                new CountDownTimer(5000, 1000){

                    @Override
                    public void onFinish() {
                        NewBindingActivity.this.alsoButton.setVisibility(8);
                        NewBindingActivity.this.lv.setVisibility(0);
                        // If no device was found, the link text becomes an underlined, enabled
                        // prompt whose click (resetBluetoothClick) resets Bluetooth; otherwise it
                        // is shown disabled.
                        if (NewBindingActivity.this.scanID.size() == 0) {
                            NewBindingActivity.this.linkText.setText(R.string.activity_bindingdevice_tv_load);
                            NewBindingActivity.this.linkText.getPaint().setUnderlineText(true);
                            NewBindingActivity.this.linkText.setEnabled(true);
                        } else {
                            NewBindingActivity.this.linkText.setText(R.string.popuwindow_link_text2);
                            NewBindingActivity.this.linkText.getPaint().setUnderlineText(false);
                            NewBindingActivity.this.linkText.setEnabled(false);
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        NewBindingActivity.this.linkText.setText(R.string.clear_bt_cache);
                        NewBindingActivity.this.linkText.getPaint().setUnderlineText(false);
                        // Shows whole seconds left, truncated; for example, 3400 ms left shows
                        // "3".
                        NewBindingActivity.this.alsoButton.setText("" + millisUntilFinished / 1000);
                        NewBindingActivity.this.alsoButton.startAnimation(scaleAnimation);
                        NewBindingActivity.this.alsoButton.setVisibility(0);
                        NewBindingActivity.this.lv.setVisibility(4);
                    }
                }.start();
            }
        });
        // The fade-in starts before the popup is shown, and its onAnimationStart is what triggers
        // the scan and the countdown.
        this.listViewLabel.getContentView().startAnimation(animation);
        this.listViewLabel.showAtLocation(this.rebindButton, 17, 0, 0);
        // Kept disabled until the countdown ends, so the reset link can't be tapped while it is
        // counting.
        this.linkText.setEnabled(false);
        this.linkText.getPaint().setUnderlineText(false);
        if (this.deviceListAdapter != null) {
            this.deviceListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the device-list popup content, keeps lv, alsoButton and linkText for later, styles
     * it for the current mapType and wires its click handlers.
     */
    private View Link() {
        View linkLabel = View.inflate(this, R.layout.popupwindow_linknrefresh, null);
        View link = linkLabel.findViewById(R.id.rl_devicelist);
        RelativeLayout relativeLayout = (RelativeLayout) linkLabel.findViewById(R.id.rl_pop);
        this.lv = (ListView) linkLabel.findViewById(R.id.blelist);
        View view = linkLabel.findViewById(R.id.line1);
        Button link1 = (Button) linkLabel.findViewById(R.id.bt_link);
        this.alsoButton = (TextView) linkLabel.findViewById(R.id.tv_countdown);
        this.linkText = (TextView) linkLabel.findViewById(R.id.textView4);
        this.linkText.setText(R.string.clear_bt_cache);
        // Resource names are built from the lowercase mapType, for example "updateyuanjiao_ku" for
        // the default "ku".
        StyleUtils.setViewBackground(this.app, "updateyuanjiao_" + this.app.mapType.toLowerCase(), relativeLayout);
        // The extra divider, button and line styling applies only to the m1, m4 and m5 types.
        if (this.app.mapType.toLowerCase().equalsIgnoreCase("m1") || this.app.mapType.toLowerCase().equalsIgnoreCase("m4") || this.app.mapType.toLowerCase().equalsIgnoreCase("m5")) {
            StyleUtils.setListViewDivider(this.app, "white_" + this.app.mapType.toLowerCase(), "listselector_" + this.app.mapType.toLowerCase(), this.lv);
            StyleUtils.setViewBackground(this.app, "bgbutton_" + this.app.mapType.toLowerCase(), link1);
            StyleUtils.setViewBackground(this.app, "updateyuanjiao_" + this.app.mapType.toLowerCase(), relativeLayout);
            StyleUtils.setBackgroundColorById(this.app, "white_" + this.app.mapType.toLowerCase(), view);
        }
        link.setOnClickListener(this.cancelClick);
        this.lv.setAdapter(this.deviceListAdapter);
        this.lv.setOnItemClickListener(this.itemClick);
        link1.setOnClickListener(this.lc);
        this.linkText.setOnClickListener(this.resetBluetoothClick);
        return linkLabel;
    }

    /**
     * Content for the wait popup: the wait layout with its text set to the binding message.
     */
    private View OtaActivity() {
        View linkLabel = View.inflate(this.getApplicationContext(), R.layout.popupwindow_wait, null);
        ((TextView)linkLabel.findViewById(R.id.tv)).setText(this.getString(R.string.Binding_bangdinging));
        return linkLabel;
    }

    /**
     * Warns with a short toast when BLE is missing but asks the adapter to turn on either way; the
     * result only selects which log line doSomething writes.
     */
    private boolean enableBluetooth() {
        if (!this.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            Toast.makeText(this, ResourceUtils.getStringById(this.getApplicationContext(), R.string.Binding_belu), 0).show();
        }
        return BluetoothAdapter.getDefaultAdapter().enable();
    }

    /**
     * Closes the list popup, shows the advert for the current mapType, and posts message 0 so
     * LoginActivity opens after one second.
     */
    private void showAdvertThenLogin() {
        if (this.listViewLabel != null && this.listViewLabel.isShowing()) {
            this.listViewLabel.dismiss();
        }
        StyleUtils.setViewBackground(this, "advert_" + this.app.mapType.toLowerCase(), this.scanLabel);
        this.scanLabel.setVisibility(0);
        this.handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public void onReceive(Context context, Intent intent, String extra, String value) {
        String action = intent.getAction();
        if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {
            // A connection ends any scan still running.
            BluetoothAdapter.getDefaultAdapter().stopLeScan(this.DataCheckClick);
        } else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {
            ToastUtils.showToastRes(this, R.string.mainactivity_text2, 0);
        } else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            // Once services are found, notifications are enabled with the UUIDs that
            // applyDeviceProfile stored in AppPaths, and the screen then leaves for login.
            MyApplication.getInstance().scanMode = -1;
            ToastUtils.showToastRes(this, R.string.mainactivity_text1, 0);
            if (this.app.currentLocation != null) {
                this.app.currentLocation.setNotification(AppPaths.serviceUuid, AppPaths.notifyUuid, true);
            }
            this.showAdvertThenLogin();
        }
    }

    /**
     * Sets mapType (the lowercased mapping of the id) and productId, then chooses the UUID set.
     * Ids starting with uppercase "A" or "N" get the first set, and other ids containing "KU",
     * "M", "ku" or "m" get the second. So "N1" takes the first set and "ku" the second, while an
     * id matching neither, such as "nd", leaves AppPaths unchanged.
     */
    public void applyDeviceProfile(String string) {
        this.app.mapType = this.PidCheck(string).toLowerCase();
        this.app.productId = string;
        if (string.startsWith("A") || string.startsWith("N")) {
            AppPaths.serviceUuid = "1000";
            AppPaths.notifyUuid = "3000";
            AppPaths.descriptorUuid = "0003";
            AppPaths.writeUuid = "1000";
            AppPaths.readUuid = "2000";
        } else if (string.contains("KU") || string.contains("M") || string.contains("ku") || string.contains("m")) {
            AppPaths.serviceUuid = "ffe0";
            AppPaths.notifyUuid = "ffe4";
            AppPaths.writeUuid = "ffe5";
            AppPaths.readUuid = "ffe9";
            AppPaths.descriptorUuid = "ffe4";
        }
    }

    @PermissionDenied(requestCode=100)
    public void doFailSomething() {
        this.startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }

    @PermissionGranted(requestCode=100)
    public void doSomething() {
        if (this.enableBluetooth()) {
            LogUtils.w("==openble==");
            this.showListPopup();
        } else {
            LogUtils.w("==disopenble==");
            this.showListPopup();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_unbind: {
                // Taps that CommonUtils.isFastClick(2000L) reports as fast are ignored; otherwise
                // the skip button shows an advert chosen by type or locale and opens LoginActivity
                // after one second.
                if (CommonUtils.isFastClick(2000L)) break;
                if (this.app.mapType.equalsIgnoreCase("M7")) {
                    this.scanLabel.setBackgroundResource(R.drawable.advert_m7);
                } else if (this.app.isChineseLocale()) {
                    this.scanLabel.setBackgroundResource(R.drawable.advert_default);
                } else {
                    this.scanLabel.setBackgroundResource(R.drawable.advert_default_en);
                }
                this.scanLabel.setVisibility(0);
                this.handler.sendEmptyMessageDelayed(0, 1000L);
                break;
            }
            case R.id.devicelist_bt_rebind: {
                if (CommonUtils.isFastClick(2000L)) break;
                // A manual rebind scans right away, without the delay left by an earlier Bluetooth
                // reset.
                this.bluetoothRestarting = false;
                this.requestPermissions();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bindingdevice);
        // Below API 17 only a version dialog is shown, and app, the views and the adapter stay
        // unset; onWindowFocusChanged checks the same level before starting anything.
        if (Build.VERSION.SDK_INT < 17) {
            this.showVersionDialog();
        } else {
            PushAgent.getInstance(this).onAppStart();
            this.app = MyApplication.getInstance();
            this.app.bindingScreen = true;
            this.app.currentActivity = this;
            // Each visit starts with the default "ku" type, which Link() uses for styling until a
            // device is chosen.
            this.app.mapType = "ku";
            this.app.productId = "ku";
            this.initViews();
            this.bindListeners();
            this.initAdapter();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only pending messages with what 22 are removed; the login (0) and delayed scan (1000)
        // messages can still fire.
        this.handler.removeMessages(22);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results to PermissionHelper together with this activity.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The first focus gain starts the permission flow that leads to the scan; later focus
        // changes do nothing.
        if (hasFocus && this.firstFocus && Build.VERSION.SDK_INT >= 17) {
            this.requestPermissions();
            this.firstFocus = false;
        }
    }

}
