/*
 * Offers sharing to four social platforms through the ShareSDK one-key share dialog, and shows a
 * QR code rendered locally with ZXing. Checking a radio button reveals the code layout, hides the
 * radio group and posts a delayed message. The handler maps codes 100 and 101 to an image share
 * for QQ and QZone, and codes 102 and 103 to a link share for WeChat friends and Moments. The
 * image share draws shareLayout into a JPEG file and passes its path, while the link share passes
 * fixed URLs and the same view.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velvevo.oem.R;
import com.umeng.message.PushAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AppPaths;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class A9ShareActivity extends Activity implements OnCheckedChangeListener {
	private RadioGroup shareRadioGroup;
	private RadioButton qqRadio;
	private RadioButton qqZoneRadio;
	private RadioButton weixinRadio;
	private RadioButton momentsRadio;
	private RelativeLayout codeLayout;
	private ImageView codeImage;
	private RelativeLayout shareLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a9_share);
		PushAgent mPushAgent=PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		shareRadioGroup = (RadioGroup) findViewById(R.id.share_radio);
		qqRadio = (RadioButton) findViewById(R.id.rb_qq);
		qqZoneRadio = (RadioButton) findViewById(R.id.rb_qqzoneshare);
		weixinRadio = (RadioButton) findViewById(R.id.rb_weixin);
		momentsRadio = (RadioButton) findViewById(R.id.rb_pengyouquanshare);
		codeLayout = (RelativeLayout) findViewById(R.id.rl_code);
		shareLayout = (RelativeLayout) findViewById(R.id.rl_share);
		codeImage = (ImageView) findViewById(R.id.suopai_code);
		try {
			// The code is encoded once, at creation. If ZXing rejects the content, the exception
			// is only logged and the image view keeps whatever it showed before.
			Bitmap qrBitmap = encodeQrCode("www.share-site.example");
			codeImage.setImageBitmap(qrBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		shareRadioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * Created during field initialisation on the main thread, so the share dialogs open on that
	 * thread even though they are triggered by a delayed post.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				// 分享给QQ好友
				shareImage(QQ.NAME);

			} else if (msg.what == 101) {
				// 分享到QZone
				shareImage(QZone.NAME);
			} else if (msg.what == 102) {
				// 分享给微信好友
				shareWebsite(Wechat.NAME);
			} else if (msg.what == 103) {
				// 分享到朋友圈
				shareWebsite(WechatMoments.NAME);
			}

		}
	};

	private void shareImage(String platformName) {
		OnekeyShare oss = new OnekeyShare();
		oss.disableSSOWhenAuthorize();

		// 截图分享
		File imageFile = new File(AppPaths.SHARE_IMAGE_PATH);
		// Any older snapshot is removed first, so the exists check after writing shows whether
		// this attempt produced a file.
		if (imageFile.exists()) {
			imageFile.delete();
		}
		try {
			// If the stream cannot be opened, the exception is only logged, no file exists, and
			// the else branch below shows the share_fail toast instead of the dialog.
			FileOutputStream fos = new FileOutputStream(imageFile);
			CommonUtils.getViewBitmap(shareLayout).compress(Bitmap.CompressFormat.JPEG,
					90, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (imageFile.exists()) {
			oss.setImagePath(AppPaths.SHARE_IMAGE_PATH);

			oss.setDialogMode();
			// Limits the dialog to the single platform picked by the radio button.
			oss.setPlatform(platformName);
			oss.show(getApplicationContext());

		} else {
			ToastUtils.showToastRes(A9ShareActivity.this,
					R.string.share_fail, Toast.LENGTH_SHORT);
		}

	}

	private void shareWebsite(String platformName) {
		OnekeyShare oss = new OnekeyShare();
		oss.disableSSOWhenAuthorize();
		
		oss.setTitle(getString(R.string.app_name_str));
		oss.setTitleUrl("http://www.share-site.example");
		oss.setUrl("http://www.share-site.example");
		oss.setSiteUrl("http://www.share-site.example");
		// The link share attaches shareLayout as the view to share, in addition to the fixed
		// title, site and page URLs.
		oss.setViewToShare(shareLayout);
		oss.setText("   ");
		// 启动分享GUI
		oss.setDialogMode();
		oss.setPlatform(platformName);
		oss.show(getApplicationContext());
	}

	/**
	 * Returns an ARGB bitmap of the matrix ZXing produces for the requested 480 by 480 size, with
	 * the content encoded as UTF-8. Each set module becomes opaque black, and every other pixel
	 * stays 0, which is fully transparent in ARGB_8888. Pixels are stored row by row, so module
	 * (x, y) lands at index y * w + x. For example, x = 3 and y = 2 in a 480-wide matrix gives
	 * index 963.
	 */
	public Bitmap encodeQrCode(String keyStr) throws WriterException {
		// 生成二维矩阵,编码时指定大小
		// 要编码的内容
		String content = keyStr;
		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		// 字符编码
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		QRCodeWriter writer = new QRCodeWriter();
		BitMatrix m = writer.encode(content, BarcodeFormat.QR_CODE, 480, 480, hints);
		int w = m.getWidth();
		int h = m.getHeight();
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				if (m.get(x, y)) {
					pixels[y * w + x] = 0xff000000;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every platform button takes the same steps: show codeLayout, hide the radio group, then
		// post that platform's code after 200 ms. The delay lets the visibility change be applied
		// before the handler captures or attaches shareLayout. Because the group is hidden, the
		// user cannot make another selection afterwards. Unknown ids are ignored.
		switch (checkedId) {
		case R.id.rb_weixin:
			codeLayout.setVisibility(View.VISIBLE);
			shareRadioGroup.setVisibility(View.GONE);
			handler.sendEmptyMessageDelayed(102, 200);
			break;
		case R.id.rb_pengyouquanshare:
			codeLayout.setVisibility(View.VISIBLE);
			shareRadioGroup.setVisibility(View.GONE);
			handler.sendEmptyMessageDelayed(103, 200);
			break;
		case R.id.rb_qq:
			codeLayout.setVisibility(View.VISIBLE);
			shareRadioGroup.setVisibility(View.GONE);
			handler.sendEmptyMessageDelayed(100, 200);
			break;
		case R.id.rb_qqzoneshare:
			codeLayout.setVisibility(View.VISIBLE);
			shareRadioGroup.setVisibility(View.GONE);
			handler.sendEmptyMessageDelayed(101, 200);
			break;

		default:
			break;
		}

	}
}
