package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the BLE SDK's broadcast delegate (the RF-Star BLE library, not served by any
 * registry): a device object hands each GATT broadcast of the BLE service to it, with the
 * device's address and the characteristic's UUID (or "" when the broadcast has none).
 */
public interface BleBroadcastReceiver {
	void onReceive(Context context, Intent intent, String macData, String uuid);
}
