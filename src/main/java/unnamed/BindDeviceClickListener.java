/*
 * Handles a click in the device-binding screen. If no device was found or none is selected, the
 * click only closes the device popup. Otherwise it stores the selected device's type string on the
 * application, opens a GATT connection to that device and shows the connecting state.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;
import com.example.kulangxiaoyu.app.MyApplication;

public class BindDeviceClickListener implements View.OnClickListener {

    final BindingDeviceActivity activity;
    public BindDeviceClickListener(BindingDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
   public void onClick(View v) {
      // A selectedIndex of -1 means no row is chosen, and that case is treated like an empty
      // device list.
      if (BindingDeviceActivity.getDevices(activity).size() == 0 || activity.selectedIndex == -1) {
         BindingDeviceActivity.getDevicePopup(activity).dismiss();

      } else {

         // A selected device whose name is empty is left alone, and no connection is made.
         if (!TextUtils.isEmpty(BindingDeviceActivity.getDevices(activity).get(activity.selectedIndex).getName())) {

            if (activity.selectedIndex != -1) {
               BluetoothDevice device = BindingDeviceActivity.getDevices(activity).get(activity.selectedIndex);
               // names is filled in step with devices, so the same index gives this device's type
               // string.
               MyApplication.getInstance().mapType=BindingDeviceActivity.getNames(activity).get(activity.selectedIndex);
               // rawDeviceType keeps the type exactly as scanned, while mapType may be collapsed
               // to KU just below.
               MyApplication.getInstance().rawDeviceType=BindingDeviceActivity.getNames(activity).get(activity.selectedIndex);
               // any type other than M1, M4 or M5 is treated as KU
               if(!MyApplication.getInstance().mapType.contentEquals("M1") && !MyApplication.getInstance().mapType.contentEquals("M4") && !MyApplication.getInstance().mapType.contentEquals("M5")){
                  MyApplication.getInstance().mapType = "KU" ;
               }
               // Replaces the application-wide connection object, so later code reaches the newly
               // selected device through currentLocation.
               MyApplication.getInstance().currentLocation = new GattCharacteristicManager(MyApplication.getInstance(),device);
               MyApplication.getInstance().currentLocation.connect(activity);

            }
            BindingDeviceActivity.showConnecting(activity);


         } else {

         }
      }
   }
}
