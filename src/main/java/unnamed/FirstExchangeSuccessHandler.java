/*
 * Handles the order confirmation result. On what 1 it hides the submit button, shows the address
 * layout, stores msg.obj's string as the address id and shows the confirmation toast. On -1 and 0
 * it shows the exception and confirm-failed toasts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.FirstExchangeActivity;

/**
 * handler for all types of message
 */
public class FirstExchangeSuccessHandler extends Handler {
    final FirstExchangeActivity activity;

    public FirstExchangeSuccessHandler(FirstExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes other than 1, 0 and -1 fall to default and change nothing.
        switch (msg.what) {
            case 1:
                FirstExchangeActivity.getSubmitButton(activity).setVisibility(View.GONE);
                FirstExchangeActivity.getAddressLayout(activity).setVisibility(View.VISIBLE);
                // msg.obj must be non-null on success, since toString is called on it; the stored
                // id is whatever string the sender placed there.
                FirstExchangeActivity.setAddressId(activity, msg.obj.toString());
                Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.confirm_order), Toast.LENGTH_SHORT).show();
                break;
            case -1:
                Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.info_exception), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.confirm_order_failed), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
    }
}
