/*
 * Routes taps on the settings list. Positions 1 to 3 open the personal data, swing weight and help
 * screens. Positions 4 and 5 show a confirm popup and store their own position in pendingAction;
 * nothing here runs the action itself. Position 0 and any other position do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.HelpActivity;
import com.example.kulangxiaoyu.activity.PersonaldataActivity;
import com.example.kulangxiaoyu.activity.SettingActivity;
import com.example.kulangxiaoyu.activity.SwingWeightActivity;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {
	final SettingActivity activity;

	public SettingsItemClickListener(SettingActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		switch (position) {

		case 1:
			Intent personalIntent = new Intent(activity, PersonaldataActivity.class);

			activity.startActivity(personalIntent);
			break;

		case 2:
			Intent swingIntent = new Intent(activity, SwingWeightActivity.class);

			activity.startActivity(swingIntent);
			break;

		case 3:
			Intent helpIntent = new Intent(activity, HelpActivity.class);

			activity.startActivity(helpIntent);
			break;

		case 4: {
			// 清理设备缓存，清除个人运动数据

			SettingActivity.showPopup(activity, "", "清理设备缓存会清除个人运动数据，是否清理设备缓存", false);
			// Set after the popup is shown, so pendingAction holds 4 for as long as this popup is
			// open.
			activity.pendingAction = 4;

			break;
		}

		case 5:
			// 恢复出厂设置

			SettingActivity.showPopup(activity, "", "是否恢复出厂设置", false);

			// Same pattern as case 4, with 5 for the factory-reset prompt.
			activity.pendingAction = 5;

			break;

		default:
			break;
		}
	}
}
