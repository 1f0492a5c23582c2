/*
 * Collects a shipping address and redeems a prize on a first exchange. onCreate reads the product
 * and cost extras, shows them, attaches a watcher to each of the five address fields and asks the
 * server for saved addresses through FirstExchangeAddressHandler. Once the address state has been
 * set from outside, refreshAddress fills the form from the first saved address and swaps the
 * submit button for a cancel/select pair. If there is no saved address, only the submit button is
 * shown. Submit sends an add or an update of the address; select opens ExchangeConfirmDialog, and
 * triggerExchange sends the exchange for prizeId with addressId.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.AddressBean;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.CityWatcher;
import unnamed.ExchangeConfirmDialog;
import unnamed.FirstExchangeAddressHandler;
import unnamed.FirstExchangeErrorHandler;
import unnamed.FirstExchangeFinishCallback;
import unnamed.FirstExchangeResultHandler;
import unnamed.FirstExchangeSuccessHandler;
import unnamed.KeyboardUtils;
import unnamed.NameWatcher;
import unnamed.PhoneWatcher;
import unnamed.ProvinceWatcher;
import unnamed.ResourceUtils;
import unnamed.HttpApiImpl;
import unnamed.StreetWatcher;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 第一次兑换
 */
public class FirstExchangeActivity extends Activity implements OnClickListener {
	/**
	 * Values from the launching intent. ownedSweat and sweatCost are kept as strings and only
	 * passed on to the views, the confirm dialog and the static getters.
	 */
	private String ownedSweat;
	private String imageUrl;
	private String productName;
	private String sweatCost;
	private String prizeId;
	
	// back button
	private ImageButton backButton;
	// title text
	private TextView titleView;
	// right button
	private ImageButton rightButton;
	// photo layout
	private RelativeLayout photoLayout;
	// product photo
	private ImageView photoView;
	// product name
	private TextView nameView;
	// product price
	private TextView priceView;
	
	private EditText recipientEdit;
	private EditText phoneEdit;
	private EditText provinceEdit;
	private EditText cityEdit;
	private EditText streetEdit;
	/**
	 * Line views under each input field; this class uses them only through the static getters
	 * below.
	 */
	private View nameLine;
	private View phoneLine;
	private View provinceLine;
	private View cityLine;
	private View streetLine;
	
	private Button submitButton;
	private LinearLayout addressLayout;
	private Button cancelButton;
	private Button selectButton;
	
	private Gson gson;
	/**
	 * Saved-address state, filled through the static setters. addressId is what submitExchange
	 * sends; fillAddress takes it from the first saved address, or setAddressId supplies it.
	 */
	private AddressBean addressBean;
	private List<AddressBean.Address> addressList;
	private String addressId;
	
	public static Gson getGson(FirstExchangeActivity activity) {
		return activity.gson;
	}
	
	private void initViews() {
		// back layout
		backButton = (ImageButton) findViewById(R.id.backArrow);
		titleView = (TextView) findViewById(R.id.back_text);
		rightButton = (ImageButton) findViewById(R.id.refresh);

		// title
		backButton.setOnClickListener(this);
		titleView.setText(getResources().getString(R.string.exchange));
		rightButton.setVisibility(View.GONE);
		
		photoLayout = (RelativeLayout) findViewById(R.id.first_exchange_product_photo_layout);
		photoLayout.setOnClickListener(this);
		photoView = (ImageView) findViewById(R.id.first_exchange_product_photo);
		nameView = (TextView) findViewById(R.id.first_exchange_product_name);
		priceView = (TextView) findViewById(R.id.first_exchange_product_price);
		
		// imageUrl, productName and sweatCost must already be read from the intent, which onCreate
		// does before calling initViews.
		ImageLoader.getInstance().displayImage(imageUrl, photoView);
		nameView.setText(productName);
		priceView.setText(sweatCost);
		
		recipientEdit = (EditText) findViewById(R.id.exchange_recipient);
		phoneEdit = (EditText) findViewById(R.id.exchange_phone);
		provinceEdit = (EditText) findViewById(R.id.exchange_province);
		cityEdit = (EditText) findViewById(R.id.exchange_city);
		streetEdit = (EditText) findViewById(R.id.exchange_street);
		nameLine = findViewById(R.id.first_exchange_name_line);
		phoneLine = findViewById(R.id.first_exchange_phone_line);
		provinceLine = findViewById(R.id.first_exchange_province_line);
		cityLine = findViewById(R.id.first_exchange_city_line);
		streetLine = findViewById(R.id.first_exchange_street_line);
		
		submitButton = (Button) findViewById(R.id.exchange_submit_button);
		addressLayout = (LinearLayout) findViewById(R.id.exchange_info_layout);
		cancelButton = (Button) findViewById(R.id.exchange_info_cancel_button);
		selectButton = (Button) findViewById(R.id.exchange_info_select_button);
		
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		
		// Called after all five EditTexts are bound; if it ran earlier, addTextChangedListener
		// would be called on null fields.
		bindTextWatchers();
	}
	
