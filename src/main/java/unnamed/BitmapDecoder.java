/*
 * Turns a Bitmap into ZXing input, converting ARGB pixels to luminance and then binarizing them,
 * and runs a single MultiFormatReader whose hints are set once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Finds and decodes a barcode in a picture (a QR code picked from the gallery).
 */
public class BitmapDecoder {
	private final Context context;
	private final MultiFormatReader reader;

	public BitmapDecoder(Context context) {
		this.context = context;
		reader = new MultiFormatReader();
		// TRY_HARDER spends more time to find codes in still pictures, and UTF-8 is the character
		// set for decoded text.
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		reader.setHints(hints);
	}

	/**
	 * @return the decoded code, or null when the picture is missing or holds none
	 */
	public Result decode(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// One int per pixel; an 800x600 bitmap needs 480000 entries.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(width, height, pixels)));
		try {
			// decodeWithState reuses the hints set in the constructor instead of clearing them as
			// a plain decode would.
			return reader.decodeWithState(image);
		} catch (NotFoundException e) {
			return null;
		} finally {
			// Runs whether or not a code was found, so the reader starts fresh on the next call.
			reader.reset();
		}
	}
}
