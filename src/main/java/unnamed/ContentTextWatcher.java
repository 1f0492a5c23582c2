/*
 * Only afterTextChanged does anything: it writes the field's current length over a fixed 75 into
 * the activity's counter view, which it reaches through a static accessor on the activity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.kulangxiaoyu.activity.SettingSignatureActivity;

/**
 * Keeps the character counter under the text box up to date, e.g. "12/75".
 */
public class ContentTextWatcher implements TextWatcher {
	final SettingSignatureActivity activity;

	public ContentTextWatcher(SettingSignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The 75 is for display only; nothing here stops longer text.
		SettingSignatureActivity.getCountView(activity).setText(s.length() + "/75");
	}
}
