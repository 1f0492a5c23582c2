package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
	
	/**
	 * hide the keyboard
	 * @param activity the activity
	 */
	public static void hideKeyboard(Activity activity){
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Skips the hide when the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN.
		if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) { 
            // Without a focused view there is no window token to pass, so nothing is hidden.
            if(activity.getCurrentFocus()!=null) { 
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); 
            } 
        }
	}

	/**
	 * show the keyboard
	 * @param activity the activity
	 * @param view the editText the cursor focoured on or the editText you want to input
	 */
	public static void showKeyboard(Activity activity, EditText view){
		// Focus is requested first so that getCurrentFocus below is non-null and the keyboard
		// attaches to this field.
		view.requestFocus();
		if(activity.getCurrentFocus()!=null) {
			InputMethodManager m = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
			// Flag 0 asks for a normal show; the request may still be ignored if the view is not
			// yet focused or attached.
			m.showSoftInput(view, 0);
		}
	}

	/**
	 * move the cursor to the end of the editText input
	 * @param editText the editText input
	 */
	public static void moveCursorToEnd(EditText editText){ //move the cursor to the end
		CharSequence text = editText.getText(); 
        // Only Spannable text carries a selection; other text types leave the cursor unchanged.
        if (text instanceof Spannable) { 
            Spannable spanText = (Spannable)text; 
            Selection.setSelection(spanText, text.length()); 
        } 
	}
}
