/*
 * The connected flag is read at the moment of the click, so the same title either toggles the
 * drawer or shows the activity's update dialog, depending on the current link state.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.fragment.SportFragment;

/**
 * 首页标题（设备名）的点击：已连接时打开/关闭右侧的设备抽屉，未连接时打开连接设备的对话框
 */
public class TitleClickListener implements View.OnClickListener {

	final SportFragment fragment;
	private final MainActivity activity;

	public TitleClickListener(SportFragment fragment, MainActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.connected) {
			fragment.toggleDrawer();
		} else {
			activity.showUpdateDialog();
		}
	}
}
