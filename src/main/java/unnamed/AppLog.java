/*
 * Static logging helpers that write to the Android log under one fixed tag and prefix each message
 * with the thread id and the caller. debug and info print only when debugEnabled is set; error and
 * warn always print.
 */
package unnamed;

import android.util.Log;

public class AppLog
{
  
  public static String tag = "Munion";

  /**
   * Copied from AppConfig once, when the class loads; assigning it later switches debug and info
   * output.
   */
  public static boolean debugEnabled = AppConfig.debugEnabled;

  public static void debug(String paramString, Object... args)
  {
    if (debugEnabled)
      Log.d(tag, formatMessage(paramString,args));
  }

  public static void error(Throwable paramThrowable, String paramString ,Object... args)
  {
    Log.e(tag, formatMessage(paramString,args), paramThrowable);
  }

  public static void info(String paramString,Object... args)
  {
    if (debugEnabled)
      Log.i(tag , formatMessage(paramString,args));
  }

  public static void error(String paramString, Object... args)
  {
    Log.e(tag, formatMessage(paramString,args));
  }

  public static void warn(String paramString, Object... args)
  {
    Log.w(tag, formatMessage(paramString,args));
  }

  private static String formatMessage(String paramString, Object... args)
  {
    String caller = "<unknown>";

    // Formats only when arguments are given, so a message with a literal '%' and no arguments
    // passes through unchanged.
    if ((args != null) && (args.length != 0))
      paramString = String.format(paramString, args);

    // prefix the message with the thread id and the calling class and method
    StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
    // Starting at index 2 skips formatMessage and the public logging method. A class
    // a.b.Outer$Inner is cut to Inner, giving "[7] Inner.onClick: text". A stack too short keeps
    // "<unknown>".
    for (int i = 2; ; i++)
    {
      if (i < stackTrace.length)
      {
        if (!stackTrace[i].getClass().equals(AppLog.class))
        {
          String className = stackTrace[i].getClassName();
          className = className.substring(className.lastIndexOf('.') + 1);
          className = className.substring(className.lastIndexOf('$') + 1);

          caller = className + "." + stackTrace[i].getMethodName();
          break;
        }
      } else
        break;

    }

     caller = String.format("[%d] %s: %s", new Object[] {Long.valueOf(Thread.currentThread().getId()), caller, paramString });
    return caller;
  }
}
