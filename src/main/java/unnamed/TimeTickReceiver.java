/*
 * Each broadcast posts a ClockRefreshRunnable to the clock's handler, so the redraw runs on that
 * handler's thread. Before that, a time-zone change on a live clock swaps in a fresh Calendar,
 * which picks up the new default zone.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvevo.oem.activity.clock.DigitalClock;

import java.util.Calendar;

/**
 * Redraws the clock every minute and when the time or the time zone changes.
 */
public class TimeTickReceiver extends BroadcastReceiver {
	final DigitalClock clock;

	public TimeTickReceiver(DigitalClock clock) {
		this.clock = clock;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A new time zone needs a new calendar.
		if (DigitalClock.isLive(clock)
				&& Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
			DigitalClock.setCalendar(clock, Calendar.getInstance());
		}
		DigitalClock.getHandler(clock).post(new ClockRefreshRunnable(clock));
	}
}
