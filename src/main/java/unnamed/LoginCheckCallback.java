/*
 * Handles a response for a MyPageAdapter. A body containing "ret":"0" empties the adapter's
 * response parts and guest list, passes the body to parseResponse and then calls updateRanking.
 * Any other body shows a toast asking the user to log out and log in again. Failures are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.adapter.MyPageAdapter;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class LoginCheckCallback extends RequestCallBack<String> {

    MyPageAdapter adapter;

    public LoginCheckCallback(MyPageAdapter adapter2) {
        super();
        adapter = adapter2;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Unicode escapes are decoded before both the check and the parse, so both see plain
        // characters.
        String result = CommonUtils.decodeUnicodeEscapes(responseInfo.result);
        LogUtils.i(result);
        if (result.contains("\"ret\":\"0\"")) {
            adapter.responseParts.clear();
            adapter.guests.clear();
            MyPageAdapter.parseResponse(adapter, result, 0);
            MyPageAdapter.updateRanking(adapter);
        } else {
            Toast.makeText(adapter.context, "登陆失效，请注销后重新登陆", Toast.LENGTH_SHORT).show();
        }
    }

}
