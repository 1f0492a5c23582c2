/*
 * Handles the result of uploading a file from the history screen. Failures and successes are both
 * logged. On success, the file path is recorded in preferences through addMacAddress with false.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class UploadCallback extends RequestCallBack<String> {

    final ChangciHistoryRecordsActivity activity;
    private final String filePath;
    public UploadCallback(ChangciHistoryRecordsActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
       LogUtils.i("上传失败" + arg0.toString());


    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
       LogUtils.i("上传成功" + arg0.toString());
       // Only a successful upload reaches this call, so the path of a failed upload is not
       // recorded.
       PrefUtils.addMacAddress(ChangciHistoryRecordsActivity.getContext(activity), filePath, false);

    }
}
