package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for the old AMap location SDK's AMapLocation (not served by any registry; a() and c()
 * are the SDK's obfuscated names): an android.location.Location as reported by
 * unnamed.LocationHelper. a() is the fix's status, whose a() is the error code, 0 for a fix;
 * c() is the place name, taken from the Location's extras ("city", else "address"), or empty
 * when it carries none.
 */
public class AMapLocation extends Location {
	/**
	 * Always code 0 here, so every location counts as a fix; the SDK reports failures with other
	 * codes.
	 */
	private final Status status = new Status(0);

	public AMapLocation(Location location) {
		super(location);
	}

	public Status a() {
		return status;
	}

	public String c() {
		Bundle extras = getExtras();
		if (extras != null) {
			String city = extras.getString("city");
			if (city != null) {
				return city;
			}
			String address = extras.getString("address");
			if (address != null) {
				return address;
			}
		}
		return "";
	}

	/** Status of a fix; a() is its error code, 0 when the location was found. */
	public static class Status {
		private final int code;

		Status(int code) {
			this.code = code;
		}

		public int a() {
			return code;
		}
	}
}
