/*
 * Writes a play report's reply to the log only; neither the success body nor the failure message
 * reaches the screen or changes the activity.
 */
package unnamed;

import com.example.kulangxiaoyu.vedio.VedioActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * playVideo的回复：服务器只记一次播放，这里只记日志，播放不等它。
 */
public class PlayCallback extends RequestCallBack<String> {
	final VedioActivity activity;

	public PlayCallback(VedioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		LogUtils.i(response.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i(msg);
	}
}
