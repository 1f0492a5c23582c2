/*
 * Handles the exchange request result. On what 1 it computes the sweat left after the exchange and
 * shows a confirm dialog, and confirming that dialog finishes the activity. On -1 it shows the
 * exception toast, and on 0 the insufficient-sweat toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.FirstExchangeActivity;

/**
 * handler for all types of message
 */
public class FirstExchangeErrorHandler extends Handler {
    final FirstExchangeActivity activity;

    public FirstExchangeErrorHandler(FirstExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String title;
        String message;

        switch (msg.what) {
            case 1:
                // Both values are strings parsed as ints, e.g. 500 owned minus 120 cost gives 380
                // in the message; a non-numeric string throws NumberFormatException.
                int chasedSweat = Integer.parseInt(FirstExchangeActivity.getOwnedSweat(activity))
                        - Integer.parseInt(FirstExchangeActivity.getSweatCost(activity));                                // 兑换后汗水剩余量
                title = activity.getResources().getString(R.string.sweat_chased);
                // The message is the sure_exchange_sweat text, then the remaining count, then the
                // sweat_count text, joined with no separators.
                message = activity.getResources().getString(R.string.sure_exchange_sweat)
                        + chasedSweat + activity.getResources().getString(R.string.sweat_count);

                new ConfirmDialog(activity,
                        title,
                        message,
                        new FirstExchangeDialogCallback(this)).show();
                break;
            case -1:
                Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.info_exception), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(activity, ResourceUtils.getStringById(activity.getApplicationContext(), R.string.exchange_insufficient), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
    }
}
