/*
 * Shows one exchange order: the product image and name come from the launching intent, while
 * price, recipient, phone, address and status come from a server lookup by order id. onCreate
 * reads the extras, binds the views and sends the request with an ExchangeDetailHandler that holds
 * this activity. The views are filled only when refreshViews calls fillViews, and that needs the
 * parsed bean stored through setOrderDetail first. The static methods expose private fields and
 * fillViews to any code that holds the activity. The Gson instance is created just before the
 * request, so getGson returns null until requestOrderDetail has run.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.OrderDetailBean;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import unnamed.ExchangeDetailHandler;
import unnamed.ResourceUtils;
import unnamed.HttpApiImpl;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 兑换详情
 */
public class ExchangeDetailActivity extends Activity implements OnClickListener {
	// back button
	private ImageButton backButton;
	// title text
	private TextView titleView;
	// right button
	private ImageButton rightButton;
	
	private ImageView productImage;
	private TextView nameView;
	private TextView priceView;
	private TextView recipientView;
	private TextView phoneView;
	private TextView provinceView;
	private TextView cityView;
	private TextView districtView;
	private TextView statusView;
	
	private String imageUrl;
	private String productName;
	private String orderId;
	
	private OrderDetailBean orderDetail;
	
	private Gson gson;
	
	public static Gson getGson(ExchangeDetailActivity activity) {
		return activity.gson;
	}
	
	private void initViews() {
		// back layout
		backButton = (ImageButton) findViewById(R.id.backArrow);
		titleView = (TextView) findViewById(R.id.back_text);
		rightButton = (ImageButton) findViewById(R.id.refresh);

		// title
		backButton.setOnClickListener(this);
		titleView.setText(getResources().getString(R.string.exchange_order_details));
		rightButton.setVisibility(View.GONE);
		
		productImage = (ImageView) findViewById(R.id.product_photo);
		nameView = (TextView) findViewById(R.id.exchange_detail_product_name);
		priceView = (TextView) findViewById(R.id.exchange_detail_product_price);
		recipientView = (TextView) findViewById(R.id.exchange_detail_recipient);
		phoneView = (TextView) findViewById(R.id.exchange_detail_phone);
		provinceView = (TextView) findViewById(R.id.exchange_detail_province);
		cityView = (TextView) findViewById(R.id.exchange_detail_city);
		districtView = (TextView) findViewById(R.id.exchange_district);
		statusView = (TextView) findViewById(R.id.exchange_status);
	}
	
	/**
	 * The extra keys "imgUrl", "name" and "orderID" must match the ones onCreate reads; a
	 * mismatched key leaves that field null.
	 */
	public static void start(Context context, String orderId, String img, String name) {
		Intent intent = new Intent(context, ExchangeDetailActivity.class);
		intent.putExtra("imgUrl", img);
		intent.putExtra("name", name);
		intent.putExtra("orderID", orderId);
		
		context.startActivity(intent);
	}
	
	public static void setOrderDetail(ExchangeDetailActivity activity, OrderDetailBean detail) {
		activity.orderDetail = detail;
	}
	
	/**
	 * Needs orderDetail to be set first; if it is still null, the first errDesc access throws.
	 */
	private void fillViews() {
		ImageLoader.getInstance().displayImage(imageUrl, productImage);
		nameView.setText(productName);
		priceView.setText(orderDetail.errDesc.Price);
		
		recipientView.setText(orderDetail.errDesc.Name);
		phoneView.setText(orderDetail.errDesc.Phone);
		
		// The stored address must contain the address divider and, after it, the district divider,
		// because element 1 of each split is read by index. For example, 'P<d1>C<d2>D' gives
		// province P, city C and district D. FirstExchangeActivity builds this same format on
		// submit.
		String[] addr1 = orderDetail.errDesc.Address.split(ResourceUtils.getStringById(
						getApplicationContext(), R.string.exchange_address_divider));
		String[] addr2 = addr1[1].split(ResourceUtils.getStringById(
						getApplicationContext(), R.string.exchange_district_divider));
		provinceView.setText(addr1[0]);
		cityView.setText(addr2[0]);
		districtView.setText(addr2[1]);
		
		// Only states "0" to "4" have a label; any other value, including null, leaves the status
		// text as it was.
		String state = orderDetail.errDesc.State;
		if ("0".equals(state)) {
			statusView.setText(getResources().getString(R.string.exchange_status_0));
		} else if ("1".equals(state)) {
			statusView.setText(getResources().getString(R.string.exchange_status_1));
		} else if ("2".equals(state)) {
			statusView.setText(getResources().getString(R.string.exchange_status_2));
		} else if ("3".equals(state)) {
			statusView.setText(getResources().getString(R.string.exchange_status_3));
		} else if ("4".equals(state)) {
			statusView.setText(getResources().getString(R.string.exchange_status_4));
		}
	}
	
	public static void refreshViews(ExchangeDetailActivity activity) {
		activity.fillViews();
	}
	
	private void requestOrderDetail() {
		gson = new Gson();
		new HttpApiImpl().getOrderById(orderId, new ExchangeDetailHandler(this));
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
		this.setContentView(R.layout.activity_exchange_detail);
		
		Intent intent = getIntent();
		// The extras are read before initViews and the request, because requestOrderDetail sends
		// orderId and fillViews later shows imageUrl and productName.
		orderId = intent.getStringExtra("orderID");
		imageUrl = intent.getStringExtra("imgUrl");
		productName = intent.getStringExtra("name");
		
		initViews();
		requestOrderDetail();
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
