/*
 * xUtils callback that loads user info for MessageActivity's conversation list. When the decoded
 * body contains "ret":"0", it parses UsersInfo with the Gson it was given. It then builds a
 * ConversationAdapter from the activity's conversations and the users' errDesc, sets it on the
 * conversation list and adjusts the list height. Failures are only logged.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MessageActivity;
import com.example.kulangxiaoyu.beans.UsersInfo;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class UserInfoCallback3 extends RequestCallBack<String> {
    final MessageActivity activity;
    private final Gson gson;

    public UserInfoCallback3(MessageActivity person, Gson gson2) {
        activity = person;
        gson = gson2;
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        LogUtils.i("数据获取失败" + httpException.toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String decodeUnicode = CommonUtils.decodeUnicodeEscapes(responseInfo.result);
        LogUtils.w("===数据获取成功====" + decodeUnicode);
        // Any other body leaves the list unchanged. The adapter is rebuilt on each success rather
        // than reused.
        if (decodeUnicode.contains("\"ret\":\"0\"")) {
            MessageActivity.setUsersInfo(activity, gson.fromJson(decodeUnicode, UsersInfo.class));
            MessageActivity.setConversationAdapter(activity, new ConversationAdapter(activity.getApplicationContext(), 1, MessageActivity.getConversations(activity), MessageActivity.getUsersInfo(activity).errDesc));
            MessageActivity.getConversationListView(activity).setAdapter(MessageActivity.getConversationAdapter(activity));
            MessageActivity.adjustListViewHeight(MessageActivity.getConversationListView(activity));
        }
    }
}
