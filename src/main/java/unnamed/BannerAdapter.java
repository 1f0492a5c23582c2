/*
 * Builds one full-size ImageView per banner and loads its Icon URL with ImageLoader. A tap opens
 * the Url of the entry at the same index in the second list in an external viewer. The two lists
 * are matched only by index, and the count follows bannerList.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.kulangxiaoyu.beans.PrizesBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The award page's banner flow: one image per banner; tapping a banner opens its link.
 */
public class BannerAdapter extends BaseAdapter {
	private Context context;
	// 显示的广告图片
	private List<PrizesBean.errDesc.Banner> bannerList;
	// 广告的链接
	private List<PrizesBean.errDesc.Banner> bannerItems;

	public BannerAdapter(Context context, List<PrizesBean.errDesc.Banner> bannerList,
			List<PrizesBean.errDesc.Banner> bannerItems) {
		this.context = context;
		this.bannerList = bannerList;
		this.bannerItems = bannerItems;
	}

	@Override
	public int getCount() {
		// A null list gives an empty adapter instead of failing.
		return bannerList == null ? 0 : bannerList.size();
	}

	@Override
	public Object getItem(int position) {
		return bannerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// New views fill the parent and stretch the image with FIT_XY; a recycled view keeps those
		// settings, and only its image and listener change.
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			imageView = (ImageView) convertView;
		}
		ImageLoader.getInstance().displayImage(bannerList.get(position).Icon, imageView);
		// A fresh listener on every bind makes a recycled view open the link of its current
		// position, not the position it was first made for.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openLink(position);
			}
		});
		return imageView;
	}

	private void openLink(int position) {
		// Taps are ignored when bannerItems is missing or shorter than bannerList, or when the
		// entry has no Url.
		if (bannerItems == null || position >= bannerItems.size()) {
			return;
		}
		String url = bannerItems.get(position).Url;
		if (TextUtils.isEmpty(url)) {
			return;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// NEW_TASK lets startActivity work when context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger2.error("BannerAdapter", "no browser for " + url);
		}
	}
}
