/*
 * An ImageLoadingListener whose callbacks all do nothing. TrendingListAdapter passes it to
 * loadImage when preloading the next row's images, so those loads update no view and no result is
 * handled here.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TrendingImageListener implements ImageLoadingListener
{
	final TrendingListAdapter adapter;

	  TrendingImageListener(TrendingListAdapter paramTrendingListAdapter)
	  {
		  this.adapter=paramTrendingListAdapter;
	  }
public void onLoadingStarted(String paramString, View paramView){}
public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap){}
public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason){}

public void onLoadingCancelled(String paramString, View paramView)
{
	
}
}
