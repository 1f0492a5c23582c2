/*
 * Handles the two buttons of the avatar source dialog on the personal data screen. The positive
 * button opens the in-app image chooser with request code 0, and the negative button opens the
 * camera with request code 1, so the two results can be told apart by their request code.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.kulangxiaoyu.activity.ImageChooseActivity;
import com.example.kulangxiaoyu.activity.PersonaldataActivity;

import java.io.File;

public class AvatarPickerCallback implements ActionListener {
	final PersonaldataActivity activity;
	
	public AvatarPickerCallback(PersonaldataActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Choose image from gallery.
	 */
	@Override
	public void onPositiveClick() {
		Intent intent = new Intent(this.activity,
				ImageChooseActivity.class);
		intent.putExtra("classtype", "PersonaldataActivity");
		this.activity.startActivityForResult(intent, 0);
	}
	
	/**
	 * Take a picture.
	 */
	@Override
	public void onNegativeClick() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera is told to write to a fixed image.jpg in the public DCIM folder only when
		// external storage is mounted; otherwise the intent carries no output URI.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File f = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(f, "image.jpg")));
		}
		this.activity.startActivityForResult(intent, 1);
	}
}
