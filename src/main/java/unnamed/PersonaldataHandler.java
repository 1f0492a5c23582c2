/*
 * Handles the result messages for loading personal data, keyed by msg.what. Codes 0 and -1 each
 * show a toast from string resources. Code 1 parses msg.obj as UserInfo JSON, stores it on the
 * activity and fills the views.
 */
package unnamed;

import com.example.kulangxiaoyu.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.activity.PersonaldataActivity;
import com.example.kulangxiaoyu.beans.UserInfo;

public class PersonaldataHandler extends Handler {
	final PersonaldataActivity activity;
	
	public PersonaldataHandler(PersonaldataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0: {
			Toast.makeText(this.activity,
					ResourceUtils.getStringById(this.activity.getApplicationContext(), R.string.personaldate_text1),
					Toast.LENGTH_SHORT).show();
			break;
		}
		case -1: {
			Toast.makeText(this.activity,
					ResourceUtils.getStringById(this.activity.getApplicationContext(), R.string.nonet1),
					Toast.LENGTH_SHORT).show();
			break;
		}
		case 1: {
			PersonaldataActivity.setUserInfo(this.activity, PersonaldataActivity.getGson(this.activity)
					.fromJson(msg.obj.toString(), UserInfo.class));
			// fillViews runs after setUserInfo so that it reads the newly parsed data.
			PersonaldataActivity.fillViews(this.activity);

			// Logs the parsed user name; this needs errDesc to be non-null, or the call throws.
			Logger2.error("PersonaldataActivity",
					"name=" + PersonaldataActivity.getUserInfo(this.activity).errDesc.UserName);
			break;
		}
		}
	}
}
