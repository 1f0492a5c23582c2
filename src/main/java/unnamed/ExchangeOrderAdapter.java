/*
 * Lists exchange orders, one row per Order, showing the creation time after a fixed label, the
 * prize icon loaded by Universal Image Loader, the prize name, the price and a state text from
 * string resources. Rows are recycled through an ExchangeOrderViewHolder kept in the view's tag.
 * Each bind attaches a fresh ExchangeOrderClickListener to the row's button, carrying the adapter
 * and the row position, so a tap opens the detail screen for that order.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.OrdersBean.Order;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ExchangeOrderAdapter extends BaseAdapter{

	Context context;
	List<Order> orders;
	/**
	 * Refers to the holder of the row bound most recently; getView reassigns it on every call.
	 */
	private ExchangeOrderViewHolder holder = null;
	
	public ExchangeOrderAdapter(Context context, List<Order> orders){
		this.context = context;
		this.orders = orders;
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.listview_ex_order, null);
			holder = new ExchangeOrderViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.ex_order_item_title);
			holder.icon = (ImageView) convertView.findViewById(R.id.ex_order_item_picture);
			holder.exchangeButton = (TextView) convertView.findViewById(R.id.ex_order_item_button);
			holder.stateText = (TextView) convertView.findViewById(R.id.ex_order_item_state);
			holder.prizeName = (TextView) convertView.findViewById(R.id.ex_order_item_price);
			holder.price = (TextView) convertView.findViewById(R.id.pandy_item_price);
			convertView.setTag(holder);
		}else{
			holder = (ExchangeOrderViewHolder) convertView.getTag();
		}
		holder.title.setText("兑换日期：" + orders.get(position).CreateTime);
		ImageLoader.getInstance().displayImage(orders.get(position).PrizeIcon, holder.icon);
		holder.prizeName.setText(orders.get(position).PrizeName);
		holder.price.setText(orders.get(position).Price);
		// State codes "0" to "4" each pick a string resource; equals is called on the literal, so
		// a null State matches none and throws nothing.
		if("0".equals(orders.get(position).State )){
			holder.stateText.setText(context.getResources().getString(R.string.zero_state));
		}else if("1".equals(orders.get(position).State )){
			holder.stateText.setText(context.getResources().getString(R.string.one_state));
		}else if("2".equals(orders.get(position).State )){
			holder.stateText.setText(context.getResources().getString(R.string.two_state));
		}else if("3".equals(orders.get(position).State )){
			holder.stateText.setText(context.getResources().getString(R.string.three_state));
		}else if("4".equals(orders.get(position).State )){
			holder.stateText.setText(context.getResources().getString(R.string.four_state));
		}
		// A new listener replaces the old one on every bind, so a recycled button always opens the
		// order now at this position.
		holder.exchangeButton.setOnClickListener(new ExchangeOrderClickListener(this, position));
		return convertView;
	}
	
	

}
