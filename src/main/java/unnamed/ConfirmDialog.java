/*
 * Wraps a platform AlertDialog with fixed OK and cancel labels taken from the system strings, and
 * routes each button to one method of a listener that may be null. The two visibility setters
 * reach the buttons through getButton, so they only work once show() has built them. The other two
 * setters pass straight to the platform calls.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A title, a message and a confirm and a cancel button; each button closes the dialog and tells
 * the listener, when there is one.
 */
public class ConfirmDialog extends AlertDialog {

	/**
	 * Callers implement onConfirm; onCancel is wired only to the negative button, not to any other
	 * way the dialog closes.
	 */
	public interface OnConfirmListener {
		void onConfirm();

		/** Closing with cancel needs no handling by most callers. */
		default void onCancel() {
		}
	}

	public ConfirmDialog(Context context, String title, String message, final OnConfirmListener listener) {
		super(context);
		setTitle(title);
		setMessage(message);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A null listener is allowed; the button then only closes the dialog.
				if (listener != null) listener.onConfirm();
			}
		});
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) listener.onCancel();
			}
		});
	}

	/** Call after show(), when the buttons exist. */
	public void showConfirmButton(boolean show) {
		getButton(BUTTON_POSITIVE).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** Call after show(), when the buttons exist. */
	public void showCancelButton(boolean show) {
		getButton(BUTTON_NEGATIVE).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setDialogCancelable(boolean cancelable) {
		setCancelable(cancelable);
	}

	public void setCancelOnTouchOutside(boolean cancel) {
		setCanceledOnTouchOutside(cancel);
	}
}
