/*
 * Drives the progress bar held on PhotoPagerAdapter from image loader callbacks; it ignores
 * imageUri and view, so it toggles whichever bar the adapter field refers to when the callback
 * fires.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the photo page's progress bar while the picture loads and hides it once the load ends,
 * whether it succeeded, failed or was cancelled.
 */
class PhotoLoadingListener implements ImageLoadingListener {
	final PhotoPagerAdapter adapter;

	PhotoLoadingListener(PhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		adapter.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Failure and cancellation hide the bar just as success does, so a load that ends in any
		// way leaves it hidden.
		adapter.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		adapter.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		adapter.progressBar.setVisibility(View.GONE);
	}
}
