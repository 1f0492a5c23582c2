/*
 * Routes a click on a promoted item to one of three actions and records an impression for it.
 * handleClick clones the entity first. When the config's canOpen accepts promoter.u, it opens a
 * link or an app. Otherwise it switches on promoter.h to start a download, open the browser, or
 * show a toast for unsupported values. Each action builds an ImpressionBuilder with its own action
 * code and channel and the given location id.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alimama.mobile.csdk.umupdate.a.k;
import com.alimama.mobile.csdk.umupdate.models.MMEntity;
import com.alimama.mobile.csdk.umupdate.models.Promoter;

public class ClickHandler {
    /**
     * 启动应用下载
     * 
     * @param entity 当前广告资源对应的MMEntity数据
     * @param promoter 当前广告资源对应的推广应用
     */
    private static void runDownload(MMEntity entity, Promoter promoter, int locationId) {
        // The builder is not sent here; it is handed with the promoter to k, whose a() is then
        // called.
        ImpressionBuilder builder = new ImpressionBuilder(entity).setAction(7).setLocationId(locationId).setChannel(3)
                .setPromoters(new Promoter[]{promoter});
        k downloadTask = new k(promoter, builder);
        downloadTask.a();
    }

    /**
     * 处理点击事件
     * 
     * @param promoter 当前广告资源对应的推广应用
     * @param entity 当前广告资源对应的MMEntity数据
     */
    public static void handleClick(Promoter promoter, MMEntity entity, boolean defaultAppstore, int locationId) {
        // If clone throws CloneNotSupportedException, clonedEntity stays null, and null is what
        // the chosen handler receives.
        MMEntity clonedEntity = null;
        try {
            clonedEntity = (MMEntity) entity.clone();
        } catch (CloneNotSupportedException e) {
            // nothing to do
        }

        if (AdManager.getInstance().getConfig().canOpen(promoter.u)) {
            openLink(clonedEntity, promoter, locationId);
        } else {
            int promoType = promoter.h;
            // With defaultAppstore set, a 0 becomes 1; both values lead to runDownload below.
            if (defaultAppstore && promoType == 0) {
                promoType = 1;
            }
            switch (promoType) {
            case 0:
                runDownload(clonedEntity, promoter, locationId);
                break;
            case 1:
                runDownload(clonedEntity, promoter, locationId);
                break;
            case 2:
            case 3:
            case 4:
                openBrowser(clonedEntity, promoter, locationId);
                break;
            // Any value outside 0 to 4 gets a short toast and no impression.
            default:
                Toast.makeText(AdManager.getInstance().getContext(), "不支持该点击.", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * 打开系统默认浏览器打开链接
     */
    private static void openBrowser(MMEntity entity, Promoter promoter, int locationId) {
        new ImpressionBuilder(entity).setAction(2).setLocationId(locationId).setChannel(3)
                .setPromoters(new Promoter[]{promoter}).build().send();

        // The impression above is sent before the launch is tried. Only ActivityNotFoundException
        // is caught: when no app handles the VIEW intent, the error is logged and a toast is
        // shown.
        try {
            Uri uri = Uri.parse(promoter.q);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            AdManager.getInstance().getContext().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            AppLog.errorMessage(AppConfig.packageName, ex.toString());
            Toast.makeText(AdManager.getInstance().getContext(), "无法找到浏览器.", Toast.LENGTH_SHORT).show();
        }
    }

    private static void openLink(MMEntity entity, Promoter promoter, int locationId) {
        new ImpressionBuilder(entity).setAction(5).setLocationId(locationId)
                .setChannel(0).setPromoters(new Promoter[]{promoter}).build().send();

        // A non-empty promoter.s is opened as a URL; otherwise openApp is called with promoter.u.
        if (!TextUtils.isEmpty(promoter.s)) {
            UrlBuilder.openUrl(AdManager.getInstance().getContext(), promoter.s);
        } else {
            UrlBuilder.openApp(AdManager.getInstance().getContext(), promoter.u);
        }
    }
}
