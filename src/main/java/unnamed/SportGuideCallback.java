/*
 * Handles the HTTP reply for the sport guide list. A successful body is parsed with the activity's
 * Gson into a SportGuideBean. Each item's ID is appended to the activity's newsIds, and the items
 * go into the list's adapter. The popup is then dismissed. A body that fails the status check
 * returns without touching the popup, while a request failure only closes it.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.SportGuideActivity;
import com.example.kulangxiaoyu.beans.SportGuideBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/*
 * 网络回调
 */
public class SportGuideCallback extends RequestCallBack<String> {
    final SportGuideActivity activity;

    public SportGuideCallback(SportGuideActivity sportGuideActivity) {
        activity = sportGuideActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        LogUtils.i("initload()+MyConstants.SPORT_GUIDE_URL" + info.result);
        // 确认ret是否为0
        if (info.result.contains("\"ret\":\"0\"")) {
            // The status check is a plain substring test, so parsing happens only when the body
            // contains ret set to the string "0".
            SportGuideBean bean = SportGuideActivity.getGson(activity).fromJson(info.result,
                    SportGuideBean.class);

            LogUtils.i("===============guideList.size()============"
                    + activity.newsIds.size());
            for (int i = 0; i < bean.errDesc.size(); i++) {
                activity.newsIds.add(bean.errDesc.get(i).ID);
            }
            LogUtils.i("===============guideList.size()============"
                    + activity.newsIds.size());

            // The adapter is created and bound on the first reply; later replies append to it, so
            // items from earlier replies stay listed.
            if (SportGuideActivity.getNewsAdapter(activity) == null) {
                SportGuideActivity.setNewsAdapter(activity, new SportGuideAdapter(activity
                        .getApplicationContext(), bean.errDesc));
                SportGuideActivity.getNewsList(activity).setAdapter(SportGuideActivity.getNewsAdapter(activity));
            } else {
                SportGuideActivity.getNewsAdapter(activity).addItems(bean.errDesc);
            }
            if (SportGuideActivity.getPopupWindow(activity) != null) {
                SportGuideActivity.getPopupWindow(activity).dismiss();
            }

        } else {
            return;
        }
    }

    /**
     * Failures are not retried; the popup is closed.
     */
    @Override
    public void onFailure(HttpException e, String s) {
        if (SportGuideActivity.getPopupWindow(activity) != null) {
            SportGuideActivity.getPopupWindow(activity).dismiss();
        }
    }
}
