/*
 * Handles the order detail result on the handler's thread. On what 1 it parses msg.obj's string as
 * JSON into an OrderDetailBean, stores it on the activity and refreshes the views. On -1 and 0 it
 * shows the exception and failure toasts, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ExchangeDetailActivity;
import com.example.kulangxiaoyu.beans.OrderDetailBean;

/**
 * handler for all types of message
 */
public class ExchangeDetailHandler extends Handler {
    final ExchangeDetailActivity activity;

    public ExchangeDetailHandler(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // setOrderDetail runs before refreshViews, which reads the stored bean; a
                // malformed JSON string makes Gson throw at this point.
                ExchangeDetailActivity.setOrderDetail(activity, ExchangeDetailActivity.getGson(activity).fromJson(
                        msg.obj.toString(), OrderDetailBean.class));
                ExchangeDetailActivity.refreshViews(activity);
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
