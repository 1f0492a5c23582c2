/*
 * xUtils callback for a message-list request in MessageActivity. A success body that, once
 * decoded, contains "ret":"0" is parsed with the activity's Gson into a MessageBean. The first
 * such page creates the adapter, records the item count and sizes the list; later pages are
 * appended to the existing adapter. Both success and failure end by dismissing the activity's
 * popup window if one is set.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MessageActivity;
import com.example.kulangxiaoyu.beans.MessageBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class MessageListCallback extends RequestCallBack<String> {
    final MessageActivity activity;

    public MessageListCallback(MessageActivity person) {
        activity = person;
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        LogUtils.i(httpException.toString());
        if (MessageActivity.getPopupWindow(activity) != null) {
            MessageActivity.getPopupWindow(activity).dismiss();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.i(CommonUtils.decodeUnicodeEscapes(responseInfo.result));
        // The success test is a plain substring match on the decoded text, so the body must
        // contain exactly "ret":"0" with no spaces. The body is decoded separately for each use.
        if (CommonUtils.decodeUnicodeEscapes(responseInfo.result).contains("\"ret\":\"0\"")) {
            MessageActivity.setMessageBean(activity, MessageActivity.getGson(activity).fromJson(CommonUtils.decodeUnicodeEscapes(responseInfo.result), MessageBean.class));
            // A null adapter marks the first load. PrefUtils stores the item count as a string
            // under messagecount, for example "10" for ten entries, and adjustListViewHeight runs
            // only on this path.
            if (MessageActivity.getDataAdapter(activity) == null) {
                MessageActivity.setDataAdapter(activity, new MessageAdapter(activity.getApplicationContext(), MessageActivity.getMessageBean(activity).errDesc));
                PrefUtils.putString(activity.getApplicationContext(), "messagecount", Integer.toString(MessageActivity.getMessageBean(activity).errDesc.size()));
                MessageActivity.getMessageListView(activity).setAdapter(MessageActivity.getDataAdapter(activity));
                MessageActivity.adjustListViewHeight(MessageActivity.getMessageListView(activity));
            } else {
                // Later pages reuse the adapter and add their errDesc items, so messagecount keeps
                // the size of the first page.
                MessageActivity.getDataAdapter(activity).addMessages(MessageActivity.getMessageBean(activity).errDesc);
            }
        }
        // The progress dialog closes after any success response, even when ret is not 0, and also
        // on failure.
        if (MessageActivity.getPopupWindow(activity) != null) {
            MessageActivity.getPopupWindow(activity).dismiss();
        }
    }
}
