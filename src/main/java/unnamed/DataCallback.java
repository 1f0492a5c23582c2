/*
 * Handles the detail-data HTTP response for the motion-check screen. When records arrive, it shows
 * the first one in the chart and sets the date label. Otherwise it empties the chart and shows a
 * no-data toast. Request failures are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.CheckMotionActivity;
import com.example.kulangxiaoyu.beans.GetDetailDataBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class DataCallback extends RequestCallBack<String> {

    final CheckMotionActivity activity ;
    /**
     * Text for the date label, applied only when data arrives.
     */
    private final String dateAndBattary ;
    public DataCallback(CheckMotionActivity activity, String dateAndBattary) {
        this.activity = activity;
        this.dateAndBattary = dateAndBattary ;
    }
    @Override
   public void onFailure(HttpException arg0, String arg1) {
   }

   @Override
   public void onSuccess(ResponseInfo<String> arg0) {
      // Parses the unescaped response; a null bean or errDesc list counts as no data.
      GetDetailDataBean makeDataBean = CheckMotionActivity.getGson(activity).fromJson(CommonUtils.decodeUnicodeEscapes(arg0.result),
         GetDetailDataBean.class);

      if (makeDataBean != null && makeDataBean.errDesc != null && makeDataBean.errDesc.size() > 0) {
         CheckMotionActivity.getDateText(activity).setText(dateAndBattary);
         // Only the first errDesc entry is used, and any further entries are dropped.
         CheckMotionActivity.setDetailData(activity, makeDataBean.errDesc.get(0));
         CheckMotionActivity.getChart(activity).setData(CheckMotionActivity.getDetailData(activity).Data);
         activity.onScrolled(10);
         // After loading, the chart is scrolled to one thirtieth of the screen width, e.g. 36 px
         // on a 1080 px screen.
         CheckMotionActivity.getScrollView(activity).smoothScrollTo(CheckMotionActivity.getScreenWidth(activity) / 30, 0);
      } else {
         // On the first load there is no previous record, so only the toast appears.
         if (CheckMotionActivity.getDetailData(activity) != null ) {
            // Clears the previous record's points in place, so the chart is redrawn empty instead
            // of showing stale data.
            CheckMotionActivity.getDetailData(activity).Data.clear();
            CheckMotionActivity.getChart(activity).setData(CheckMotionActivity.getDetailData(activity).Data);
         }
         Toast.makeText(
         activity,
         ResourceUtils.getStringById(activity.getApplicationContext(), R.string.no_data), Toast.LENGTH_SHORT).show();

      }
   }
}
