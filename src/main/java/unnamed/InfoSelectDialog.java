/*
 * onCreate wires two PickerViews. A province change calls showProvince, which looks the name up in
 * provinceMap and loads that key's cities through a new PersonaldataLoader; a city change only
 * records the name. province and city therefore always hold the current wheel values, and OK sends
 * them to the TwoValueCallback before dismissing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.views.PickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks a province and one of its cities on two wheels; OK hands both to the callback.
 */
public class InfoSelectDialog extends AlertDialog implements View.OnClickListener {
	private final Context context;
	private final HashMap<String, Integer> provinceMap;
	private final List<String> provinces;
	private final TwoValueCallback callback;

	private PickerView provinceView;
	private PickerView cityView;
	private String province;
	private String city;

	public InfoSelectDialog(Context context, HashMap<String, Integer> provinceMap,
			List<String> provinces, TwoValueCallback callback) {
		super(context, R.style.dialog);
		this.context = context;
		this.provinceMap = provinceMap;
		// Copied, so later changes to the caller's list do not alter the wheel.
		this.provinces = new ArrayList<String>(provinces);
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_address);
		((TextView) findViewById(R.id.tv_dialog_title)).setText(R.string.picker_address);
		provinceView = (PickerView) findViewById(R.id.pv_province);
		cityView = (PickerView) findViewById(R.id.pv_city);
		Button okButton = (Button) findViewById(R.id.btn_dialog_ok);
		Button cancelButton = (Button) findViewById(R.id.btn_dialog_cancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		provinceView.setOnSelectListener(new TextChangeListener() {
			@Override
			public void onTextChanged(String text) {
				showProvince(text);
			}
		});
		cityView.setOnSelectListener(new TextChangeListener() {
			@Override
			public void onTextChanged(String text) {
				city = text;
			}
		});
		// With an empty list both wheels stay unfilled and province stays null, so OK sends
		// nothing.
		if (!provinces.isEmpty()) {
			provinceView.setData(provinces);
			provinceView.setSelected(0);
			showProvince(provinces.get(0));
		}
	}

	/**
	 * Fills the city wheel with the province's cities, the first one picked.
	 */
	private void showProvince(String name) {
		province = name;
		// Cleared first, so a province without cities never keeps the previous province's city.
		city = null;
		Integer key = provinceMap.get(name);
		List<String> cities = key == null ? new ArrayList<String>()
				: new PersonaldataLoader(context).loadProvinceList(String.valueOf(key));
		if (!cities.isEmpty()) {
			cityView.setData(cities);
			cityView.setSelected(0);
			city = cities.get(0);
			cityView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the wheel but keeps its space.
			cityView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_ok:
			if (province != null) {
				// A province with no cities is sent with an empty city string rather than null.
				callback.onValuesSelected(province, city == null ? "" : city);
			}
			dismiss();
			break;
		case R.id.btn_dialog_cancel:
			dismiss();
			break;
		}
	}
}
