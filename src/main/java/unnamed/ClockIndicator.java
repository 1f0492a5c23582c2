/*
 * Wraps the am_pm TextView of a clock layout, which may be absent; the AM and PM strings come from
 * the default locale's DateFormatSymbols and are read once in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import java.text.DateFormatSymbols;

/**
 * The AM/PM label of a DigitalClock, shown only in the 12-hour format.
 */
public class ClockIndicator {
	private final TextView amPmView;
	private final String amString;
	private final String pmString;

	public ClockIndicator(View parent) {
		amPmView = (TextView) parent.findViewById(R.id.am_pm);
		// Index 0 is the AM string and index 1 the PM string.
		String[] ampm = new DateFormatSymbols().getAmPmStrings();
		amString = ampm[0];
		pmString = ampm[1];
	}

	public void setShowAmPm(boolean show) {
		// When the layout has no am_pm view, both setters do nothing.
		if (amPmView != null) {
			amPmView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public void setIsMorning(boolean isMorning) {
		if (amPmView != null) {
			amPmView.setText(isMorning ? amString : pmString);
		}
	}
}
