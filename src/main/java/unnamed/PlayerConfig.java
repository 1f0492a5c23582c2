/*
 * Supplies the player SDK's base configuration with the app's caching and cached screens and a
 * download folder under the app directory.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.vedio.CachedActivity;
import com.example.kulangxiaoyu.vedio.CachingActivity;
import com.youku.player.YoukuPlayerBaseConfiguration;

/**
 * The video player's setup: the download screens and the download folder.
 */
public class PlayerConfig extends YoukuPlayerBaseConfiguration {
	final MyApplication app;

	public PlayerConfig(MyApplication app, Application application) {
		super(application);
		this.app = app;
	}

	@Override
	public Class<? extends Activity> getCachingActivityClass() {
		return CachingActivity.class;
	}

	@Override
	public Class<? extends Activity> getCachedActivityClass() {
		return CachedActivity.class;
	}

	@Override
	public String configDownloadPath() {
		// Plain concatenation adds no separator, so appDir must end with one; the returned path
		// always ends with "/".
		return StoragePaths.appDir + "video/";
	}
}