	/**
	 * The extra keys, including the spelling "priseID", must match the ones read in onCreate.
	 */
	public static void start(Context context, String mysweat, String img, String title, String sweat, String priseID) {
		Intent intent = new Intent(context, FirstExchangeActivity.class);
		intent.putExtra("mySweat", mysweat);
		intent.putExtra("imgUrl", img);
		intent.putExtra("name", title);
		intent.putExtra("sweat", sweat);
		intent.putExtra("priseID", priseID);
		
		context.startActivity(intent);
	}
	
	public static void setAddressBean(FirstExchangeActivity activity, AddressBean bean) {
		activity.addressBean = bean;
	}
	
	public static void setAddressId(FirstExchangeActivity activity, String id) {
		activity.addressId = id;
	}
	
	public static void setAddressList(FirstExchangeActivity activity, List<AddressBean.Address> list) {
		activity.addressList = list;
	}
	
	private void addAddress(String name, String phone, String address) {
		new HttpApiImpl().addAddress(address, name, phone, new FirstExchangeSuccessHandler(this));
	}
	
	public static List<AddressBean.Address> getAddressList(FirstExchangeActivity activity) {
		return activity.addressList;
	}
	
	private void fillAddress() {
		// The keyboard opens on the recipient field in both branches below.
		KeyboardUtils.showKeyboard(this, recipientEdit);
		
		// A null or empty list means there is no saved address, so the form stays editable with
		// only the submit button visible.
		if (null != addressList && addressList.size() > 0) {
			submitButton.setVisibility(View.GONE);
			addressLayout.setVisibility(View.VISIBLE);
			
			AddressBean.Address address = addressList.get(0);
			recipientEdit.setText(address.Name);
			phoneEdit.setText(address.Phone);
			
			// The saved address is split on the two resource dividers in the same order that the
			// submit branch of onClick joins them. It must therefore contain the address divider
			// and then the district divider; if either is missing, index 1 does not exist. For
			// example, 'P<d1>C<d2>S' fills province P, city C and street S.
			String[] addr1 = address.Address.split(ResourceUtils.getStringById(getApplicationContext(), R.string.exchange_address_divider));
			String[] addr2 = addr1[1].split(ResourceUtils.getStringById(getApplicationContext(), R.string.exchange_district_divider));
			provinceEdit.setText(addr1[0]);
			cityEdit.setText(addr2[0]);
			streetEdit.setText(addr2[1]);
			
			// The first saved address is the one the exchange will be sent with.
			addressId = address.ID;
			
			// Moves the cursor to the end of the prefilled name, so typing continues after it.
			CharSequence text = recipientEdit.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable)text;
				Selection.setSelection(spanText, text.length());
			}
		} else {
			submitButton.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
		}
	}
	
	private void updateAddress(String name, String phone, String address) {
		new HttpApiImpl().updateAddress(address, name, phone, new FirstExchangeResultHandler(this));
	}
	
	public static AddressBean getAddressBean(FirstExchangeActivity activity) {
		return activity.addressBean;
	}
	
	private void requestAddressList() {
		gson = new Gson();
		
		// Gson is created before the request, so getGson is non-null from this point on.
		new HttpApiImpl().getAddress(new FirstExchangeAddressHandler(this));
	}

	private void submitExchange() {
		// addressId is null unless fillAddress found a saved address or setAddressId was called.
		new HttpApiImpl().exchange(prizeId, addressId, new FirstExchangeErrorHandler(this));
	}
	
	public static void refreshAddress(FirstExchangeActivity activity) {
		activity.fillAddress();
	}
	
	public static Button getSubmitButton(FirstExchangeActivity activity) {
		return activity.submitButton;
	}
	
	private void bindTextWatchers() {
		recipientEdit.addTextChangedListener(new NameWatcher(this));
		phoneEdit.addTextChangedListener(new PhoneWatcher(this));
		provinceEdit.addTextChangedListener(new ProvinceWatcher(this));
		cityEdit.addTextChangedListener(new CityWatcher(this));
		streetEdit.addTextChangedListener(new StreetWatcher(this));
	}
	
	public static LinearLayout getAddressLayout(FirstExchangeActivity activity) {
		return activity.addressLayout;
	}
	
	public static String getOwnedSweat(FirstExchangeActivity activity) {
		return activity.ownedSweat;
	}
	
	public static String getSweatCost(FirstExchangeActivity activity) {
		return activity.sweatCost;
	}
	
	public static void triggerExchange(FirstExchangeActivity activity) {
		activity.submitExchange();
	}
	
	public static View getNameLine(FirstExchangeActivity activity) {
		return activity.nameLine;
	}
	
	public static View getPhoneLine(FirstExchangeActivity activity) {
		return activity.phoneLine;
	}
	
	public static View getProvinceLine(FirstExchangeActivity activity) {
		return activity.provinceLine;
	}
	
	public static View getCityLine(FirstExchangeActivity activity) {
		return activity.cityLine;
	}
	
	public static View getStreetLine(FirstExchangeActivity activity) {
		return activity.streetLine;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backArrow:
			finish();
			break;
		case R.id.first_exchange_product_photo_layout:
			KeyboardUtils.hideKeyboard(this);
			break;
		case R.id.exchange_submit_button:
			// Each field is trimmed, so input made only of spaces counts as empty and shows the
			// required-fields toast instead of sending a request.
			String name = recipientEdit.getText().toString().trim();
			String phone = phoneEdit.getText().toString().trim();
			String province = provinceEdit.getText().toString().trim();
			String city = cityEdit.getText().toString().trim();
			String street = streetEdit.getText().toString().trim();
			
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)
					|| TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(street)) {
				Toast.makeText(this, 
						ResourceUtils.getStringById(getApplicationContext(), R.string.exchange_required_tips), 
						Toast.LENGTH_SHORT).show();
			} else {
				// Joins province, address divider, city, district divider and street. For example,
				// 'P', 'C' and 'S' give 'P<d1>C<d2>S', the form that fillAddress splits back.
				StringBuilder sb = new StringBuilder();
				sb.append(province)
					.append(ResourceUtils.getStringById(getApplicationContext(), R.string.exchange_address_divider))
					.append(city)
					.append(ResourceUtils.getStringById(getApplicationContext(), R.string.exchange_district_divider))
					.append(street);
				String address = sb.toString();
				
				// If a saved address exists, that server record is updated; otherwise a new one is
				// added. Each request uses its own handler.
				if (addressList != null && addressList.size() > 0) {
					updateAddress(name, phone, address);
				} else {
					addAddress(name, phone, address);
				}
			}
			break;
		case R.id.exchange_info_cancel_button:
			// Returns to edit mode: the submit button comes back and the cancel/select pair is
			// hidden.
			submitButton.setVisibility(View.VISIBLE);
			addressLayout.setVisibility(View.GONE);
			break;
		case R.id.exchange_info_select_button:
			// This click only shows the dialog with the owned sweat, product and cost. The
			// exchange request itself is sent only through triggerExchange.
			new ExchangeConfirmDialog(this, ownedSweat, imageUrl, productName, sweatCost, new FirstExchangeFinishCallback(this)).show();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_first_exchange);
		
		// All five extras are read before initViews, which displays three of them.
		Intent intent = getIntent();
		ownedSweat = intent.getStringExtra("mySweat");
		imageUrl = intent.getStringExtra("imgUrl");
		productName = intent.getStringExtra("name");
		sweatCost = intent.getStringExtra("sweat");
		prizeId = intent.getStringExtra("priseID");
		
		initViews();
		requestAddressList();
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
