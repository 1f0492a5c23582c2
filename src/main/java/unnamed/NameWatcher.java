/*
 * Adds no behaviour of its own: it hands the activity's name line to ExchangeLineWatcher.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.FirstExchangeActivity;

/**
 * Colours the name underline of the exchange form.
 */
public class NameWatcher extends ExchangeLineWatcher {

	public NameWatcher(FirstExchangeActivity activity) {
		super(FirstExchangeActivity.getNameLine(activity));
	}
}
