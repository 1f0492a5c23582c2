/*
 * Handles the exchange button of one prize row. It parses the user's points and the prize Price as
 * integers and subtracts them. A negative balance shows a dialog stating how many more points are
 * needed; otherwise the first exchange screen opens with the points and the prize's icon, name,
 * price and id.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.FirstExchangeActivity;

class ExchangeClickListener implements View.OnClickListener {

	final PrizesAdapter prizeAdapter;
	private final int position;

	ExchangeClickListener(PrizesAdapter prizesAdapter, int position) {
		this.prizeAdapter = prizesAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		int left = Integer.parseInt(prizeAdapter.userPoints) - Integer
				.parseInt(prizeAdapter.prizes.get(position).Price);
		// Exactly enough points (left 0) proceeds to exchange. 80 points against a price of 100
		// gives left -20, and the message quotes 20.
		if (left < 0) {
			String title = prizeAdapter.context.getResources().getString(
					R.string.are_you_sorry);
			String message = prizeAdapter.context.getResources().getString(
					R.string.you_should_get)
					+ String.valueOf(Math.abs(left))
					+ prizeAdapter.context.getResources().getString(
							R.string.points_and_then_exchange);
			new ConfirmDialog(prizeAdapter.context, title, message,
					new ExchangeDialogCallback(this)).show();
		} else {
			FirstExchangeActivity.start(prizeAdapter.context,
					prizeAdapter.userPoints, prizeAdapter.prizes.get(position).Icon,
					prizeAdapter.prizes.get(position).Name,
					prizeAdapter.prizes.get(position).Price,
					prizeAdapter.prizes.get(position).ID);
		}
	}
}
