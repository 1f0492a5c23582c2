/*
 * Finishes the activity passed to the constructor when the view is clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the player or video list screen.
 */
public class CloseClickListener implements OnClickListener {
	final Activity activity;

	public CloseClickListener(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
