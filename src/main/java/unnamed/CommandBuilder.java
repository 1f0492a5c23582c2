/*
 * Swaps one character for any string. The index must be from 0 to text.length() - 1, otherwise
 * substring throws.
 */
package unnamed;

/**
 * Builds command and pattern strings one character slot at a time.
 */
public class CommandBuilder {

	/**
	 * Returns text with the character at index replaced by value, e.g. (2, "0000000", "3") gives
	 * "0030000".
	 */
	public static String replaceAt(int index, String text, String value) {
		return text.substring(0, index) + value + text.substring(index + 1);
	}
}
