/*
 * Response handler for the share request that ShareUtils sends. It only logs a warning on success
 * and on failure, and ignores the response body and the error.
 */
package unnamed;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class ShareCallback extends RequestCallBack<String> {
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.w("===============+加分成功==========");
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.w("===============+加分失败==========");
	}
}
