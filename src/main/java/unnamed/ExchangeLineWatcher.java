/*
 * Recolours the given line view after every edit using two colour resources. The text is trimmed
 * first, so a field holding only spaces still counts as empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.example.kulangxiaoyu.R;

/**
 * Colours the underline of an exchange form field: highlighted once the field holds text, grey
 * while it is empty.
 */
public class ExchangeLineWatcher implements TextWatcher {
	private final View line;

	public ExchangeLineWatcher(View line) {
		this.line = line;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int color = TextUtils.isEmpty(s.toString().trim()) ? R.color.exchange_line_empty
				: R.color.exchange_line_filled;
		// Resources.getColor turns the resource id into an actual colour value; setBackgroundColor
		// needs that value, not the id.
		line.setBackgroundColor(line.getResources().getColor(color));
	}
}
