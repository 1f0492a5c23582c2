/*
 * An alarm's time and repeat days, where DaysOfWeek packs the seven days into one int. ClockUtils
 * stores that int as it is and asks getNextAlarm how many days ahead the alarm next rings. A new
 * Alarm starts at the current hour and minute with no days set.
 */
package com.velvevo.oem.activity.clock;

import java.util.Calendar;

/**
 * One alarm: when it rings (hour, minutes, days of the week) and whether it is on. An id of -1
 * marks an alarm that has not been stored yet.
 */
public class Alarm {
	public int id;
	public boolean enabled;
	public int hour;
	public int minutes;
	public DaysOfWeek daysOfWeek;

	/**
	 * A new alarm at the current time, off and not repeating.
	 */
	public Alarm() {
		id = -1;
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		hour = c.get(Calendar.HOUR_OF_DAY);
		minutes = c.get(Calendar.MINUTE);
		daysOfWeek = new DaysOfWeek(0);
	}

	/**
	 * The days an alarm repeats on, one bit per day: bit 0 is Monday, bit 6 is Sunday. No bit set
	 * means the alarm rings once.
	 */
	public static class DaysOfWeek {
		private int days;

		public DaysOfWeek(int days) {
			this.days = days;
		}

		/**
		 * Sets or clears the bit for day, which must be 0 to 6; for example set(2, true) on 0
		 * gives 4, and set(2, false) on 4 gives 0 again.
		 */
		public void set(int day, boolean set) {
			if (set) {
				days |= (1 << day);
			} else {
				days &= ~(1 << day);
			}
		}

		public boolean isSet(int day) {
			// Testing > 0 works because days 0 to 6 use only low bits and never the sign bit.
			return ((days & (1 << day)) > 0);
		}

		/**
		 * The raw mask, which ClockUtils saves under the id_days key and reads back into a new
		 * DaysOfWeek.
		 */
		public int getCoded() {
			return days;
		}

		public boolean[] getBooleanArray() {
			boolean[] ret = new boolean[7];
			for (int i = 0; i < 7; i++) {
				ret[i] = isSet(i);
			}
			return ret;
		}

		public boolean isRepeatSet() {
			return days != 0;
		}

		/**
		 * Days from the day of c to the next day the alarm repeats on (0 when it is c's own day),
		 * or -1 when no day is set.
		 */
		public int getNextAlarm(Calendar c) {
			if (days == 0) {
				return -1;
			}
			// Calendar counts Sunday as 1; here Monday is 0.
			int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			int dayCount = 0;
			// Checks today first, then each following day; with Monday (0) and Friday (4) set and
			// today Wednesday (2), day 3 is unset and day 4 is set, so 2 is returned. With any bit
			// set, the loop always stops within seven steps.
			for (; dayCount < 7; dayCount++) {
				int day = (today + dayCount) % 7;
				if (isSet(day)) {
					break;
				}
			}
			return dayCount;
		}
	}
}
