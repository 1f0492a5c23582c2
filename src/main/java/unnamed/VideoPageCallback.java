/*
 * Appends one page of videos for VedioActivity. The loading popup is dismissed on both success and
 * failure, before the response is checked. Only a body containing "ret":"0" is parsed; its items
 * are appended to activity.videos and either shown through a new VedioAdapter when the activity
 * has none or added to the existing one.
 */
package unnamed;

import android.util.Log;

import com.example.kulangxiaoyu.beans.VedioBean;
import com.example.kulangxiaoyu.beans.VedioBean.VedioData;
import com.example.kulangxiaoyu.vedio.VedioActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class VideoPageCallback extends RequestCallBack<String> {

	final VedioActivity activity;

	public VideoPageCallback(VedioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (VedioActivity.getPopupWindow(activity) != null) {
			VedioActivity.getPopupWindow(activity).dismiss();

		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {

		if (VedioActivity.getPopupWindow(activity) != null) {
			VedioActivity.getPopupWindow(activity).dismiss();

		}
		if (response.result.contains("\"ret\":\"0\"")) {

			Log.d("*************************", response.result);

			activity.videoBean = activity.gson.fromJson(response.result, VedioBean.class);
			// The page's items go into a fresh list so the adapter receives only this page, not
			// all the accumulated videos.
			List<VedioData> list = new ArrayList<VedioData>();
			for (int i = 0; i < activity.videoBean.errDesc.size(); i++) {
				list.add(activity.videoBean.errDesc.get(i));
			}
			for (int i = 0; i < list.size(); i++) {
				activity.videos.add(list.get(i));
			}
			// A null adapter marks a fresh start: tab and category changes clear it, so their
			// first page builds a new adapter, while later pages from LoadMoreScrollListener go
			// through addData.
			if (VedioActivity.getAdapter(activity) == null) {
				VedioActivity.setAdapter(activity, new VedioAdapter(activity.getApplicationContext(), list));
				activity.videoGrid.setAdapter(VedioActivity.getAdapter(activity));
			} else {
				VedioActivity.getAdapter(activity).addData(list);
			}
		}
	}
}
