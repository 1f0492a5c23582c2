/*
 * Posted by BitmapLoadTask to the loader's handler, it passes the task's bitmap, which may be
 * null, to ImageLoader2.setBitmap with the view and url on that handler's thread.
 */
package unnamed;

import android.widget.ImageView;

class BitmapDisplayTask implements Runnable {
    private final ImageView imageView;
    final BitmapLoadTask task;
    private final String url;

    BitmapDisplayTask(BitmapLoadTask task, ImageView imageView, String url) {
        this.task = task;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void run() {
        this.task.loader.setBitmap(this.imageView, this.task.bitmap, this.url);
    }
}
