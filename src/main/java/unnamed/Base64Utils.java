/*
 * Decodes Base64 text with Android's Base64.DEFAULT flags.
 */
package unnamed;

import android.util.Base64;

/**
 * Base64 text to bytes (the arena QR codes carry Base64 JSON).
 */
public class Base64Utils {

	/**
	 * @throws IllegalArgumentException when the text is not Base64
	 */
	public byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
