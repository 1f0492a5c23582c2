/*
 * Refresh counterpart of MessageListCallback. On a ret 0 response it always builds a new
 * MessageAdapter from the parsed errDesc and sets it on the list, replacing earlier pages instead
 * of appending to them. It does not update messagecount or adjust the list height. It dismisses
 * the popup on both success and failure.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MessageActivity;
import com.example.kulangxiaoyu.beans.MessageBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class MessageListRefreshCallback extends RequestCallBack<String> {
    final MessageActivity activity;

    public MessageListRefreshCallback(MessageActivity person) {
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
        // This is a substring search for "ret":"0" in the decoded body; any other body leaves the
        // list as it was.
        if (CommonUtils.decodeUnicodeEscapes(responseInfo.result).contains("\"ret\":\"0\"")) {
            MessageActivity.setMessageBean(activity, MessageActivity.getGson(activity).fromJson(CommonUtils.decodeUnicodeEscapes(responseInfo.result), MessageBean.class));
            MessageActivity.setDataAdapter(activity, new MessageAdapter(activity.getApplicationContext(), MessageActivity.getMessageBean(activity).errDesc));
            MessageActivity.getMessageListView(activity).setAdapter(MessageActivity.getDataAdapter(activity));
        }
        // The progress dialog closes after any success response, and also on failure.
        if (MessageActivity.getPopupWindow(activity) != null) {
            MessageActivity.getPopupWindow(activity).dismiss();
        }
    }
}
