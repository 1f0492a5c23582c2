/*
 * Handles an upload response on the motion-check screen. It logs the decoded response and shows an
 * upload-failure toast when the server's ret field is not "0".
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.CheckMotionActivity;
import com.example.kulangxiaoyu.beans.InfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class ResultCallback extends RequestCallBack<String> {
    final CheckMotionActivity activity ;
    public ResultCallback(CheckMotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
       // Request failures are only logged, as the localized failure text followed by the
       // exception.
       LogUtils.i(ResourceUtils.getStringById(activity.getApplicationContext(), R.string.checkhead_fail) + arg0.toString());

    }

   @Override
   public void onSuccess(ResponseInfo<String> arg0) {
      LogUtils.i(CommonUtils.decodeUnicodeEscapes(arg0.result));
      // Gson parses the raw result, not the decoded text logged above; a null bean shows no toast.
      InfoBean infoBean = new Gson().fromJson(arg0.result, InfoBean.class);
      // A ret of "0" counts as success and needs no further action.
      if (infoBean != null && infoBean.ret.contentEquals("0")) {
      } else {
         if (infoBean != null) {
            Toast.makeText(activity,
               ResourceUtils.getStringById(activity.getApplicationContext(), R.string.Upload_failure), Toast.LENGTH_SHORT).show();
         }
      }
   }
}
