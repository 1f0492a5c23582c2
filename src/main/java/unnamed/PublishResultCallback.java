/*
 * Handles the server's reply to a published post. Either way the progress popup is dismissed if
 * one exists. Only a body containing ret "0" sets result 1, logs a "PostCount" analytics event and
 * closes the post screen; any other body shows a send-failed toast and keeps the screen open.
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.PostActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

class PublishResultCallback extends RequestCallBack<String> {
	final PublishPostTask task;

	PublishResultCallback(PublishPostTask task) {
		this.task = task;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// Failure only closes the popup, so the user stays on the post screen with their input.
		if (PostActivity.getPopupWindow(task.activity) != null) {

			PostActivity.getPopupWindow(task.activity).dismiss();

		}	
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
					
		LogUtils.i(CommonUtils.decodeUnicodeEscapes(arg0.result));
		
		if (PostActivity.getPopupWindow(task.activity) != null) {
		
			PostActivity.getPopupWindow(task.activity).dismiss();
		
		}

	
		// An HTTP success whose body lacks "ret":"0" counts as a failed send.
		if (arg0.result.contains("\"ret\":\"0\"")) {

			// Result code 1 is what the screen that opened PostActivity receives.
			task.activity.setResult(1);

			MobclickAgent.onEvent(PostActivity.getContext(task.activity), "PostCount");			

			task.activity.finish();
	
		} else {

			Toast.makeText(task.activity,

							ResourceUtils.getStringById(PostActivity.getContext(task.activity),
									R.string.dialog_send_failed),
									Toast.LENGTH_SHORT).show();

			Logger2.log("阿福--onSuccess", "发送失败,"+CommonUtils.decodeUnicodeEscapes(arg0.result));
		
		}
		
		
	}

}
