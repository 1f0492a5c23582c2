/*
 * Handles the first full download. The body's unicode escapes are decoded before Gson parses it
 * into a TotalBean, and only a reply with ret "0" goes further. A non-empty errDesc is saved
 * through the fragment, and then the firstAsync preference is cleared.
 */
package unnamed;

import com.example.kulangxiaoyu.beans.TotalBean;
import com.example.kulangxiaoyu.fragment.SportFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 首次同步回调：把服务器上的全部运动数据写成本地文件，之后只读本地文件
 */
public class FirstAsyncCallback extends RequestCallBack<String> {

	private final Gson gson;
	final SportFragment fragment;

	public FirstAsyncCallback(SportFragment fragment, Gson gson) {
		this.fragment = fragment;
		this.gson = gson;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i("FIRST_ASYNC------------onFailure" + error.toString());
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		TotalBean totalBean = gson.fromJson(CommonUtils.decodeUnicodeEscapes(responseInfo.result), TotalBean.class);
		// Gson returns null for an empty body, which this guard also catches.
		if (totalBean == null || !"0".equals(totalBean.ret)) {
			return;
		}
		// An empty errDesc skips saving but still clears the flag below, so an account with no
		// data counts as synced.
		if (totalBean.errDesc != null && totalBean.errDesc.size() > 0) {
			SportFragment.saveDailyTotalsOf(fragment, totalBean);
		}
		// 同步成功后不再做首次同步
		PrefUtils.putBoolean(fragment.getActivity(), "firstAsync", false);
	}
}
