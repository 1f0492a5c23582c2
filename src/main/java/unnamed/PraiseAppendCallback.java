/*
 * Appends one more page of praise entries to the bottom of the shared list. It checks the raw
 * reply for ret "0" and parses it into ZanInfoBean, storing the result on the activity. The
 * entries are then copied to the end of the list and the adapter is told to redraw. On failure,
 * control goes to PraiseDetailActivity.pageBack.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.PraiseDetailActivity;
import com.example.kulangxiaoyu.beans.ZanInfoBean;
import com.example.kulangxiaoyu.beans.ZanInfoBean.ZanInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在列表下方加入新页中的赞项目。
 * 
 */
public class PraiseAppendCallback extends RequestCallBack<String> {
	final PraiseDetailActivity activity;

	public PraiseAppendCallback(PraiseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// This is the only callback of the three praise loaders whose failure path calls into the
		// activity.
		PraiseDetailActivity.pageBack(activity);
		// DO NOTHING
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		String result = arg0.result;
		LogUtils.w(result);
		// A plain substring test: the JSON is parsed only if the literal "ret":"0" with no spaces
		// appears in the body.
		if (result.contains("\"ret\":\"0\"")) {

			PraiseDetailActivity.setZanInfo(activity, PraiseDetailActivity.getGson(activity).fromJson(result, ZanInfoBean.class));

			// An empty page adds nothing and skips the redraw.
			if (PraiseDetailActivity.getZanInfo(activity).errDesc.size() > 0) {
				List<ZanInfo> tmpList = new ArrayList<ZanInfo>();
				// 复制返回的数据
				for (ZanInfo info : PraiseDetailActivity.getZanInfo(activity).errDesc) {
					tmpList.add(info);
				}

				// Inserting at index size() puts the new page after all existing rows; the
				// existing rows keep their order.
				PraiseDetailActivity.getPraiseList(activity).addAll(PraiseDetailActivity.getPraiseList(activity).size(), tmpList);

				PraiseDetailActivity.getPraiseAdapter(activity).notifyDataSetChanged();
			}
		}
	}
};
