/*
 * Runnable that makes a DigitalClock show the current time again through its static refreshTime.
 */
package unnamed;

import com.velvevo.oem.activity.clock.DigitalClock;

/**
 * Shows the clock's time again.
 */
public class ClockRefreshRunnable implements Runnable {
	final DigitalClock clock;

	public ClockRefreshRunnable(DigitalClock clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		DigitalClock.refreshTime(clock);
	}
}
