package unnamed;

import android.util.Log;

import com.example.kulangxiaoyu.beans.MyContans;

/**
 * Thin wrappers over android.util.Log that write only when MyContans.DEBUG is true; debug and log
 * both go to Log.d, while info goes to Log.i and error to Log.e.
 */
public class Logger2 {
    public static boolean enabled = true;

  public static void debug(String tag, String msg) {
      if (MyContans.DEBUG)
     Log.d(tag,msg);
  }

    public static void log(String tag, String msg) {
        if (MyContans.DEBUG)
           Log.d(tag,msg);
    }

    public static void info(String tag, String msg) {
        if (MyContans.DEBUG)
           Log.i(tag,msg);
   }


    public static void error(String tag, String msg) {
        if (MyContans.DEBUG)
           Log.e(tag,msg);
   }
}
