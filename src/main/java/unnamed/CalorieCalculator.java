/*
 * Estimates energy use for a session by picking a coefficient pair from a sex flag and age band.
 * It applies a linear weight formula scaled by a multiplier and by duration in minutes, then
 * truncates the result to an int.
 */
package unnamed;

public class CalorieCalculator {
	/**
	 * Each A/B pair below feeds (A + B * weight), with the pair chosen by the sex flag and the age
	 * band named in the constant.
	 */
	private static int COE_A_MALE_18_30 = 450;
	private static float COE_B_MALE_18_30 = 14.6f;
	
	private static int COE_A_MALE_31_60 = 830;
	private static float COE_B_MALE_31_60 = 8.6f;
	
	private static int COE_A_MALE_61 = 600;
	private static float COE_B_MALE_61 = 10.4f;
	
	private static int COE_A_FEMALE_18_30 = 680;
	private static float COE_B_FEMALE_18_30 = 15.2f;
	
	private static int COE_A_FEMALE_31_60 = 830;
	private static float COE_B_FEMALE_31_60 = 11.5f;
	
	private static int COE_A_FEMALE_61 = 490;
	private static float COE_B_FEMALE_61 = 13.4f;

	/**
	 * Ages under 18 fall into the first band because only the upper limits 31 and 61 are tested.
	 * Example: sex 1, age 25, weight 70, coe 1.0, duration 30 gives (450 + 14.6 * 70) * 1.0 =
	 * 1472, then 1472 * 0.5 = 736.
	 */
	public static int estimateCalories(int sex, int age, int weight, int duration, float coe) {
		float coe_a, coe_b, energy;

		// Only the value 1 selects the MALE coefficients; every other value, including 0 or
		// negatives, selects the FEMALE ones.
		if (sex == 1) {
			if (age < 31) {
				coe_a = COE_A_MALE_18_30;coe_b = COE_B_MALE_18_30;
			} else if (age < 61) {
				coe_a = COE_A_MALE_31_60;coe_b = COE_B_MALE_31_60;
			} else {
				coe_a = COE_A_MALE_61;coe_b = COE_B_MALE_61;
			}
		} else {
			if (age < 31) {
				coe_a = COE_A_FEMALE_18_30;coe_b = COE_B_FEMALE_18_30;
			} else if (age < 61) {
				coe_a = COE_A_FEMALE_31_60;coe_b = COE_B_FEMALE_31_60;
			} else {
				coe_a = COE_A_FEMALE_61;coe_b = COE_B_FEMALE_61;
			}
		}

		// cap weight at 100kg
		if (weight > 100) { weight = 100; }

		energy = (coe_a + coe_b * weight) * coe;

		// Dividing by 60.0f keeps the fraction, so a 45-minute duration scales by 0.75 rather than
		// 0; the int cast then truncates toward zero.
		return (int)(energy * (duration / 60.0f));
	}
}
