/*
 * Handles an upload response on the history screen. It logs the decoded response and shows an
 * upload-failure toast unless the server's ret field equals "0".
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;
import com.example.kulangxiaoyu.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class UploadResultCallback extends RequestCallBack<String> {

    final ChangciHistoryRecordsActivity activity ;
    public UploadResultCallback(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
       // Request failures are only logged and are never shown to the user.
       LogUtils.i("上传失败" + arg0.toString());


    }

   @Override
   public void onSuccess(ResponseInfo<String> arg0) {
      LogUtils.i(CommonUtils.decodeUnicodeEscapes(arg0.result));
      // Gson parses the raw text, not the decoded copy; a null bean shows nothing.
      InfoBean infoBean = new Gson().fromJson(arg0.result, InfoBean.class);
      // A ret of "0" means success and needs no action.
      if (infoBean != null && infoBean.ret.contentEquals("0")) {

      } else {
         if (infoBean != null) {

            // The toast uses the activity's stored context, while its text is looked up through
            // the application context.
            Toast.makeText(ChangciHistoryRecordsActivity.getContext(activity),
               ResourceUtils.getStringById(activity.getApplicationContext(), R.string.Upload_failure), Toast.LENGTH_SHORT).show();
         }
      }

   }

}
