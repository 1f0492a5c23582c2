/*
 * Binds prize records to excahnge_item rows and gives each row's exchange button a listener that
 * compares the prize price with userPoints. Views are inflated only when no recycled row is given;
 * otherwise the PrizeViewHolder comes from the row tag. Every call rebinds icon, price, name and
 * amount and attaches a new ExchangeClickListener for the current position. This replaces the
 * listener from the row's earlier use, so a recycled row acts on its new prize.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.PrizesBean;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PrizesAdapter extends BaseAdapter {

	/**
	 * Overwritten by each getView call, so it refers only to the row currently being bound.
	 */
	private PrizeViewHolder holder = null;
	Context context;
	List<PrizesBean.errDesc.Prizes> prizes;
	/**
	 * Kept as text and parsed by ExchangeClickListener on each click, so it must hold an integer
	 * string.
	 */
	String userPoints;

	public PrizesAdapter(Context context,
			List<PrizesBean.errDesc.Prizes> prizes, String points) {
		this.context = context;
		this.prizes = prizes;
		this.userPoints = points;
	}

	@Override
	public int getCount() {
		return prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.excahnge_item, null);
			holder = new PrizeViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_prize);
			holder.exchangeButton = (TextView) convertView
					.findViewById(R.id.button_first__prize);
			holder.name = (TextView) convertView.findViewById(R.id.text_prize);
			holder.price = (TextView) convertView
					.findViewById(R.id.text_price_prize);
			holder.amount = (TextView) convertView
					.findViewById(R.id.text_amount_prize);
			convertView.setTag(holder);
		} else {
			holder = (PrizeViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(prizes.get(position).Icon, holder.icon);
		holder.price.setText(prizes.get(position).Price);
		holder.name.setText(prizes.get(position).Name);
		// An Amount of 3 displays as "还剩3款".
		holder.amount.setText("还剩" + prizes.get(position).Amount + "款");
		holder.exchangeButton
				.setOnClickListener(new ExchangeClickListener(this, position));
		return convertView;
	}
}
