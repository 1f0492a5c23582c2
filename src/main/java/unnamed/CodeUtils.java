/*
 * Builds a string of the given length from independent decimal digits drawn from one shared
 * Random; zero or negative digits give an empty string.
 */
package unnamed;

import java.util.Random;

/**
 * Short random codes, e.g. the check code the gym's front desk reads off the scan result.
 */
public class CodeUtils {
	private static final Random random = new Random();

	/**
	 * A code of the given number of digits; leading zeros are kept, e.g. "07".
	 */
	public static String generateCode(int digits) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
