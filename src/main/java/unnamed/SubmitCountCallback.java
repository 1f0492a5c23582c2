/*
 * Reports the outcome of a count submission to the user. A connection failure shows an error
 * toast. Any HTTP response shows a success toast and records a SubmitCount analytics event.
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.fragment.SportFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

/**
 * 提交统计次数回调
 *
 */
public class SubmitCountCallback extends RequestCallBack<String> {
	
	final SportFragment fragment;
	
	public SubmitCountCallback(SportFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(fragment.getActivity(), ResourceUtils.getStringById(SportFragment.getContext(fragment), R.string.submit_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		// The response body is not inspected, so a reply the server rejected still shows as
		// success here.
		Toast.makeText(fragment.getActivity(), ResourceUtils.getStringById(SportFragment.getContext(fragment), R.string.submit_success), Toast.LENGTH_SHORT).show();
		
		MobclickAgent.onEvent(SportFragment.getContext(fragment), "SubmitCount");
		
	}

}
