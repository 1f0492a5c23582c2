/*
 * xUtils HTTP callback for MessageActivity whose only effect is logging. It logs either the
 * failure's exception text or the response body.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MessageActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class LogRequestCallback extends RequestCallBack<String> {
    final MessageActivity activity;

    public LogRequestCallback(MessageActivity person) {
        activity = person;
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        LogUtils.i(httpException.toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The body passes through CommonUtils.decodeUnicodeEscapes before logging; nothing else
        // reads the result.
        LogUtils.i(CommonUtils.decodeUnicodeEscapes(responseInfo.result));
    }
}
