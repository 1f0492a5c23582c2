/*
 * Handles replies to the paged hot topics request. On success it appends each topic's TopicName to
 * the activity's topics list and creates the list adapter on the first page, or adds the new
 * topics to the existing adapter on later pages. It then dismisses the loading popup. On failure
 * it steps the page back, dismisses the popup and shows a network toast.
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.HotTopicActivity;
import com.example.kulangxiaoyu.beans.RecTopicBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 热门话题网络请求的回调函数，当网络请求返回时调用对应的函数
 */
public class HotTopicCallback extends RequestCallBack<String> {
	final HotTopicActivity activity;

	/**
	 * 构造函数，将源activity和监听器关联
	 * @param hotTopicActivity：热门话题activity
	 */
	public HotTopicCallback(HotTopicActivity hotTopicActivity) {
		this.activity = hotTopicActivity;
	}

	/**
	 * 网络请求失败时执行的代码
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		HotTopicActivity.pageBack(activity);
		LogUtils.i(error.toString());
		if (HotTopicActivity.getPopupWindow(activity) != null) {
			HotTopicActivity.getPopupWindow(activity).dismiss();
		}
		Toast.makeText(activity.getApplicationContext(), R.string.network_access_failed, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 网络请求成功后执行的代码
	 */
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(responseInfo.result);
		// Only a body containing "ret":"0" is handled. For any other body nothing changes and the
		// popup stays open.
		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			RecTopicBean recTopicBean;
			recTopicBean = HotTopicActivity.getGson(activity).fromJson(responseInfo.result,
					RecTopicBean.class);
			
			for (int i = 0; i < recTopicBean.errDesc.size(); i++) {
				activity.topics.add(recTopicBean.errDesc.get(i).TopicName);
			}		
			
			//根据是否是第一次刷新数据，采取不同的策略
			if (HotTopicActivity.getAdapter(activity) == null) {
				HotTopicActivity.setAdapter(activity, new TopicAdapter2(activity
						.getApplicationContext(), recTopicBean.errDesc));
				HotTopicActivity.getListView(activity).setAdapter(HotTopicActivity.getAdapter(activity));
				
			} else {
				HotTopicActivity.getAdapter(activity).addTopics(recTopicBean.errDesc);
			}
			
			if (HotTopicActivity.getPopupWindow(activity) != null) {
				HotTopicActivity.getPopupWindow(activity).dismiss();
			}
		}
	}
}
