package unnamed;

import android.graphics.Bitmap;
import android.view.View;

class TrendingImageListener implements atq
{
	final TrendingListAdapter adapter;

	  TrendingImageListener(TrendingListAdapter paramTrendingListAdapter)
	  {
		  this.adapter=paramTrendingListAdapter;
	  }
public void a(String paramString, View paramView){}
public void a(String paramString, View paramView, Bitmap paramBitmap){}
public void a(String paramString, View paramView, asj paramFailReason){}

public void b(String paramString, View paramView)
{
	
}
}
