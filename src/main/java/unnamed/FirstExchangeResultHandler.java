/*
 * Handles the exchange submission result. On what 1 it hides the submit button, shows the address
 * layout and shows the success toast. On -1 and 0 it shows the exception and exchange-failed
 * toasts, and other codes do nothing.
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
public class FirstExchangeResultHandler extends Handler {
    final FirstExchangeActivity activity;

    public FirstExchangeResultHandler(FirstExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // GONE removes the button and its space so it cannot be pressed again while the
                // address layout appears; unlike FirstExchangeSuccessHandler, msg.obj is not read
                // here.
                FirstExchangeActivity.getSubmitButton(activity).setVisibility(View.GONE);
                FirstExchangeActivity.getAddressLayout(activity).setVisibility(View.VISIBLE);
                Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.exchange_success), Toast.LENGTH_SHORT).show();
                break;
            case -1:
                Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.info_exception), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.exchange_failed), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
    }
}
