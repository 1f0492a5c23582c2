/*
 * Reports how the feedback submission ended with a short toast: a network-not-connected message
 * for any HTTP failure, or a thank-you message once a response arrives.
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.activity.HelpActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 当HelpActivity发送用户反馈请求的结果被返回时，则调用本方法
 */
public class HelpFeedbackCallback extends RequestCallBack<String> {
	final HelpActivity activity;

	public HelpFeedbackCallback(HelpActivity helpActivity) {
		this.activity = helpActivity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity, "网络未连接，请检查网络再试..",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The response body is not read, so every completed request shows this toast.
		Toast.makeText(activity, "意见提交成功！感谢您的建议，您的满意就是我们的努力！",
				Toast.LENGTH_SHORT).show();
	}
}
