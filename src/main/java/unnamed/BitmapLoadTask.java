/*
 * A background thread that gets an image for an ImageView. It decodes the local file when url
 * equals localPath, and otherwise or on failure decodes remoteUrl through the loader. It caches
 * any non-null result and posts a BitmapDisplayTask to the loader's handler so the view is updated
 * there.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class BitmapLoadTask extends Thread {
    private final String url;
    private final String localPath;
    private final String remoteUrl;
    private final boolean rounded;
    private final ImageView imageView;
    Bitmap bitmap;
    final ImageLoader2 loader;

    BitmapLoadTask(ImageLoader2 loader, String url, String localPath, String remoteUrl, boolean rounded, ImageView imageView) {
        this.loader = loader;
        this.url = url;
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
        this.rounded = rounded;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // decodeFile returns null when the file can't be decoded, which falls through to the
            // remote decode below.
            if (this.url != null && this.url.equals(this.localPath)) {
                this.bitmap = BitmapFactory.decodeFile(this.url);
            }

            if (this.bitmap == null) {
                this.bitmap = this.loader.decodeSampled(this.remoteUrl, this.rounded);
            }
        } catch (Exception ignored) {
        }

        if (this.bitmap != null) {
            String keyString = this.url;
            // Rounded bitmaps are cached under the url with 256 appended twice, so "a.png" becomes
            // "a.png256256" and stays apart from the plain entry.
            if (this.rounded) {
                StringBuilder sb = new StringBuilder(String.valueOf(this.url));
                sb.append(256);
                sb.append(256);
                keyString = sb.toString();
            }
            this.loader.putBitmap(keyString, this.bitmap);
        }

        // The display task is posted even when no bitmap was decoded.
        this.loader.handler.post(new BitmapDisplayTask(this, this.imageView, this.url));
    }
}
