/*
 * Loads a page of moments from a server reply into the moment screen's list. A reply counts as
 * successful only if its raw text contains "ret":"0". Its errDesc list is then copied in reverse
 * order and either wrapped in a new adapter on the first load or appended to the existing adapter.
 * The popup is dismissed after any reply, successful or not, but HTTP failure does nothing.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MomentActivity;
import com.example.kulangxiaoyu.beans.MomentBean;
import com.example.kulangxiaoyu.beans.MomentBean.MomentData;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentListCallBack extends RequestCallBack<String> {
	final MomentActivity activity;
	private final Gson gson;
	
	public MomentListCallBack(MomentActivity activity, Gson gson) {
		super();
		this.activity = activity;
		this.gson = gson;
	}
	
	public void onFailure(HttpException error, String msg) {
	}
	
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(responseInfo.result);
		if (responseInfo.result.contains("\"ret\":\"0\"")) {
			MomentBean momentBean = this.gson.fromJson(responseInfo.result, MomentBean.class);
			List<MomentData> momentData = new ArrayList<MomentData>();
			for (int i = 0; i < momentBean.errDesc.size(); i++) {
				// Index size-1-i walks backwards: a server list A, B, C becomes C, B, A.
				momentData.add(momentBean.errDesc.get(momentBean.errDesc.size() - 1 - i));
			}
			if (MomentActivity.getAdapter(activity) == null) {
				MomentActivity.setAdapter(activity, new MomentAdapter(activity.getApplicationContext(), momentData));
				MomentActivity.getListView(activity).setAdapter(MomentActivity.getAdapter(activity));
			} else {
				MomentActivity.getAdapter(activity).addMoments(momentData);
			}
		}
		if (MomentActivity.getPopupWindow(activity) != null)
			MomentActivity.getPopupWindow(activity).dismiss();
	}
}
