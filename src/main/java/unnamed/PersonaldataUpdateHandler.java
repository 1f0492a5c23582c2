/*
 * Handles the result messages for saving personal data, keyed by msg.what. Codes 0 and -1 each
 * show a toast. Code 1 shows a saved toast, closes the popup if one exists, records msg.obj as the
 * member id and opens a confirm dialog.
 */
package unnamed;

import com.example.kulangxiaoyu.R;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.activity.PersonaldataActivity;

public class PersonaldataUpdateHandler extends Handler {
	final PersonaldataActivity activity;
	
	public PersonaldataUpdateHandler(PersonaldataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0: {
			Toast.makeText(this.activity,
					ResourceUtils.getStringById(this.activity.getApplicationContext(), R.string.dialog_fail),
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
			Toast.makeText(this.activity,
					ResourceUtils.getStringById(this.activity.getApplicationContext(), R.string.dialog_save),
					Toast.LENGTH_SHORT).show();
			if (PersonaldataActivity.getPopupWindow(this.activity) != null) {
				PersonaldataActivity.getPopupWindow(this.activity).dismiss();
			}
			
			// For code 1, msg.obj must be non-null, because toString is called on it.
			PersonaldataActivity.setMemberId(this.activity, msg.obj.toString());
			
			// A member id of "1" picks the save title and explanation; any other value picks the
			// update title and explanation.
			if ("1".equals(PersonaldataActivity.getMemberId(this.activity))) {
				PersonaldataActivity.showConfirmDialog(this.activity, activity.getResources()
						.getString(R.string.dialog_save), activity.getResources()
						.getString(R.string.dialog_save_explain));
			} else {
				PersonaldataActivity.showConfirmDialog(this.activity, activity.getResources()
						.getString(R.string.dialog_update), activity.getResources()
						.getString(R.string.dialog_update_exlpain));
			}
			break;
		}
		}
	}
}
