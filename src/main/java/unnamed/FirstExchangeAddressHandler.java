/*
 * Handles the address query result. On what 1 it parses msg.obj as JSON into an AddressBean,
 * replaces the activity's address list with the bean's errDesc and refreshes the address display.
 * On -1 and 0 it shows the exception and failure toasts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.FirstExchangeActivity;
import com.example.kulangxiaoyu.beans.AddressBean;

/**
 * handler for all types of message
 */
public class FirstExchangeAddressHandler extends Handler {
    final FirstExchangeActivity activity;

    public FirstExchangeAddressHandler(FirstExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                FirstExchangeActivity.setAddressBean(activity, FirstExchangeActivity.getGson(activity).fromJson(
                        msg.obj.toString(), AddressBean.class));
                // The old list is cleared before it is replaced, so any other reference to it ends
                // up empty rather than stale; a null list is skipped.
                if (FirstExchangeActivity.getAddressList(activity) != null) {
                    FirstExchangeActivity.getAddressList(activity).clear();
                }
                FirstExchangeActivity.setAddressList(activity, FirstExchangeActivity.getAddressBean(activity).errDesc);
                // refreshAddress runs after the new list is set, so it reads the freshly parsed
                // addresses.
                FirstExchangeActivity.refreshAddress(activity);
                break;
            case -1:
                Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.info_exception), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.info_failure), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
    }
}
