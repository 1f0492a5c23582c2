package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaUtils {

	/**
	 * Copy the src file to dst
	 * 如果 copy的是图片，可以在这里做压缩处理
	 * @param src the source file
	 * @param dst the target file
	 * @return the target file
	 */
	public static File copyFile(File src, File dst) {
		InputStream in = null;
		OutputStream out = null;
		try {
			// The destination is opened before the source, so a missing source still leaves an
			// empty or truncated dst behind.
			out = new FileOutputStream(dst);
			in = new FileInputStream(src);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed in its own try so a failure closing out still lets in be
			// closed.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return dst;
	}

	/**
	 * cut the image to a 340x340 square to get a icon shape
	 * @param activity the activity
	 * @param fromImage the original image uri, also used as the output
	 * @param requestCode request code for the crop result
	 */
	public static void cropImage(Activity activity, Uri fromImage, int requestCode) {
        final String CROP = "crop";
        
        // This is an implicit intent to a camera crop activity; if no app handles it,
        // startActivityForResult throws ActivityNotFoundException.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fromImage, "image/*");
        intent.putExtra(CROP, "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 340);
        intent.putExtra("scale", true);
        // Output is written back to the input uri, replacing the original image.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fromImage);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // With return-data true the cropped bitmap also comes back in the result extras, alongside
        // the file written to EXTRA_OUTPUT.
        intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
    }
}
