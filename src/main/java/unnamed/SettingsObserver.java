/*
 * The clock's handler is passed to ContentObserver, so onChange runs on that handler's thread; the
 * format is refreshed before the time so the redraw uses the new format.
 */
package unnamed;

import android.database.ContentObserver;

import com.velvevo.oem.activity.clock.DigitalClock;

/**
 * Follows the system settings: a change (e.g. the 12/24-hour format) redraws the clock.
 */
public class SettingsObserver extends ContentObserver {
	final DigitalClock clock;

	public SettingsObserver(DigitalClock clock) {
		super(DigitalClock.getHandler(clock));
		this.clock = clock;
	}

	@Override
	public void onChange(boolean selfChange) {
		DigitalClock.refreshFormat(clock);
		DigitalClock.refreshTime(clock);
	}
}
