/*
 * A click on the view this listener is set on finishes the binding activity, which returns to the
 * screen beneath it in the back stack.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.BindingDeviceActivity;

/**
 * The title bar backs out of the binding screen.
 */
public class RootClickListener implements View.OnClickListener {
	final BindingDeviceActivity activity;

	public RootClickListener(BindingDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
