/*
 * Handles the first load of the praise list. On a reply containing ret "0", it parses the entries
 * and adds them to the activity's list. It then builds a new PraiseListAdapter and attaches it to
 * the list view. Failures are ignored.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.PraiseDetailActivity;
import com.example.kulangxiaoyu.beans.ZanInfoBean;
import com.example.kulangxiaoyu.beans.ZanInfoBean.ZanInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 用于加载列表。把获得的赞项目加入列表并重新设置适配器。
 * 
 */
public class PraiseLoadCallback extends RequestCallBack<String> {
	final PraiseDetailActivity activity;

	public PraiseLoadCallback(PraiseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// Do NOTHING
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		String result = arg0.result;
		LogUtils.w(result);
		// A literal substring test on the raw body decides whether the JSON is parsed.
		if (result.contains("\"ret\":\"0\"")) {
			PraiseDetailActivity.setZanInfo(activity, PraiseDetailActivity.getGson(activity).fromJson(result, ZanInfoBean.class));
			if (PraiseDetailActivity.getZanInfo(activity).errDesc.size() > 0) {
				// 数据加入列表
				for (ZanInfo info : PraiseDetailActivity.getZanInfo(activity).errDesc) {
					// Entries are added to whatever the list already holds; it is not cleared
					// first.
					PraiseDetailActivity.getPraiseList(activity).add(info);
				}

				// A new adapter is created and set, instead of calling notifyDataSetChanged. This
				// only happens when the page has at least one entry.
				PraiseDetailActivity.setPraiseAdapter(activity, new PraiseListAdapter(activity));

				PraiseDetailActivity.getListView(activity).setAdapter(PraiseDetailActivity.getPraiseAdapter(activity));
			}
		}
	}
};
