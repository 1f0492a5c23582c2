/*
 * Writes the values chosen in ValuePickerDialog back into PersonaldataActivity through its static
 * accessors. The paraId fixed at construction picks the field, and the activity is then asked to
 * recompute its BMI.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.PersonaldataActivity;

import java.text.ParseException;

/**
 * Applies what a ValuePickerDialog picked to the personal data screen: paraId 0 the height, 1 the
 * weight, 2 the birthday (year, month, day); then the BMI is worked out again.
 */
public class ValuePickerCallback {
	final PersonaldataActivity activity;
	private final int paraId;

	public ValuePickerCallback(PersonaldataActivity activity, int paraId) {
		this.activity = activity;
		this.paraId = paraId;
	}

	public void onValuesSelected(String value1, String value2, String value3) {
		switch (paraId) {
		case 0:
			// Integer.parseInt throws NumberFormatException if value1 is not a whole number; the
			// dialog's height and weight wheels offer only whole numbers.
			PersonaldataActivity.setHeight(activity, Integer.parseInt(value1));
			PersonaldataActivity.getHeightText(activity).setText(value1 + "  cm");
			break;
		case 1:
			PersonaldataActivity.setWeight(activity, Integer.parseInt(value1));
			PersonaldataActivity.getWeightText(activity).setText(value1 + "  kg");
			break;
		case 2:
			// The birthday is joined as year-month-day, e.g. 1990-07-16, and parsed with the
			// activity's date format. On a ParseException none of the three birthday fields
			// change, but the BMI is still recomputed.
			String birthday = value1 + "-" + value2 + "-" + value3;
			try {
				PersonaldataActivity.setBirthdayDate(activity,
						PersonaldataActivity.getDateFormat(activity).parse(birthday));
				PersonaldataActivity.setBirthday(activity, birthday);
				PersonaldataActivity.getBirthdayText(activity).setText(birthday);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
		// Runs for every paraId, including unknown ones where nothing else has changed.
		PersonaldataActivity.updateBmi(activity);
	}
}
