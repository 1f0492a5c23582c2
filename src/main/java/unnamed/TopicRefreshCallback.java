/*
 * Loads topics into TopicActivity through the adapter reached by getAdapter and setAdapter, not
 * through dataSource. On failure it calls pageBack, logs the error and dismisses the popup window.
 * A reply containing "ret":"0" is parsed into a TopicBean. The first reply creates a
 * TopicListAdapter with item width minus 5 dp and sets it on the list; later replies append
 * through addTopics.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.TopicActivity;
import com.example.kulangxiaoyu.beans.TopicBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class TopicRefreshCallback extends RequestCallBack<String> {

	final TopicActivity activity;
	private final Gson gson;

	public TopicRefreshCallback(TopicActivity activity, Gson gson) {
		this.activity = activity;
		this.gson = gson;
	}

	@Override
	public void onFailure(HttpException error, String arg1) {
		TopicActivity.pageBack(activity);
		LogUtils.i(error.toString());

		TopicActivity.getPopupWindow(activity).dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(responseInfo.result);
		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			TopicBean bean = gson
					.fromJson(responseInfo.result, TopicBean.class);

			// A null adapter marks the first load; after that, new topics are added to the
			// existing ones instead of replacing them.
			if (TopicActivity.getAdapter(activity) == null) {
				TopicActivity.setAdapter(activity,
						new TopicListAdapter(activity.getApplicationContext(),
								bean.errDesc, TopicActivity.getItemWidth(activity)
										- DensityUtil.dip2px(activity, 5.0F)));
				TopicActivity.getListView(activity)
						.setAdapter(TopicActivity.getAdapter(activity));
			} else {
				TopicActivity.getAdapter(activity).addTopics(bean.errDesc);
			}
		}

	}

}
