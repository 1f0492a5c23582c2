/*
 * Public static, mutable settings shared across the app: state and version strings, a package
 * name, a URL that starts as null, and two flags that start as true.
 */
package unnamed;

public class AppConfig
{
    public static String defaultState = "None";
    public static String updateVersion = "1.0.20141209_update";
    public static String sdkVersion = "5.3.20140702";
    public static String pendingUrl = null;
    public static String packageName = "com.alimama.mobile.csdk";
    public static boolean enabledFlag = true;
    public static boolean debugEnabled = true;
}
