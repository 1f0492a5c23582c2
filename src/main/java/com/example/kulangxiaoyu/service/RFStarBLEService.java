/*
 * Keeps one open GATT connection per device, keyed by address, and turns every callback from the
 * shared GATT callback into a broadcast limited to this app's package, so a single receiver hears
 * all devices and tells them apart by EXTRA_ADDRESS. Callers bind, call connect, wait for
 * ACTION_GATT_SERVICES_DISCOVERED, then use getGattServices, setCharacteristicNotification and
 * writeCharacteristic with the same BluetoothDevice. Each of these does nothing, or returns an
 * empty list, for a device that has no entry in the map.
 */
package com.example.kulangxiaoyu.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ServiceBinder;

/**
 * The BLE link to the sensors: keeps one GATT connection per device, discovers its services once
 * connected, switches notifications on, writes characteristics, and tells the app of each event
 * by a broadcast carrying the device's address (and, for data, the characteristic's UUID and its
 * bytes).
 */
public class RFStarBLEService extends Service {
	public static final String ACTION_GATT_CONNECTED = "com.rfstar.kevin.service.ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = "com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED";
	public static final String ACTION_DATA_AVAILABLE = "com.rfstar.kevin.service.ACTION_DATA_AVAILABLE";
	public static final String EXTRA_CHARACTERISTIC = "com.rfstar.kevin.service.characteristic";
	public static final String EXTRA_DATA = "com.rfstar.kevin.service.EXTRA_DATA";
	public static final String EXTRA_ADDRESS = "com.rfstar.kevin.service.address";
	/**
	 * The standard descriptor that setCharacteristicNotification writes so the remote side starts
	 * or stops sending; the local switch alone only lets this side receive.
	 */
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	/**
	 * An entry lives from a successful connectGatt until disconnect or onDestroy; a dropped link
	 * alone leaves it in place, so connect can reuse it.
	 */
	private final Map<String, BluetoothGatt> gatts = new HashMap<String, BluetoothGatt>();

	/**
	 * One callback serves every connection, so each broadcast takes the device address from the
	 * gatt argument rather than from any stored state.
	 */
	private final BluetoothGattCallback callback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				broadcast(ACTION_GATT_CONNECTED, gatt, null);
				// Discovery starts as soon as the link is up; the services broadcast below is the
				// sign that getGattServices now has content.
				gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				broadcast(ACTION_GATT_DISCONNECTED, gatt, null);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// A failed discovery sends nothing, so listeners waiting for services get no event at
			// all.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcast(ACTION_GATT_SERVICES_DISCOVERED, gatt, null);
			}
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// Notifications and successful reads share one action; a receiver can only tell them
			// apart by the characteristic UUID.
			broadcast(ACTION_DATA_AVAILABLE, gatt, characteristic);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				broadcast(ACTION_DATA_AVAILABLE, gatt, characteristic);
			}
		}
	};

	private void broadcast(String action, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		Intent intent = new Intent(action);
		intent.setPackage(getPackageName());
		intent.putExtra(EXTRA_ADDRESS, gatt.getDevice().getAddress());
		if (characteristic != null) {
			intent.putExtra(EXTRA_CHARACTERISTIC, characteristic.getUuid().toString());
			intent.putExtra(EXTRA_DATA, characteristic.getValue());
		}
		sendBroadcast(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new ServiceBinder(this);
	}

	/**
	 * True means an attempt was started, not that the link is up; that arrives later as
	 * ACTION_GATT_CONNECTED. A known device reuses its stored connection, and a new one is
	 * recorded only if the platform returned one.
	 */
	public boolean connect(BluetoothDevice device) {
		BluetoothGatt gatt = gatts.get(device.getAddress());
		if (gatt != null) {
			return gatt.connect();
		}
		gatt = device.connectGatt(this, false, callback);
		if (gatt == null) {
			return false;
		}
		gatts.put(device.getAddress(), gatt);
		return true;
	}

	public void disconnect(BluetoothDevice device) {
		// Removing the entry first means later calls for this device find nothing, and connect
		// must open a fresh connection.
		BluetoothGatt gatt = gatts.remove(device.getAddress());
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}
	}

	public List<BluetoothGattService> getGattServices(BluetoothDevice device) {
		BluetoothGatt gatt = gatts.get(device.getAddress());
		return gatt == null ? Collections.<BluetoothGattService>emptyList() : gatt.getServices();
	}

	public void setCharacteristicNotification(BluetoothDevice device, BluetoothGattCharacteristic characteristic, boolean enable) {
		BluetoothGatt gatt = gatts.get(device.getAddress());
		if (gatt == null) {
			return;
		}
		// Turns on local delivery first, then writes the descriptor; a characteristic without that
		// descriptor gets only the local switch.
		gatt.setCharacteristicNotification(characteristic, enable);
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
		if (descriptor != null) {
			descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(descriptor);
		}
	}

	public void writeCharacteristic(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
		BluetoothGatt gatt = gatts.get(device.getAddress());
		if (gatt != null) {
			// The characteristic must already hold the bytes to send; the boolean result of the
			// write is not returned to the caller.
			gatt.writeCharacteristic(characteristic);
		}
	}

	@Override
	public void onDestroy() {
		// Closes every connection and empties the map, so no connection outlives the service.
		for (BluetoothGatt gatt : gatts.values()) {
			gatt.close();
		}
		gatts.clear();
		super.onDestroy();
	}
}
