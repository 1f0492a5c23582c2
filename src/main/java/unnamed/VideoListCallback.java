/*
 * Receives the category list for VedioActivity. On success the JSON is parsed with the activity's
 * Gson into videoListBean, each category is appended to activity.categories, and a new
 * FilterListAdapter over that list is set on the category grid before the loading popup is
 * dismissed. On failure the popup is dismissed and a network error toast is shown.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.VedioListBean;
import com.example.kulangxiaoyu.vedio.VedioActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class VideoListCallback extends RequestCallBack<String> {

	final VedioActivity activity;

	public VideoListCallback(VedioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (VedioActivity.getPopupWindow(activity) != null) {
			VedioActivity.getPopupWindow(activity).dismiss();
		}
		Toast.makeText(activity, R.string.network_access_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {

		// Only a response containing "ret":"0" is parsed; anything else leaves
		// the loading dialog open.
		if (response.result.contains("\"ret\":\"0\"")) {

			Log.d("===================", response.result);
			activity.videoListBean = activity.gson.fromJson(response.result, VedioListBean.class);
			for (int i = 0; i < activity.videoListBean.errDesc.size(); i++) {
				// Categories are appended rather than replaced, so entries already in the list
				// stay ahead of the new ones and the adapter shows both.
				activity.categories.add(activity.videoListBean.errDesc.get(i));
				Log.d("===================", activity.categories.get(i).Name);
			}
			// The adapter copies the names when it is built, so it is recreated on each response
			// rather than notified.
			FilterListAdapter adapter = new FilterListAdapter(activity.getApplicationContext(), activity.categories);

			activity.categoryGrid.setAdapter(adapter);
			if (VedioActivity.getPopupWindow(activity) != null) {
				VedioActivity.getPopupWindow(activity).dismiss();

			}

		}
	}
}
