/*
 * A process-wide singleton that must get a Context through init before any fetch, because
 * requestWithPrefs reads SharedPreferences from the stored context. init builds a DeviceInfo with
 * network labels as the config and creates a CacheManager. fetchAd wraps the entity in an
 * AdRequest, reads a mode integer from the preferences file and key named by its RequestInfo, and
 * starts an AsyncRequest on AsyncRequest.EXECUTOR. Impressions go out through ClickHandler for one
 * promoter or through ImpressionBuilder for a list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alimama.mobile.csdk.umupdate.models.MMEntity;
import com.alimama.mobile.csdk.umupdate.models.Promoter;

public class AdManager {
    private static AdManager instance;
    private boolean initialized = false;
    Context context;
    private ConfigHolder config;
    private CacheManager cacheManager;

    private AdManager() {
    }

    /**
     * The instance is created lazily on the first call and reused afterwards, so every caller
     * shares the initialized state set by init.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    private void requestAd(AdRequest request, AdCallback callback) {
        // The AdLoadTask is told whether the entity's H field is null or empty, and it wraps the
        // caller's callback before the request starts.
        boolean empty = TextUtils.isEmpty(request.getEntity().H);
        AdLoadTask task = new AdLoadTask(this, callback, empty, request);
        (new AsyncRequest(request, task, 1, false)).executeOnExecutor(AsyncRequest.EXECUTOR, new Void[0]);
    }

    private void dispatchRequest(AdRequest request, AdCallback callback, int mode) {
        // Mode 1 routes through an AdLoadTask; any other stored value, including the default 0,
        // hands the callback straight to the AsyncRequest with mode 0.
        if (mode == 1) {
            this.requestAd(request, callback);
        } else {
            (new AsyncRequest(request, callback, 0, false)).executeOnExecutor(AsyncRequest.EXECUTOR, new Void[0]);
        }

    }

    private void requestWithPrefs(MMEntity entity, AdCallback callback) {
        AdRequest request = new AdRequest(entity);
        RequestInfo info = request.getRequestInfo();
        SharedPreferences prefs = this.context.getSharedPreferences(info.getPrefsName(), 0);
        // When the key has never been written, mode defaults to 0, which takes the direct path in
        // dispatchRequest.
        int mode = prefs.getInt(info.getPrefsKey(), 0);
        this.dispatchRequest(request, callback, mode);
    }

    public void init(Context appContext) {
        // Only the first call does any work; later calls, even with a different context, leave the
        // stored context, config and cache unchanged.
        if (!this.initialized) {
            // Holding the application context rather than the given one keeps this long-lived
            // singleton from retaining an Activity.
            this.context = appContext.getApplicationContext();
            DeviceInfo deviceInfo = new DeviceInfo();
            DeviceDefaults defaults = new DeviceDefaults();
            defaults.anyLabel = "*";
            defaults.mobileLabel = "2G/3G";
            defaults.wifiLabel = "Wi-Fi";
            defaults.unknownLabel = "Unknown";
            deviceInfo.init(this.context, defaults);
            this.config = deviceInfo;
            this.cacheManager = new CacheManager(this.context);
            this.initialized = true;
        }

    }

    public void reportImpression(MMEntity entity, Promoter promoter) {
        ClickHandler.handleClick(promoter, entity, false, 0);
    }

    public void fetchAd(MMEntity entity, AdCallback callback) {
        entity.b();
        this.requestWithPrefs(entity, callback);
    }

    public void reportImpressions(MMEntity entity, Promoter... promoters) {
        // A null or empty promoter list is only logged, with a count of 0 for null, and nothing is
        // sent.
        if (promoters == null || promoters.length == 0) {
            StringBuilder builder = (new StringBuilder()).append("unable send impression report.[promoters=");
            int count = promoters == null ? 0 : promoters.length;
            String message = builder.append(count).append("]").toString();
            AppLog.warn(message);
            return;
        }

        (new ImpressionBuilder(entity)).setAction(0).setCategory(0).setEventType(3).setPromoters(promoters).build().send();
    }

    public ConfigHolder getConfig() {
        return this.config;
    }

    public Context getContext() {
        return this.context;
    }

    public CacheManager getCacheManager() {
        return this.cacheManager;
    }

    public boolean isInitialized() {
        return this.initialized;
    }
}
