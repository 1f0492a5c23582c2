/*
 * Chart value formatter that cuts a float's string form to at most two digits after the decimal
 * point, without rounding.
 */
package unnamed;

import com.example.kulangxiaoyu.adapter.ChartAdapter;
import com.github.mikephil.charting.utils.ValueFormatter;

public class DecimalValueFormatter implements ValueFormatter {

	final ChartAdapter adapter;

	public DecimalValueFormatter(ChartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public String getFormattedValue(float value) {

		String val = String.valueOf(value);
		int index = val.indexOf(".");
		int length = val.length();
		
		// For example, 3.14159 gives "3.14"; "2.5" is shorter than the cut and stays "2.5".
		val = val.substring(0, length >= (index+3) ? index+3 : length);

		return val;
	}
}
