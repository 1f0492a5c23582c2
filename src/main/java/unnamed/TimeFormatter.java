/*
 * The chart calls getFormattedValue for each value and gets back the text from
 * FloatFormatter.formatDecimal; the stored activity plays no part in the result.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.AthleticsShare;
import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * Labels the share card's play-time chart: hours with one decimal, e.g. 1.5.
 */
public class TimeFormatter implements ValueFormatter {

	final AthleticsShare activity;

	public TimeFormatter(AthleticsShare activity) {
		this.activity = activity;
	}

	@Override
	public String getFormattedValue(float value) {
		return FloatFormatter.formatDecimal(value);
	}
}
