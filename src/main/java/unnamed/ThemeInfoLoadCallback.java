/*
 * Appends the next page of a theme's posts to ThemeActivity's list. When the reply contains
 * "ret":"0", the parsed ThemeInfoBean is stored on the activity and its postList is added to the
 * end of the news list. The adapter is then notified and the banner refreshed. Any other reply
 * shows a local-error toast.
 */
package unnamed;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ThemeActivity;
import com.example.kulangxiaoyu.beans.ThemeInfoBean;
import com.example.kulangxiaoyu.beans.ThemeNewsData;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeInfoLoadCallback extends RequestCallBack<String> {

	final ThemeActivity activity;

	public ThemeInfoLoadCallback(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// pageBack runs only on a network failure, not on a reply that lacks the success marker.
		ThemeActivity.pageBack(activity);

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		LogUtils.w(result);
		if (result.contains("\"ret\":\"0\"")) {

			ThemeActivity.setThemeInfo(activity, ThemeActivity.getGson(activity).fromJson(
					result, ThemeInfoBean.class));
			
			// An empty postList leaves the list and the adapter untouched, but the banner is still
			// refreshed below.
			if (ThemeActivity.getThemeInfo(activity).errDesc.postList.size() > 0) {
				List<ThemeNewsData> newPictures = new ArrayList<ThemeNewsData>();

				for (ThemeNewsData post : ThemeActivity.getThemeInfo(activity).errDesc.postList) {
					newPictures.add(post);
				}
				// Inserting at the current size appends. For example, a list of 10 that receives 5
				// new posts holds them at indices 10 to 14.
				ThemeActivity.getNewsList(activity).addAll(
						ThemeActivity.getNewsList(activity).size(),
						newPictures);

				ThemeActivity.getAdapter(activity).notifyDataSetChanged();
			}
			

			
			ThemeActivity.refreshBanner(activity);

		} else {

			ToastUtils.showToastRes(activity.getApplicationContext(), R.string.post_local_error_toast, 0);

		}
	}

}
