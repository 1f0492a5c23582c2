/*
 * Shows up to three PickerView wheels in an AlertDialog and keeps each wheel's current text in the
 * values array, seeded from the constructor arguments. onCreate fills the wheels that paraId
 * needs, and fill ties each wheel to its slot. On OK, onClick clamps an impossible birthday day
 * and then passes all three slots to ValuePickerCallback; Cancel only dismisses.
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
import java.util.Calendar;
import java.util.List;

/**
 * Picks personal data on wheels: paraId 0 a height in cm, 1 a weight in kg (one wheel each,
 * value2 and value3 are "-1"), 2 a birthday on year, month and day wheels. OK hands the values to
 * the callback.
 */
public class ValuePickerDialog extends AlertDialog implements View.OnClickListener {
	private final int paraId;
	private final ValuePickerCallback callback;
	/**
	 * Slots 0 to 2 mirror the first, second and third wheel; the slots of hidden wheels keep the
	 * values passed in.
	 */
	private final String[] values = new String[3];

	public ValuePickerDialog(Context context, int paraId, ValuePickerCallback callback,
			String value1, String value2, String value3) {
		super(context, R.style.dialog);
		this.paraId = paraId;
		this.callback = callback;
		values[0] = value1;
		values[1] = value2;
		values[2] = value3;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_roll_selector);
		TextView titleView = (TextView) findViewById(R.id.tv_dialog_title);
		TextView unitView = (TextView) findViewById(R.id.tv_unit);
		PickerView firstView = (PickerView) findViewById(R.id.pv_first);
		PickerView secondView = (PickerView) findViewById(R.id.pv_second);
		PickerView thirdView = (PickerView) findViewById(R.id.pv_third);
		Button okButton = (Button) findViewById(R.id.btn_dialog_ok);
		Button cancelButton = (Button) findViewById(R.id.btn_dialog_cancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		switch (paraId) {
		case 0:
			titleView.setText(R.string.picker_height);
			unitView.setText("cm");
			// Heights run from 100 to 230 inclusive (131 items); a starting value outside that
			// list falls back to 170.
			fill(firstView, 0, numbers(100, 230, false), "170");
			secondView.setVisibility(View.GONE);
			thirdView.setVisibility(View.GONE);
			break;
		case 1:
			titleView.setText(R.string.picker_weight);
			unitView.setText("kg");
			fill(firstView, 0, numbers(30, 150, false), "60");
			secondView.setVisibility(View.GONE);
			thirdView.setVisibility(View.GONE);
			break;
		case 2:
			titleView.setText(R.string.picker_birthday);
			unitView.setVisibility(View.GONE);
			// The year wheel ends at the current calendar year, so it gains one item each year.
			int thisYear = Calendar.getInstance().get(Calendar.YEAR);
			fill(firstView, 0, numbers(1930, thisYear, false), "1990");
			// Months and days are zero-padded, so a value passed in as "07" matches an item; "7"
			// would not match and would fall back.
			fill(secondView, 1, numbers(1, 12, true), "07");
			fill(thirdView, 2, numbers(1, 31, true), "16");
			break;
		}
	}

	/**
	 * from..to as texts, two digits each when padded ("07").
	 */
	private static List<String> numbers(int from, int to, boolean padded) {
		List<String> list = new ArrayList<String>();
		// Both ends are inclusive, so a range with from greater than to gives an empty list.
		for (int i = from; i <= to; i++) {
			list.add(padded && i < 10 ? "0" + i : String.valueOf(i));
		}
		return list;
	}

	/**
	 * Shows the items on the wheel with values[slot] picked (or the fallback when it is not one of
	 * them) and keeps values[slot] up to date as the wheel turns.
	 */
	private void fill(PickerView view, final int slot, List<String> items, String fallback) {
		// Replacing an unknown value before indexOf keeps the selection index from being -1.
		if (!items.contains(values[slot])) {
			values[slot] = fallback;
		}
		view.setData(items);
		view.setSelected(items.indexOf(values[slot]));
		view.setOnSelectListener(new TextChangeListener() {
			@Override
			public void onTextChanged(String text) {
				// Each listener updates only the slot captured for its wheel, so OK sees the last
				// text each wheel reported.
				values[slot] = text;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_ok:
			if (paraId == 2) {
				// A day past the month's end (e.g. 02-31) becomes its last day.
				Calendar c = Calendar.getInstance();
				c.clear();
				// Calendar months are zero-based, hence the minus one; day 1 gives a valid date
				// from which to ask the month's length.
				c.set(Integer.parseInt(values[0]), Integer.parseInt(values[1]) - 1, 1);
				int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
				// For example, 2001-02-31 becomes day 28, because February 2001 has 28 days. The
				// clamped day is not zero-padded, but any day above 28 already has two digits.
				if (Integer.parseInt(values[2]) > lastDay) {
					values[2] = String.valueOf(lastDay);
				}
			}
			callback.onValuesSelected(values[0], values[1], values[2]);
			dismiss();
			break;
		case R.id.btn_dialog_cancel:
			dismiss();
			break;
		}
	}
}
