/*
 * Turns the order list response into the rows shown on screen. On what 1 it parses msg.obj as JSON
 * into an OrdersBean, copies its errDesc list into the activity's order list, and then creates or
 * refreshes the adapter. On -1 and 0 it shows the exception and failure toasts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ExchangeRecordActivity;
import com.example.kulangxiaoyu.beans.OrdersBean;

/**
 * handler for all types of message
 */
public class ExchangeRecordHandler extends Handler {
    final ExchangeRecordActivity activity;

    public ExchangeRecordHandler(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                ExchangeRecordActivity.setOrdersBean(activity, ExchangeRecordActivity.getGson(activity).fromJson(
                        msg.obj.toString(), OrdersBean.class));
                // An existing list is cleared and refilled in place, so the adapter already
                // holding it sees the new rows; only on the first response does the list become
                // the bean's errDesc list itself.
                if (ExchangeRecordActivity.getOrderList(activity) != null) {
                    ExchangeRecordActivity.getOrderList(activity).clear();
                    ExchangeRecordActivity.getOrderList(activity).addAll(ExchangeRecordActivity.getOrdersBean(activity).errDesc);
                } else {
                    ExchangeRecordActivity.setOrderList(activity, ExchangeRecordActivity.getOrdersBean(activity).errDesc);
                }
                // The adapter is created and attached to the list view once; later responses only
                // call notifyDataSetChanged.
                if (ExchangeRecordActivity.getAdapter(activity) == null) {
                    ExchangeRecordActivity.setAdapter(activity, new ExchangeOrderAdapter(activity, ExchangeRecordActivity.getOrderList(activity)));
                    ExchangeRecordActivity.getListView(activity).setAdapter(ExchangeRecordActivity.getAdapter(activity));
                } else {
                    ExchangeRecordActivity.getAdapter(activity).notifyDataSetChanged();
                }
                break;
            case -1:
                Toast.makeText(activity, ResourceUtils.getStringById(
                        activity.getApplicationContext(), R.string.info_exception), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(activity, ResourceUtils.getStringById(
                        activity.getApplicationContext(), R.string.info_failure), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
    }
}
