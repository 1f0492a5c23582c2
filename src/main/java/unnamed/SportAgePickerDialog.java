/*
 * Fills a PickerView with the texts 0 to 50, selects the starting value, and keeps value in step
 * with the wheel through its listener. OK passes the current text to the callback and closes the
 * dialog; cancel only closes it.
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
import java.util.List;

/**
 * Picks how many years the user has played (0 to 50) on one wheel; OK hands the number to the
 * callback.
 */
public class SportAgePickerDialog extends AlertDialog implements View.OnClickListener {
	private static final int MAX_AGE = 50;

	private final String title;
	private final String unit;
	private final SingleValueCallback callback;
	private String value;

	public SportAgePickerDialog(Context context, String title, String unit, String initialValue,
			SingleValueCallback callback) {
		super(context, R.style.dialog);
		this.title = title;
		this.unit = unit;
		this.value = initialValue;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ball_age);
		((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
		((TextView) findViewById(R.id.tv_unit)).setText(unit);
		PickerView ageView = (PickerView) findViewById(R.id.pv_age);
		Button okButton = (Button) findViewById(R.id.btn_dialog_ok);
		Button cancelButton = (Button) findViewById(R.id.btn_dialog_cancel);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		List<String> ages = new ArrayList<String>();
		for (int i = 0; i <= MAX_AGE; i++) {
			ages.add(String.valueOf(i));
		}
		// A starting value that is not in the list, such as null, "60" or " 5", falls back to "0",
		// so indexOf below never returns -1.
		if (!ages.contains(value)) {
			value = ages.get(0);
		}
		ageView.setData(ages);
		ageView.setSelected(ages.indexOf(value));
		ageView.setOnSelectListener(new TextChangeListener() {
			@Override
			public void onTextChanged(String text) {
				// Each wheel selection overwrites value; if the wheel is never moved, OK returns
				// the starting value.
				value = text;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_ok:
			callback.onValueSelected(value);
			dismiss();
			break;
		case R.id.btn_dialog_cancel:
			dismiss();
			break;
		}
	}
}
