package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Stand-in for ShareSDK's OnekeyShare (its share-editor UI module, not served by any registry):
 * collects what to share and, on show, shares it straight to the platform set with setPlatform
 * (there is no editor page to confirm on). The view given to setViewToShare is drawn into a
 * bitmap during show, as the SDK captures it then. The platform reports a completed share to the
 * callback, when one is set, on the main looper.
 */
public class OnekeyShare {
	private String title;
	private String titleUrl;
	private String text;
	private String imagePath;
	private String url;
	private String siteUrl;
	private View viewToShare;
	private String platform;
	private PlatformActionListener callback;

	/**
	 * Empty here. In OnekeyShare it makes authorization use a web page instead of the platform's
	 * client app, and this stub uses neither.
	 */
	public void disableSSOWhenAuthorize() {
	}

	/** The SDK's status-bar notice while sharing; the stand-in shows none. */
	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setViewToShare(View viewToShare) {
		this.viewToShare = viewToShare;
	}

	/** The editor page as a dialog; without an editor page nothing changes. */
	public void setDialogMode() {
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Platform target = ShareSDK.getPlatform(context, platform);
		// With no known platform set, this stub shows and reports nothing, where OnekeyShare shows
		// its grid of platforms to pick from.
		if (target == null) {
			return;
		}
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setTitleUrl(titleUrl);
		params.setText(text);
		params.setImagePath(imagePath);
		params.setUrl(url);
		params.setSiteUrl(siteUrl);
		if (viewToShare != null && viewToShare.getWidth() > 0 && viewToShare.getHeight() > 0) {
			Bitmap image = Bitmap.createBitmap(viewToShare.getWidth(), viewToShare.getHeight(),
					Bitmap.Config.ARGB_8888);
			viewToShare.draw(new Canvas(image));
			params.setImageData(image);
		}
		target.setPlatformActionListener(callback);
		target.share(params);
	}
}
