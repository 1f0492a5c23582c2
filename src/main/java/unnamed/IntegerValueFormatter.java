/*
 * Formats chart values by casting to int, which truncates toward zero: 7.9 shows as "7" and -7.9
 * as "-7".
 */
package unnamed;

import com.example.kulangxiaoyu.adapter.ChartAdapter;
import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * Shows a chart value as a whole number, dropping the fraction.
 */
public class IntegerValueFormatter implements ValueFormatter {

	final ChartAdapter adapter;

	public IntegerValueFormatter(ChartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public String getFormattedValue(float value) {
		return String.valueOf((int) value);
	}
}
