package unnamed;

import android.location.LocationListener;

import com.amap.api.location.AMapLocation;

/**
 * Stand-in for the old AMap location SDK's location listener (not served by any registry; the
 * code names it unnamed.LocationCallback): an android LocationListener that LocationHelper also
 * hands each location to as an AMapLocation.
 */
public interface LocationCallback extends LocationListener {
	void onLocationUpdated(AMapLocation loc);
}
