/*
 * Fills the theme screen from an HTTP reply. A body containing ret "0" is parsed with the
 * activity's Gson into a ThemeInfoBean stored on the activity. Its posts are added to the news
 * list, the banner is refreshed, and a new ThemeNewsAdapter over that list is set on the list
 * view. Any other body shows a network-failure toast; a request failure does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.activity.ThemeActivity;
import com.example.kulangxiaoyu.beans.ThemeInfoBean;
import com.example.kulangxiaoyu.beans.ThemeNewsData;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class ThemeInfoCallback extends RequestCallBack<String> {

	final ThemeActivity activity;

	public ThemeInfoCallback(ThemeActivity themeActivity) {
		activity = themeActivity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		String result = info.result;
		LogUtils.w(result);
		if (result.contains("\"ret\":\"0\"")) {
			ThemeActivity.setThemeInfo(activity, ThemeActivity.getGson(activity).fromJson(result,
					ThemeInfoBean.class));
			// Posts are appended, so items already in the news list stay ahead of the new ones.
			for (ThemeNewsData data : ThemeActivity.getThemeInfo(activity).errDesc.postList) {
				ThemeActivity.getNewsList(activity).add(data);
			}
			ThemeActivity.refreshBanner(activity);
			ThemeActivity.setAdapter(activity, new ThemeNewsAdapter(
					ThemeActivity.getContext(activity), ThemeActivity
							.getNewsList(activity)));
			ThemeActivity.getListView(activity).setAdapter(ThemeActivity.getAdapter(activity));
		} else {
			ToastUtils.showToastRes(activity.getApplicationContext(),
					R.string.network_access_failed, Toast.LENGTH_SHORT);
		}
	}
}
