/*
 * Opens the exchange detail screen for the order at a fixed position when its button is clicked.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.ExchangeDetailActivity;

class ExchangeOrderClickListener implements View.OnClickListener{
	final ExchangeOrderAdapter adapter;
	private final int position;
	
	ExchangeOrderClickListener(ExchangeOrderAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The list is read at click time, so the order used is whichever one sits at that position
		// then.
		ExchangeDetailActivity.start(adapter.context, adapter.orders.get(position).ID, adapter.orders.get(position).PrizeIcon, adapter.orders.get(position).PrizeName);
	}

}
