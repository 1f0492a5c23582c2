/*
 * HTTP callback for a StartEntry request that changes no state and only logs, writing the response
 * body on success and the exception's string form on failure, both at info level.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.StartEntry;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class StartEntryLogCallback extends RequestCallBack<String> {
    final StartEntry activity;

    public StartEntryLogCallback(StartEntry startEntry) {
        activity = startEntry;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        LogUtils.i(info.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.i(error.toString());
    }
}
