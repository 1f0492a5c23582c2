/*
 * Binder that hands the BLE service object given at construction back to whoever binds to it.
 */
package unnamed;

import android.os.Binder;

import com.example.kulangxiaoyu.service.RFStarBLEService;

public class ServiceBinder extends Binder {
	final RFStarBLEService service;

	public ServiceBinder(RFStarBLEService s) {
		service = s;
	}

	public RFStarBLEService getService() {
		return service;
	}
}
