/*
 * Receives the server reply to an avatar upload from the personal data screen. On HTTP failure it
 * shows an error toast, puts the cached bitmap back into the avatar view and dismisses the popup.
 * On success with ret "0" it keeps the returned avatar URL in the activity and in preferences,
 * rewrites the local photo file from the selected bitmap, then saves the user info.
 */
package unnamed;

import com.example.kulangxiaoyu.R;
import android.widget.Toast;

import com.example.kulangxiaoyu.activity.PersonaldataActivity;
import com.example.kulangxiaoyu.beans.InfoBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

/**
 * RequestCallBack to process data got from server on avatar upload event.
 */
public class AvatarUploadCallBack extends RequestCallBack<String> {

	final PersonaldataActivity activity;
	
	public AvatarUploadCallBack(PersonaldataActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i(error.toString());
		Toast.makeText(this.activity, 
				ResourceUtils.getStringById(this.activity.getApplicationContext(), R.string.personaldate_text5) + error.toString(),
				Toast.LENGTH_SHORT).show();
		// Restore avatar.
		PersonaldataActivity.getAvatarImage(this.activity).setImageBitmap(
				PersonaldataActivity.getCachedBitmap(this.activity));
		PersonaldataActivity.getPopupWindow(this.activity).dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.i(responseInfo.result);
		InfoBean iconBean = PersonaldataActivity.getGson(activity).fromJson(responseInfo.result, InfoBean.class);
		if (iconBean != null) {
			// When ret is "0", the server carries the new avatar URL in errDesc; any other ret
			// only shows the generic error toast.
			if (iconBean.ret.contentEquals("0")) {
				// Update server avatar url.
				activity.avatarUrl = iconBean.errDesc;
				LogUtils.i(activity.avatarUrl);
				PrefUtils.putString(this.activity, "Icon", activity.avatarUrl);
				// Update local avatar.
				File file = new File(PersonaldataActivity.getPhotoPath());
				if (file.exists()) {
					file.delete();
				}
				activity.saveBitmapAsJpeg(PersonaldataActivity.getSelectedBitmap(activity), file);
				PersonaldataActivity.saveUserInfo(activity);
			} else {
				Toast.makeText(activity, 
						ResourceUtils.getStringById(this.activity.getApplicationContext(), R.string.onerror), 
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
