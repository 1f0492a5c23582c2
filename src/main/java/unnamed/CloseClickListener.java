package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.example.kulangxiaoyu.vedio.PlayerActivity;

/**
 * Closes the player screen.
 */
public class CloseClickListener implements OnClickListener {
	final PlayerActivity activity;

	public CloseClickListener(PlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
