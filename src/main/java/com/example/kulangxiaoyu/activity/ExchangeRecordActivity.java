/*
 * Lists the user's exchange orders in a ListView. onCreate binds the title bar and the list, then
 * requestOrders sends the order query with an ExchangeRecordHandler that holds this activity. The
 * static setters and getters for the bean, order list, adapter, list view and Gson let code
 * outside the class fill and read this state. orderList starts as null, and the adapter stays
 * unset until a setter supplies it.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.OrdersBean;
import com.example.kulangxiaoyu.beans.OrdersBean.Order;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.ExchangeOrderAdapter;
import unnamed.ExchangeRecordHandler;
import unnamed.HttpApiImpl;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends Activity implements OnClickListener {
	// back button
	private ImageButton backButton;
	// title text
	private TextView titleView;
	// right button
	private ImageButton rightButton;
	
	private ListView listView;
	
	private OrdersBean ordersBean;
	private List<Order> orderList = null;
	private ExchangeOrderAdapter adapter;
	
	private Gson gson;
	
	public static Gson getGson(ExchangeRecordActivity activity) {
		return activity.gson;
	}
	
	private void initViews() {
		// back layout
		backButton = (ImageButton) findViewById(R.id.backArrow);
		titleView = (TextView) findViewById(R.id.back_text);
		rightButton = (ImageButton) findViewById(R.id.refresh);

		// title
		backButton.setOnClickListener(this);
		titleView.setText(getResources().getString(R.string.exchange_record));
		rightButton.setVisibility(View.GONE);
		
		listView = (ListView) findViewById(R.id.orders_list);
		// A transparent selector hides the default highlight when a row is pressed or focused.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public static void setOrdersBean(ExchangeRecordActivity activity, OrdersBean bean) {
		activity.ordersBean = bean;
	}
	
	public static void setOrderList(ExchangeRecordActivity activity, List<Order> list) {
		activity.orderList = list;
	}
	
	public static void setAdapter(ExchangeRecordActivity activity, ExchangeOrderAdapter adapter) {
		activity.adapter = adapter;
	}
	
	public static List<Order> getOrderList(ExchangeRecordActivity activity) {
		return activity.orderList;
	}
	
	private void requestOrders() {
		// Gson is created only here, so getGson returns null until onCreate reaches this call.
		gson = new Gson();
		new HttpApiImpl().getOrders(new ExchangeRecordHandler(this));
	}
	
	public static OrdersBean getOrdersBean(ExchangeRecordActivity activity) {
		return activity.ordersBean;
	}
	
	public static ExchangeOrderAdapter getAdapter(ExchangeRecordActivity activity) {
		return activity.adapter;
	}
	
	public static ListView getListView(ExchangeRecordActivity activity) {
		return activity.listView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backArrow:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_exchange_record);
		
		// Views are bound before the request is sent, so listView already exists when any response
		// is handled and getListView is read.
		initViews();
		requestOrders();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so MobclickAgent tracks the time this screen is in the foreground.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
