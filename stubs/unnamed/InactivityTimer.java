package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ZXing Barcode Scanner client's InactivityTimer (not served by any registry):
 * finishes the activity after five minutes without activity (a scan counts as activity). The
 * countdown runs on the main looper while the activity is resumed.
 */
public class InactivityTimer {
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishTask = new Runnable() {
		@Override
		public void run() {
			activity.finish();
		}
	};

	public InactivityTimer(Activity activity) {
		this.activity = activity;
	}

	/** Starts the five minutes again. */
	public void onActivity() {
		// The countdown runs even while the device charges; ZXing's InactivityTimer watches the
		// battery and stops counting when the device is plugged in.
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
	}

	public void onPause() {
		handler.removeCallbacks(finishTask);
	}

	public void onResume() {
		onActivity();
	}

	public void shutdown() {
		handler.removeCallbacks(finishTask);
	}
}
