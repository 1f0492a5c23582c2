/*
 * Lets the user pick one of four platforms for a post. onCreate wires every button to onClick,
 * which turns the button id into a ShareSDK platform name, hands it to share, and dismisses the
 * dialog in every case; the cancel button reaches only the dismiss. share fills a OnekeyShare with
 * the author name as the title and the same link as the title link, page link and site link. It
 * adds a picture only when one is cached, then opens the share for that platform.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.kulangxiaoyu.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享帖子的对话框：选微信、朋友圈、QQ 或 QQ 空间，分享帖子的链接、作者、文字和第一张图片。
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	private final String url;
	private final String userName;
	private final String text;
	private final String imageUrl;

	public ShareDialog(Context context, String url, String userName, String text, String imageUrl) {
		super(context);
		this.url = url;
		this.userName = userName;
		this.text = text;
		this.imageUrl = imageUrl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		findViewById(R.id.share_dialog_wechat).setOnClickListener(this);
		findViewById(R.id.share_dialog_moments).setOnClickListener(this);
		findViewById(R.id.share_dialog_qq).setOnClickListener(this);
		findViewById(R.id.share_dialog_qzone).setOnClickListener(this);
		findViewById(R.id.share_dialog_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_dialog_wechat:
			share(Wechat.NAME);
			break;
		case R.id.share_dialog_moments:
			share(WechatMoments.NAME);
			break;
		case R.id.share_dialog_qq:
			share(QQ.NAME);
			break;
		case R.id.share_dialog_qzone:
			share(QZone.NAME);
			break;
		default:
			break;
		}
		dismiss();
	}

	private void share(String platform) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(userName);
		oks.setTitleUrl(url);
		oks.setText(text);
		oks.setUrl(url);
		oks.setSiteUrl(url);
		// The picture goes along when the image loader already holds it on disk.
		if (!TextUtils.isEmpty(imageUrl) && ImageLoader.getInstance().isInited()) {
			// Only the disk cache is searched; an image that was never downloaded is skipped
			// rather than fetched, and the share goes out without one.
			File image = DiskCacheUtils.findInCache(imageUrl, ImageLoader.getInstance().getDiskCache());
			if (image != null) {
				oks.setImagePath(image.getAbsolutePath());
			}
		}
		oks.setPlatform(platform);
		oks.show(getContext());
		// Runs as soon as the share screen is launched; nothing here waits for the platform's
		// result first.
		ShareUtils.postShareScore();
	}
}
