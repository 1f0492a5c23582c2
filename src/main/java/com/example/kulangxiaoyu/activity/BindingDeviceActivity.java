/*
 * Lets the user scan for Bluetooth Low Energy devices and bind one, using full-screen popups for
 * the device list and for the "connecting" state. onCreate sets bleSupported from the SDK level,
 * prepares the adapter and scan callback, registers this activity in the MyApplication singleton
 * and posts a first message to scanHandler after one second. showDeviceList starts a ten-second
 * scan and shows a popup over the devices list, and showConnectingPopup replaces that popup.
 * onReceive reacts to GATT broadcast actions, and on service discovery it enables notifications
 * and shows the advert layout. The public static accessors expose private fields to helper
 * listeners that are given this activity.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingActionClickListener;
import unnamed.BindDeviceClickListener;
import unnamed.BleBroadcastReceiver;
import unnamed.ConfirmDialog;
import unnamed.BindingItemClickListener;
import unnamed.DeviceListAdapter;
import unnamed.DeviceScanCallback;
import unnamed.EmptyTouchListener;
import unnamed.PopupTouchInterceptor;
import unnamed.RootClickListener;
import unnamed.ScanHandler;
import unnamed.ScanStopOnDismissListener;
import unnamed.ScanTimeoutTask;
import unnamed.StopScanClickListener;
import unnamed.StyleUtils;
import unnamed.UiHandler;

public class BindingDeviceActivity extends Activity implements BleBroadcastReceiver {

    private RelativeLayout rootLayout;

    private PopupWindow devicePopup;

    private PopupWindow connectingPopup;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Set true when a scan starts and false when scanLeDevice(false) stops it; public so helpers
     * holding the activity can read it.
     */
    public boolean scanning;

    private Button actionButton;

    private TextView statusText;

    private TextView titleText;

    private ImageView loadingImage;

    private TextView hintText;

    private Handler scanHandler;

    private DeviceListAdapter deviceAdapter;

    private ArrayList<BluetoothDevice> devices;

    private List<String> names;

    /**
     * -1 means nothing is chosen; showAdvert uses it as an index into names, so it must hold a
     * valid index before then.
     */
    public int selectedIndex = -1;

    private FrameLayout advertLayout;

    private LeScanCallback scanCallback;

    public CheckBox checkBox;

    /**
     * Every Bluetooth method here does nothing when this is false; it must be set before
     * initBluetooth and initScanCallback run.
     */
    public boolean bleSupported = false;

    /**
     * Built at field initialisation, so it exists before onCreate and before any delayed message
     * is sent to it.
     */
    private Handler uiHandler = new UiHandler(this);

    /**
     * With enable true it schedules a ScanTimeoutTask on scanHandler after 10000 ms, empties both
     * lists and starts the LE scan; with false it only stops the scan. Each true call posts its
     * own timeout task.
     */
    @SuppressLint("NewApi")
    private void scanLeDevice(final boolean enable) {

        if (bleSupported) {

            if (enable) {

                // Stops scanning after a pre-defined scan period.

                scanHandler.postDelayed(new ScanTimeoutTask(this), 10000L);

                scanning = true;

                // Emptied before startLeScan so entries from an earlier scan are gone before new
                // results arrive.
                devices.clear();

                names.clear();

                bluetoothAdapter.startLeScan(scanCallback);

            } else {

                scanning = false;

                bluetoothAdapter.stopLeScan(scanCallback);
            }

            // Asks the framework to rebuild the options menu after every start or stop.
            invalidateOptionsMenu();
        }
    }

    /**
     * 初始化扫描回調
     */
    private void initScanCallback() {

        if (bleSupported) {

            scanCallback = new DeviceScanCallback(this);
        }
    }

    /**
     * 初始化藍牙
     */
    @SuppressLint("NewApi")
    private void initBluetooth() {

        if (bleSupported) {

            // A missing LE feature only produces a toast; the method still goes on to fetch the
            // adapter.
            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {

                Toast.makeText(this, "该设备不支持ble蓝牙", Toast.LENGTH_SHORT).show();
            }

            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

            bluetoothAdapter = bluetoothManager.getAdapter();

            if (bluetoothAdapter == null) {

                Toast.makeText(this, "该设备没有蓝牙", Toast.LENGTH_SHORT).show();

            } else {

                // Turns Bluetooth on directly whenever an adapter exists, without a user prompt.
                bluetoothAdapter.enable();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void showAdvert() {

        if (connectingPopup != null) {
            connectingPopup.dismiss();
        }

        // The background name comes from the selected device name in lower case, e.g. "ABC" gives
        // "advert_abc". An index of -1 would make names.get throw.
        StyleUtils.setViewBackground(this, "advert_" + names.get(selectedIndex).toLowerCase(), advertLayout);

        advertLayout.setVisibility(View.VISIBLE);

        // Message 0 reaches uiHandler one second after the advert becomes visible.
        uiHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    /**
     * 顯示連接窗體
     */
    private void showConnectingPopup() {

        // The device list popup is closed first, so only the connecting popup is on screen.
        if (devicePopup != null) {
            devicePopup.dismiss();
        }

        final View view = View.inflate(getApplicationContext(), R.layout.connecting_popup, null);

        ((TextView) view.findViewById(R.id.connecting_hint)).setText("正在绑定设备，请稍候...");

        // Full-screen and focusable; the empty BitmapDrawable set below gives it a non-null
        // background, which older platform versions need before a popup reacts to outside touches
        // and the back key.
        connectingPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

        connectingPopup.setTouchable(true);

        connectingPopup.setTouchInterceptor(new PopupTouchInterceptor(this));

        connectingPopup.setBackgroundDrawable(new BitmapDrawable());

        connectingPopup.showAtLocation(titleText, Gravity.CENTER, 0, 0);
    }

    /**
     * Returns the flag, and as a side effect shows an upgrade dialog each time it is false.
     */
    public boolean isBleSupported() {

        if (!bleSupported) {

            // 弹出系统版本过低对话框
            ConfirmDialog dialog = new ConfirmDialog(this, "提示：系统版本过低",
                    "Android系统版本过低，不支持蓝牙4.0协议，应用程序将无法连接设备。请将系统升级到\nAndroid4.3或以上版本", null);

            dialog.show();
        }

        return bleSupported;
    }

    /**
     * The scan starts before the popup is built. statusText is rebound to the new popup's view on
     * every call.
     */
    @SuppressLint("NewApi")
    public void showDeviceList() {

        if (isBleSupported()) {

            scanLeDevice(true);

            final View view = View.inflate(this, R.layout.device_list_popup, null);

            view.findViewById(R.id.popup_close).setOnClickListener(new StopScanClickListener(this));

            final ListView listView = (ListView) view.findViewById(R.id.device_list);

            statusText = (TextView) view.findViewById(R.id.scan_status);

            final Button bindButton = (Button) view.findViewById(R.id.bind_button);

            bindButton.setText("绑定设备");

            bindButton.setOnClickListener(new BindDeviceClickListener(this));

            devicePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

            devicePopup.setTouchable(true);

            devicePopup.setTouchInterceptor(new EmptyTouchListener(this));

            devicePopup.setBackgroundDrawable(new BitmapDrawable());

            // advertLayout only serves as the anchor whose window hosts the popup.
            devicePopup.showAtLocation(advertLayout, Gravity.CENTER, 0, 0);

            devicePopup.setOnDismissListener(new ScanStopOnDismissListener(this));

            // The adapter is built over the same devices list that scanLeDevice just emptied.
            deviceAdapter = new DeviceListAdapter(getApplicationContext(), devices);

            listView.setAdapter(deviceAdapter);

            listView.setOnItemClickListener(new BindingItemClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 设置View
        setContentView(R.layout.activity_binding_device);

        // SDK_INT > 17 means API 18, Android 4.3, or later, which matches the version named in the
        // dialog text.
        bleSupported = Build.VERSION.SDK_INT > 17;

        // Both init calls read bleSupported, so they must come after the line above.
        initBluetooth();

        initScanCallback();

        MyApplication.getInstance().bindingScreen = true;

        MyApplication.getInstance().currentActivity = this;

        // The lists are created here, before scanHandler's first message and before any scan can
        // clear them.
        names = new ArrayList<String>();

        devices = new ArrayList<BluetoothDevice>();

        actionButton = (Button) findViewById(R.id.action_button);

        titleText = (TextView) findViewById(R.id.sub_title);

        rootLayout = (RelativeLayout) findViewById(R.id.title_layout);

        advertLayout = (FrameLayout) findViewById(R.id.common_root);

        loadingImage = (ImageView) findViewById(R.id.loading_image);

        hintText = (TextView) findViewById(R.id.hint_text);

        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.loading_binding);

        // setAnimation attaches the animation without starting it.
        loadingImage.setAnimation(anim);

        scanHandler = new ScanHandler(this);

        // The first scanHandler message, with what 0, arrives one second after creation.
        scanHandler.sendEmptyMessageDelayed(0, 1000L);

        actionButton.setOnClickListener(new BindingActionClickListener(this));

        rootLayout.setOnClickListener(new RootClickListener(this));
    }

    @Override
    @SuppressLint("NewApi")
    public void onReceive(Context context, Intent intent, String addr, String data) {

        final String action = intent.getAction();

        if ("com.rfstar.kevin.service.ACTION_GATT_CONNECTED".equals(action)) {

            Log.i("App.TAG", "111111111 连接完成");

            // 设备连接成功
            // 停止扫描

            bluetoothAdapter.stopLeScan(scanCallback);

        } else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(action)) {

            // 设备连接断开

            Toast.makeText(this, "连接断开", Toast.LENGTH_SHORT).show();

        } else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {

            // 发现设备services

            Toast.makeText(this, "连接成功", Toast.LENGTH_SHORT).show();

            // Notifications on "ffe0"/"ffe4" are enabled only when the application's
            // currentLocation is set; the advert is shown either way.
            if (MyApplication.getInstance().currentLocation != null) {
                MyApplication.getInstance().currentLocation.setNotification("ffe0", "ffe4", true);
            }

            // 顯示廣告

            showAdvert();
        }
    }

    /**
     * Each accessor returns the live field itself, so callers share state with the activity.
     */
    public static Handler getUiHandler(BindingDeviceActivity activity) {
        return activity.uiHandler;
    }

    public static FrameLayout getAdvertLayout(BindingDeviceActivity activity) {
        return activity.advertLayout;
    }

    public static PopupWindow getDevicePopup(BindingDeviceActivity activity) {
        return activity.devicePopup;
    }

    public static DeviceListAdapter getDeviceAdapter(BindingDeviceActivity activity) {
        return activity.deviceAdapter;
    }

    public static BluetoothAdapter getBluetoothAdapter(BindingDeviceActivity activity) {
        return activity.bluetoothAdapter;
    }

    public static TextView getStatusText(BindingDeviceActivity activity) {
        return activity.statusText;
    }

    public static ArrayList<BluetoothDevice> getDevices(BindingDeviceActivity activity) {
        return activity.devices;
    }

    public static Handler getScanHandler(BindingDeviceActivity activity) {
        return activity.scanHandler;
    }

    public static TextView getHintText(BindingDeviceActivity activity) {
        return activity.hintText;
    }

    public static LeScanCallback getScanCallback(BindingDeviceActivity activity) {
        return activity.scanCallback;
    }

    public static List<String> getNames(BindingDeviceActivity activity) {
        return activity.names;
    }

    public static ImageView getLoadingImage(BindingDeviceActivity activity) {
        return activity.loadingImage;
    }

    /**
     * Exposes the private showConnectingPopup to helper classes.
     */
    public static void showConnecting(BindingDeviceActivity activity) {

        activity.showConnectingPopup();
    }

}
