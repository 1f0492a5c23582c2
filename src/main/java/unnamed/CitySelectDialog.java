/*
 * Builds an AlertDialog around an AddrePickerView. City names fill the wheel, a name-to-ID map is
 * kept for the OK button, and the picker's listener keeps the chosen name in selectedName. OK
 * reports the city only when that name has an ID.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.example.kulangxiaoyu.beans.A9CityListBean;
import com.example.kulangxiaoyu.views.AddrePickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks one of the arena cities on a wheel; confirming tells the listener "id&name" of the city
 * shown in the middle.
 */
public class CitySelectDialog extends AlertDialog {

	public interface OnCitySelectListener {
		void onSelect(String cityAndId);
	}

	private String selectedName;

	/**
	 * @param title the dialog's title, or null for none
	 */
	public CitySelectDialog(Context context, String title, A9CityListBean cityList,
			final OnCitySelectListener listener) {
		super(context);
		if (title != null) {
			setTitle(title);
		}
		// Keyed by name, so when two cities share a name only the last one's ID is kept.
		final Map<String, String> idByName = new HashMap<String, String>();
		List<String> names = new ArrayList<String>();
		if (cityList.errDesc != null) {
			for (A9CityListBean.A9City city : cityList.errDesc) {
				names.add(city.Name);
				idByName.put(city.Name, city.ID);
			}
		}
		AddrePickerView picker = new AddrePickerView(context);
		picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(context, 200)));
		// setData pads the list to five entries and starts on its middle one.
		picker.setData(names);
		// Matches the picker's starting entry, so pressing OK without scrolling picks the middle
		// one; a size of 5 gives index 2.
		selectedName = names.get(names.size() / 2);
		picker.setOnSelectListener(new AddrePickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				selectedName = text;
			}
		});
		setView(picker);

		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String id = idByName.get(selectedName);
						// The padding entries stand for no city.
						if (id != null) {
							// ID and name joined by &, so ID 12 and name X give "12&X".
							listener.onSelect(id + "&" + selectedName);
						}
					}
				});
		// With no listener, Cancel just closes the dialog.
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
				(DialogInterface.OnClickListener) null);
	}
}
