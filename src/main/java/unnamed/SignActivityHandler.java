/*
 * Shows a short toast chosen by the message's what code: -1 shows the broken-weather-info string,
 * 0 the already-signed string and 1 the sign-success string. Strings are looked up through
 * ResourceUtils with the application context. Any other code shows nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.activity.SignActivity;

public class SignActivityHandler extends Handler {
	final SignActivity activity;

	public SignActivityHandler(SignActivity signActivity) {
		activity = signActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			Toast.makeText(
					activity,
					ResourceUtils.getStringById(activity.getApplicationContext(),
							R.string.weather_info_is_broken), Toast.LENGTH_SHORT)
					.show();

			break;
		case 0:
			Toast.makeText(
					activity,
					ResourceUtils.getStringById(activity.getApplicationContext(),
							R.string.you_have_already_signed), Toast.LENGTH_SHORT)
					.show();
			break;
		case 1:
			Toast.makeText(
					activity,
					ResourceUtils.getStringById(activity.getApplicationContext(),
							R.string.sign_success_points_add_four),
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
