/*
 * Makes the recommended-topic WebView open every link inside itself rather than passing it to
 * another app.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.kulangxiaoyu.activity.RecommentTopWeb;

public class RecommendWebViewClient extends WebViewClient {

	final RecommentTopWeb web;

	public RecommendWebViewClient(RecommentTopWeb web) {

		this.web = web;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells WebView that the app handled the URL; the loadUrl call above is
		// what loads it.
		return true;
	}
}
