/*
 * Adds no behaviour of its own: it hands the activity's phone line to ExchangeLineWatcher.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.FirstExchangeActivity;

/**
 * Colours the phone underline of the exchange form.
 */
public class PhoneWatcher extends ExchangeLineWatcher {

	public PhoneWatcher(FirstExchangeActivity activity) {
		super(FirstExchangeActivity.getPhoneLine(activity));
	}
}
