/*
 * Holds the icon, price, name, remaining-amount and exchange-button views of one prize row.
 * PrizesAdapter.getView fills it once per inflated row and reuses it through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class PrizeViewHolder {
	public ImageView icon;
	public TextView price;
	public TextView name;
	public TextView amount;
	public TextView exchangeButton;
	final PrizesAdapter prizeAdapter;

	PrizeViewHolder(PrizesAdapter prizesAdapter) {
		this.prizeAdapter = prizesAdapter;
	}
}
