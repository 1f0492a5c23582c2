/*
 * Moves the bound-device screen on to sign-in. On message 0 the handler starts LoginActivity and
 * finishes the BindingDeviceActivity it was built with, so that screen leaves the back stack.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;
import com.example.kulangxiaoyu.activity.LoginActivity;

/**
 * Message 0, a second after the advert of the bound sensor shows: on to sign-in.
 */
public class UiHandler extends Handler {
	final BindingDeviceActivity activity;

	public UiHandler(BindingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other message code is ignored.
		if (msg.what == 0) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.finish();
		}
	}
}
