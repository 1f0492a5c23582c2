package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.kulangxiaoyu.activity.ImageChooseActivity;
import com.example.kulangxiaoyu.activity.PostActivity;

import java.io.File;

/**
 * Handles the two answers of a photo-source choice on the post screen. One opens the in-app image
 * picker, limited to the photo slots still free. The other opens the system camera.
 */
public class PhotoSourceListener implements ActionListener {
	final PostActivity activity;

	public PhotoSourceListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick() {		
		Intent intent = new Intent(activity, ImageChooseActivity.class);
		
		// 将容许添加的相片数目存放到Intent里面

		int canaddimagesize = PostActivity.getRemainingPhotoSlots(activity);
		
		// The picker reads the number of free slots from the "can_add_image_size" extra.
		intent.putExtra("can_add_image_size", canaddimagesize);
		activity.startActivity(intent);
		
	}

	@Override
	public void onNegativeClick() {
		// 调用系统相机取得图片并存储在以File对象标示的path路径中

		Intent imageCaptureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断存储卡是否可以用，可用进行存储
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// An output file is set only when external storage is mounted; if it is not, the
			// camera runs without EXTRA_OUTPUT.
			final File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

			// The file name uses the current photo count, so with 2 photos already added the shot
			// is saved as image2.jpg in DCIM.
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
					.fromFile(new File(dir,
							"image" + activity.photoList.size() + ".jpg")));
		}

		// Request code 1 is how the activity's result handler tells this camera result apart from
		// others.
		activity.startActivityForResult(imageCaptureIntent, 1);
	}

}
