package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.example.kulangxiaoyu.service.RFStarBLEService;

/**
 * Stand-in for the BLE SDK's device class (the RF-Star BLE library, not served by any registry):
 * one sensor. It binds to the app's BLE service, asks it to connect to the device, and hands the
 * service's broadcasts about this device to the listener; reads and writes go through the
 * service.
 */
public abstract class BleGattDevice {
	protected final Context context;
	protected final BluetoothDevice bluetoothDevice;
	protected RFStarBLEService bleService;
	public String deviceName;
	private BleBroadcastReceiver listener;

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			bleService = ((ServiceBinder) binder).getService();
			bleService.connect(bluetoothDevice);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			bleService = null;
		}
	};

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String address = intent.getStringExtra(RFStarBLEService.EXTRA_ADDRESS);
			if (!bluetoothDevice.getAddress().equals(address)) {
				return;
			}
			if (RFStarBLEService.ACTION_GATT_SERVICES_DISCOVERED.equals(intent.getAction())) {
				loadServices();
			}
			if (listener != null) {
				String uuid = intent.getStringExtra(RFStarBLEService.EXTRA_CHARACTERISTIC);
				listener.onReceive(context, intent, address, uuid == null ? "" : uuid);
			}
		}
	};

	public BleGattDevice(Context context, BluetoothDevice device) {
		this.context = context.getApplicationContext();
		this.bluetoothDevice = device;
		this.deviceName = device.getName();
		IntentFilter filter = new IntentFilter();
		filter.addAction(RFStarBLEService.ACTION_GATT_CONNECTED);
		filter.addAction(RFStarBLEService.ACTION_GATT_DISCONNECTED);
		filter.addAction(RFStarBLEService.ACTION_GATT_SERVICES_DISCOVERED);
		filter.addAction(RFStarBLEService.ACTION_DATA_AVAILABLE);
		this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		this.context.bindService(new Intent(this.context, RFStarBLEService.class), connection, Context.BIND_AUTO_CREATE);
	}

	public void setBroadcastListener(BleBroadcastReceiver listener) {
		this.listener = listener;
	}

	/** Connects, telling the listener of what the device does from now on. */
	public void connect(BleBroadcastReceiver listener) {
		setBroadcastListener(listener);
		if (bleService != null) {
			bleService.connect(bluetoothDevice);
		}
	}

	public void disconnect() {
		if (bleService != null) {
			bleService.disconnect(bluetoothDevice);
		}
	}

	/** Called when the device's services are known, before the listener hears of it. */
	protected void loadServices() {
	}

	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
		if (bleService != null) {
			bleService.setCharacteristicNotification(bluetoothDevice, characteristic, enable);
		}
	}

	public void writeGattCharacteristic(BluetoothGattCharacteristic characteristic) {
		if (bleService != null) {
			bleService.writeCharacteristic(bluetoothDevice, characteristic);
		}
	}
}
