/*
 * Caches the six child views of an exchange order row so binding skips lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ExchangeOrderViewHolder {
	public TextView title;
	public ImageView icon;
	public TextView exchangeButton;
	public TextView stateText;
	public TextView prizeName;
	public TextView price;
	
	
}
