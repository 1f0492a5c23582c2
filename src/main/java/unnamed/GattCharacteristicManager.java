/*
 * Finds GATT characteristics on the inherited device by a four-hex-digit prefix of both the
 * service UUID and the characteristic UUID. It then enables or disables notifications on them, or
 * writes a byte value to them. Each public method walks every service from the inherited
 * bleService and every characteristic inside it, and acts on every pair whose prefixes both match,
 * not only the first. The actual notification and write calls go through helpers inherited from
 * the parent class.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GattCharacteristicManager extends BleGattDevice {
	public GattCharacteristicManager(Context context, BluetoothDevice device) {
		super(context, device);
	}

	/**
	 * 设置是否通知
	 * @param serviceUUID
	 * @param charUUID UUID
	 * @param enable true 为开启，false为关闭
	 */
	public void setNotification(String serviceUUID, String charUUID, boolean enable) {
		for (BluetoothGattService gattService : bleService.getGattServices(bluetoothDevice)) {
			// The prefix is the first four characters of Long.toHexString of the upper 64 bits, in
			// lowercase with leading zeros dropped. A UUID starting 0000fff0-0000-1000 gives
			// "fff000001000" and so "fff0", so callers must pass lowercase four-character strings.
			String serUUID = Long.toHexString(gattService.getUuid().getMostSignificantBits()).substring(0, 4);
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
			for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				String charUUID2 = Long.toHexString(gattCharacteristic.getUuid().getMostSignificantBits()).substring(0, 4);
				//当地的serviceUUID 和 charUUID 和 本地的一致时
				if(serUUID.equals(serviceUUID) && charUUID.equals(charUUID2)){
					setCharacteristicNotification(gattCharacteristic, enable);
				}
			}
		}
	}

	/**
	 * 写数据
	 * @param serviceUUID
	 * @param charUUID
	 * @param data
	 */
	public void writeCharacteristic(String serviceUUID,String charUUID,byte[] data){
		for (BluetoothGattService gattService : bleService.getGattServices(bluetoothDevice)) {
			String serUUID = Long.toHexString(gattService.getUuid().getMostSignificantBits()).substring(0, 4);
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
			for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				String charUUID2 = Long.toHexString(gattCharacteristic.getUuid().getMostSignificantBits()).substring(0, 4);
				if(serUUID.equals(serviceUUID) && charUUID.equals(charUUID2)){
					// The value is stored on the characteristic before the inherited write helper
					// is called, since that helper receives only the characteristic object.
					gattCharacteristic.setValue(data);
					writeGattCharacteristic(gattCharacteristic);
				}
			}
		}
	}
	
	@Override
	protected void loadServices() {
		String serviceUUID;
		String charUUID;
		Log.d("App.TAG", "load all the services ");
		for (BluetoothGattService gattService : bleService.getGattServices(bluetoothDevice)) {
			serviceUUID = Long.toHexString(gattService.getUuid().getMostSignificantBits()).substring(0, 4);
			List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
			for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
				charUUID = Long.toHexString(gattCharacteristic.getUuid().getMostSignificantBits()).substring(0, 4);
			}
		}
	}

}
