/*
 * Adds no behaviour of its own: it hands the activity's province line to ExchangeLineWatcher.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.FirstExchangeActivity;

/**
 * Colours the province underline of the exchange form.
 */
public class ProvinceWatcher extends ExchangeLineWatcher {

	public ProvinceWatcher(FirstExchangeActivity activity) {
		super(FirstExchangeActivity.getProvinceLine(activity));
	}
}
