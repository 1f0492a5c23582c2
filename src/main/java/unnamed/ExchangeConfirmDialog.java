/*
 * Reuses ConfirmDialog with the product name as title and a message formatted from a string
 * resource, with the cost as the first argument and the owned sweat as the second. The photo is
 * loaded by ImageLoader into a bare ImageView set as the dialog's custom view. Cancelling runs
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.example.kulangxiaoyu.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Asks to confirm a prize exchange: the prize's photo and name, its cost and the sweat owned.
 * Confirming runs the callback's action.
 */
public class ExchangeConfirmDialog extends ConfirmDialog {

	public ExchangeConfirmDialog(Context context, String ownedSweat, String imageUrl,
			String productName, String sweatCost, final ActionCallback callback) {
		super(context, productName,
				context.getString(R.string.exchange_confirm_message, sweatCost, ownedSweat),
				new ConfirmDialog.OnConfirmListener() {
					@Override
					public void onConfirm() {
						callback.onAction();
					}
				});
		ImageView photo = new ImageView(context);
		ImageLoader.getInstance().displayImage(imageUrl, photo);
		setView(photo);
	}
}
