package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.location.AMapLocation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the old AMap location SDK's location manager (not served by any registry; the
 * code names it unnamed.LocationHelper): takes locations from Android's LocationManager, from the
 * named provider when the device has it, otherwise from the network, GPS or passive provider
 * ("lbs", AMap's own network location, is none of Android's). The last known location is
 * reported at once, later ones as the provider sends them, each wrapped into an AMapLocation and
 * handed to every callback's onLocationUpdated on the main thread. With no location available
 * nothing is reported. In single mode updates stop after the first one reported.
 */
public class LocationHelper {
	private static final String TAG = "LocationHelper";
	private static LocationHelper instance;

	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final CopyOnWriteArrayList<LocationCallback> callbacks = new CopyOnWriteArrayList<LocationCallback>();
	private final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			report(location);
		}
	};
	private boolean singleMode;

	private LocationHelper(Context context) {
		this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationHelper getInstance(Context context) {
		if (instance == null) {
			Context app = context.getApplicationContext();
			instance = new LocationHelper(app != null ? app : context);
		}
		return instance;
	}

	public void requestUpdates(String provider, long minTime, float minDistance, LocationCallback callback) {
		addCallback(callback);
		String usable = usableProvider(provider);
		if (usable == null) {
			Log.w(TAG, "no location provider");
			return;
		}
		try {
			manager.requestLocationUpdates(usable, minTime, minDistance, listener, Looper.getMainLooper());
			final Location last = manager.getLastKnownLocation(usable);
			if (last != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						report(last);
					}
				});
			}
		} catch (SecurityException e) {
			Log.w(TAG, "no location permission: " + e.getMessage());
		}
	}

	public void setSingleMode(boolean singleMode) {
		this.singleMode = singleMode;
	}

	public void addCallback(LocationCallback callback) {
		if (callback != null) {
			callbacks.addIfAbsent(callback);
		}
	}

	/** Ends the updates and forgets the callbacks; a location not yet handed on is dropped. */
	public void stop() {
		handler.removeCallbacksAndMessages(null);
		callbacks.clear();
		if (manager != null) {
			manager.removeUpdates(listener);
		}
	}

	private String usableProvider(String provider) {
		if (manager == null) {
			return null;
		}
		List<String> all = manager.getAllProviders();
		if (provider != null && all.contains(provider)) {
			return provider;
		}
		String[] fallbacks = { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER,
				LocationManager.PASSIVE_PROVIDER };
		List<String> enabled = manager.getProviders(true);
		for (String name : fallbacks) {
			if (enabled.contains(name)) {
				return name;
			}
		}
		for (String name : fallbacks) {
			if (all.contains(name)) {
				return name;
			}
		}
		return null;
	}

	private void report(Location location) {
		AMapLocation loc = new AMapLocation(location);
		for (LocationCallback callback : callbacks) {
			callback.onLocationUpdated(loc);
		}
		if (singleMode) {
			stop();
		}
	}
}
