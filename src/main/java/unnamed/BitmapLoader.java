/*
 * Reads the picture's size first, then decodes it with the smallest power-of-two sample size that
 * keeps the longer side within MAX_SIDE.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a picture file for decoding, scaled down so that its longer side stays within
 * MAX_SIDE pixels.
 */
public class BitmapLoader {
	private static final int MAX_SIDE = 800;

	/**
	 * @return the picture, or null when the file is no picture
	 */
	public static Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// For example, a 3000x2000 picture gives 3000 / 2 = 1500, still over 800, then 3000 / 4 =
		// 750, so the sample size is 4.
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
