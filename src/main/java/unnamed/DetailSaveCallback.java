/*
 * Handles the detail-data response for the history screen. It stores the first returned record on
 * the activity, writes it as JSON to a file named after its Date, and redraws the records. Request
 * failures are ignored.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;
import com.example.kulangxiaoyu.beans.GetDetailDataBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class DetailSaveCallback extends RequestCallBack<String> {

    final ChangciHistoryRecordsActivity activity ;
    public DetailSaveCallback(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
    }

   @Override
   public void onSuccess(ResponseInfo<String> arg0) {

      // Logs the raw response before unicode escapes are decoded.
      LogUtils.i(arg0.result);
      GetDetailDataBean makeDataBean = ChangciHistoryRecordsActivity.getGson(activity).fromJson(CommonUtils.decodeUnicodeEscapes(arg0.result),
            GetDetailDataBean.class);
      // An empty errDesc, or none, means no data; nothing is saved or shown.
      if (makeDataBean != null && makeDataBean.errDesc != null && makeDataBean.errDesc.size() > 0) {
         // Only the first errDesc entry is kept.
         ChangciHistoryRecordsActivity.setDetailData(activity,makeDataBean.errDesc.get(0));
         if (ChangciHistoryRecordsActivity.getDetailData(activity) != null) {
            // The file path is dataDir + Date + ".coollang", so each Date value maps to one file
            // name.
            CommonUtils.writeStringToFile(ChangciHistoryRecordsActivity.getGson(activity).toJson(ChangciHistoryRecordsActivity.getDetailData(activity)),
               StoragePaths.dataDir + ChangciHistoryRecordsActivity.getDetailData(activity).Date +".coollang");
            // showRecords runs only after the record is stored and written.
            ChangciHistoryRecordsActivity.showRecords(activity);

         }
      }
   }
}
