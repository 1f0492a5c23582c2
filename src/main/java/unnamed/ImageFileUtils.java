/*
 * Builds the target path by plain string concatenation, so AppPaths.imageDir must end with a
 * separator. Missing parent folders are created first.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures made for sharing into AppPaths.imageDir.
 */
public class ImageFileUtils {

	/** Writes the bitmap as a JPEG named fileName; a failed write is only logged. */
	public static void saveBitmap(String fileName, Bitmap bitmap) {
		File file = new File(AppPaths.imageDir + fileName);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// Writes JPEG at quality 90. try-with-resources closes the stream even when compress
			// fails.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Logger2.error("ImageFileUtils", "cannot save " + file + ": " + e);
		}
	}
}
