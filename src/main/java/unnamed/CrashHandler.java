/*
 * Logs the thread name and stack trace, then passes the exception on so the prior crash handling
 * still runs.
 */
package unnamed;

import android.util.Log;

import com.example.kulangxiaoyu.app.MyApplication;

/**
 * Logs an uncaught exception and hands it on to the handler that was the default before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	final MyApplication app;
	/**
	 * Captured when this object is constructed, not when it is installed. If it is null, the
	 * exception is only logged.
	 */
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

	public CrashHandler(MyApplication app) {
		this.app = app;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "uncaught in " + thread.getName(), ex);
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
