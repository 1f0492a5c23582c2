/*
 * Uses ExchangeLineWatcher's behaviour with the exchange form's city underline view as its target.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.FirstExchangeActivity;

/**
 * Colours the city underline of the exchange form.
 */
public class CityWatcher extends ExchangeLineWatcher {

	public CityWatcher(FirstExchangeActivity activity) {
		super(FirstExchangeActivity.getCityLine(activity));
	}
}
