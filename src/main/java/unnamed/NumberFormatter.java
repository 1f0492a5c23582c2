/*
 * Chart value formatter that rounds to the nearest whole number with Math.round, so 12.5 shows as
 * "13" and 12.4 as "12".
 */
package unnamed;

import com.example.kulangxiaoyu.activity.AthleticsShare;
import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * Labels the share card's stroke-count and calorie charts with whole numbers.
 */
public class NumberFormatter implements ValueFormatter {

	final AthleticsShare activity;

	public NumberFormatter(AthleticsShare activity) {
		this.activity = activity;
	}

	@Override
	public String getFormattedValue(float value) {
		return String.valueOf(Math.round(value));
	}
}
