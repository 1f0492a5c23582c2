/*
 * Passes the activity's street underline view to ExchangeLineWatcher and adds no behaviour of its
 * own.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.FirstExchangeActivity;

/**
 * Colours the street underline of the exchange form.
 */
public class StreetWatcher extends ExchangeLineWatcher {

	public StreetWatcher(FirstExchangeActivity activity) {
		super(FirstExchangeActivity.getStreetLine(activity));
	}
}
