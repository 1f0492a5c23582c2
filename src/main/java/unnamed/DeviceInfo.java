/*
 * Collects app, telephony, network, display, locale and CPU facts once in init and serves them
 * through DeviceInfoProvider getters. init stores the application context and the DeviceDefaults
 * whose unknown, separator, wifi and mobile strings fill in or format values. Each probe runs in
 * its own try, so one failure leaves only its own fields unset. Most getters return the cached
 * fields and stay null until init has run. isPackageInstalled, getMetaData, isPortrait,
 * getNetworkState, getLocation and the last fallback of getDeviceId query the system live through
 * the stored context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class DeviceInfo implements DeviceInfoProvider {

    /**
     * Supplies the placeholder and label strings used by cleanValue, screenSize, getDeviceId and
     * getNetworkState, so it must be set before any of them runs.
     */
    private DeviceDefaults deviceDefaults;
    /**
     * Cached by init. A field stays null when its probe throws or its permission is not granted.
     */
    private String packageName, appLabel, versionName, versionCode, countryIso, deviceId, subscriberId, operatorName;
    private String macAddress, screenSize, locale, localeName, timeZoneOffset, cpuHardware;
    private Context context;
    private int screenHeight, screenWidth;
    private float density;

    private boolean flagPhone = false;
    private boolean flagNetwork = false;
    private boolean flagWifi = false;
    private boolean flagLocation = false;

    private String errorMessage = null;

    /************************************************************************
     * Removes spaces; returns the "unknown" default for empty input.
     */
    private String cleanValue(String str) {
        // Removes every space, not only the outer ones, so " 1.2 beta" becomes "1.2beta". Null and
        // "" both map to deviceDefaults.unknown, so a stored unknown marks an empty system answer.
        return TextUtils.isEmpty(str) ? deviceDefaults.unknown : str.replaceAll(" ", "");
    }

    @Override
    public String getAppLabel() {
        return appLabel;
    }

    public void init(Context context, DeviceDefaults deviceDefaults) {
        // Only the application context is stored in the field. Inside init the parameter shadows
        // the field, so the probes below use the caller's Context while hasPermission uses the
        // stored one.
        this.context = context.getApplicationContext();
        // Must be set before the first cleanValue call, which reads deviceDefaults.unknown.
        this.deviceDefaults = deviceDefaults;

        // Get package name, such as "com.example.foo"
        packageName = cleanValue(context.getPackageName());

        // Get App app label
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            appLabel = packageManager.getApplicationLabel(info).toString();
        } catch (Exception e) {
            AppLog.error(e, "Failed to lookup application label.  Make sure this is specified in your AndroidManifest.xml");
        }
        // Covers both a failed lookup and an empty label. packageName is never empty after
        // cleanValue, so appLabel is never empty after init.
        if(TextUtils.isEmpty(appLabel)) {
            appLabel = packageName;
        }

        // Get App version name, such as "1.1", "1.2" and others
        // Get App version code, such as "1", "2"
        try {
            // versionCode is an int, so String.valueOf never gives an empty string and cleanValue
            // only strips spaces. If this lookup throws, both version fields stay null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = cleanValue(info.versionName);
            versionCode = cleanValue(String.valueOf(info.versionCode));
        } catch (Exception e) {
            AppLog.error(e, "Get PackageInfo exception.");
        }

        // Get country code, such as "cn", "us"
        // Get device identifier, IMEI for GSM, MEID for CDMA
        // Get subscriber identifier, IMSI for GSM, MDN for CDMA
        // Get network carrier name
        try {
            // Without READ_PHONE_STATE none of the four telephony fields is set. deviceId,
            // subscriberId and operatorName then stay null, and only countryIso gets the fallback
            // below.
            if (hasPermission(android.Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Not passed through cleanValue, so an empty country stays empty and triggers the
                // locale fallback below.
                countryIso = telephonyManager.getNetworkCountryIso();
                deviceId = cleanValue(telephonyManager.getDeviceId());
                subscriberId = cleanValue(telephonyManager.getSubscriberId());
                operatorName = cleanValue(telephonyManager.getNetworkOperatorName());
            }
        } catch (Exception e) {
            AppLog.error(e, "Get TelephonyManager exception.");
        }
        // Falls back to the default locale's country, for example "US" for en_US, when the
        // permission is missing, the lookup threw or the network reported an empty country.
        if (TextUtils.isEmpty(countryIso)) {
            countryIso = cleanValue(Locale.getDefault().getCountry());
        }

        // Get MAC
        try {
            // macAddress stays null without ACCESS_WIFI_STATE, and getDeviceId then skips to
            // ANDROID_ID.
            if (hasPermission(android.Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifiManger = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManger.getConnectionInfo();
                macAddress = cleanValue(wifiInfo.getMacAddress());
            }
        } catch (Exception e) {
            AppLog.error(e, "Get WifiManager exception.");
        }

        // Get screen size
        try {
            DisplayMetrics display = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(display);
            screenWidth = display.widthPixels;
            screenHeight = display.heightPixels;
            // Height comes first. A 1920 by 1080 portrait display with a separator of "x" gives
            // "1920x1080".
            screenSize = String.valueOf(screenHeight) + this.deviceDefaults.separator + String.valueOf(screenWidth);
            density = display.density;
        } catch (Exception e) {
            AppLog.error(e, "Get WindowManager exception.");
        }

        // Get locale display name, such as "English (United States)" or "中文(中国)"
        // Get locale code, such as "en_US", "zh_CN" or others
        // Get time zone offset
        try {
            Configuration configuration = context.getResources().getConfiguration();
            if (configuration != null && configuration.locale != null) {
                localeName = cleanValue(configuration.locale.getDisplayName());
                locale = cleanValue(configuration.locale.toString());
                // getRawOffset is in milliseconds, and dividing by 1000 then 3600 gives whole
                // hours, truncated toward zero. UTC+8 (28,800,000 ms) gives "8" and UTC+5:30
                // (19,800,000 ms) gives "5". The raw offset leaves out daylight saving, and
                // Calendar.getInstance uses the default time zone, so the locale does not change
                // the result.
                timeZoneOffset = cleanValue(String.valueOf((Calendar.getInstance(configuration.locale).getTimeZone().getRawOffset() / 1000 / 3600)));
            } else {
                // timeZoneOffset is left null in this branch.
                localeName = locale = this.deviceDefaults.unknown;
            }
        } catch (Exception e) {
            AppLog.error(e, "Get Configuration exception.");
        }

        // Get CPU info
        FileReader fileReader = null;
        try {
            fileReader = new FileReader("/proc/cpuinfo");
        } catch (Exception e) {
            AppLog.errorMessage("Could not open file /proc/cpuinfo", e);
        }
        if (fileReader != null) {
            BufferedReader reader = null;
            // The outer try catches IOException thrown by the close calls in the finally block.
            try {
                try {
                    reader = new BufferedReader(fileReader, 1024);
                    // Only the first line is read, and everything after its first colon is kept. A
                    // line with no colon gives indexOf -1, so the whole line is used. "Processor :
                    // ARMv7 rev 1" becomes "ARMv7rev1".
                    String str = reader.readLine();
                    if (str != null) {
                        cpuHardware = cleanValue(str.substring(str.indexOf(':') + 1));
                    }
                } catch (IOException e) {
                    AppLog.errorMessage("Could not read from file /proc/cpuinfo", e);
                } finally {
                    if (reader != null) {
                        reader.close();
                    }
                    if (fileReader != null) {
                        fileReader.close();
                    }
                }
            } catch (Exception e) {
                AppLog.errorMessage("Could not open file /proc/cpuinfo", e);
            }
        }
    }

    /************************************************************************
     * Check whether given package has already installed.
     */
    @Override
    public boolean isPackageInstalled(String packageName) {
        boolean installed;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                // The result depends only on whether NameNotFoundException is thrown. Other
                // runtime exceptions propagate to the caller.
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
        } else {
            installed = false;
        }
        return installed;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getMetaData(String key) {
        // Returns the manifest value through toString, so an integer 5 comes back as "5". The
        // result is null when the context is unset, the key is absent or the lookup throws.
        if (context != null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    Object obj = ai.metaData.get(key);
                    if (obj != null) {
                        return obj.toString();
                    }
                }
            } catch (Exception e) {
                AppLog.errorMessage("Could not read meta-data from AndroidManifest.xml.");
            }
        }
        return null;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    /**
     * Checks whether has the specified permission.
     *
     * @param permission Permission to check
     * @return Whether the permission is granted.
     */
    public boolean hasPermission(String permission) {
        // Reads the field context, so calling it before init throws NullPointerException. It asks
        // whether this package holds the permission.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public boolean isPortrait() {
        // False before init, and also false for landscape or undefined orientation.
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public String getLocaleName() {
        return localeName;
    }

    @Override
    public String getTimeZoneOffset() {
        return timeZoneOffset;
    }

    @Override
    public String getMacAddress2() {
        return macAddress;
    }

    @Override
    public String getDeviceId() {
        // Prefers the telephony id, then the Wi-Fi MAC, then ANDROID_ID. A value equal to
        // deviceDefaults.unknown counts as missing, so a phone with no readable IMEI and a null
        // MAC falls through to ANDROID_ID.
        String id = "";
        if (!TextUtils.isEmpty(deviceId) && !deviceDefaults.unknown.equals(deviceId)) {
            id = deviceId;
        } else if (!TextUtils.isEmpty(macAddress) && !deviceDefaults.unknown.equals(macAddress)){
            id = macAddress;
        } else {
            id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        }
        return id;
    }

    @Override
    public String getScreenSize() {
        return screenSize;
    }

    @Override
    public String[] getNetworkState() {
        // Slot 0 holds the connection kind and slot 1 the mobile subtype. Both start as unknown
        // and stay so without context, permission or a connected network.
        String[] state = { deviceDefaults.unknown, deviceDefaults.unknown };
        if (context != null && hasPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Wi-Fi is checked first, so it is reported when both networks are connected. The
                // subtype stays unknown for Wi-Fi.
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                    state[0] = deviceDefaults.wifi;
                } else {
                    info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                        state[0] = deviceDefaults.mobile;
                        // For a connected LTE mobile network the result is {deviceDefaults.mobile,
                        // "LTE"}.
                        state[1] = info.getSubtypeName();
                    }
                }
            }
        }
        return state;
    }

    @Override
    public Location getLocation() {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The GPS last-known fix is preferred. The network provider is tried only when fine
            // permission is missing or GPS has no cached fix. Both return stored fixes and request
            // no new location.
            if (hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    AppLog.debug("get location from gps:" + location.getLatitude() + "," + location.getLongitude());
                    return location;
                }
            }
            if (hasPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    AppLog.debug("get location from network:" + location.getLatitude() + "," + location.getLongitude());
                    return location;
                }
            }
            AppLog.info("Could not get loction from GPS or Cell-id, lack ACCESS_COARSE_LOCATION or ACCESS_COARSE_LOCATION permission?");
        } catch (Exception e) {
            AppLog.error(e, "");
        }
        // Reached when neither provider gave a fix or when any step threw, for example before init
        // when context is null.
        return null;
    }

    @Override
    public String getOperatorName() {
        return operatorName;
    }

    @Override
    public String getCpuHardware() {
        return cpuHardware;
    }

}
