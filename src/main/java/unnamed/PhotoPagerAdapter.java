/*
 * Each page is built by inflating photo_layout and storing its image view on the activity. The
 * view is wrapped in a PhotoViewAttacher kept in photoCallback. ImageLoader is then asked to load
 * the URL at that position, with a PhotoLoadingListener that receives this adapter. The page count
 * follows urllist's current size, and each page's view also serves as its key object.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.CheckPhotoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages one inflated photo layout per entry in the activity's urllist and starts the image load
 * for each page.
 */
public class PhotoPagerAdapter extends PagerAdapter {
    final CheckPhotoActivity activity;
    /**
     * Overwritten by every instantiateItem call, so it refers to the progress bar of the most
     * recently created page.
     */
    ProgressBar progressBar;

    public PhotoPagerAdapter(CheckPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.urllist.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // True only when the view is the same object that instantiateItem returned for that page.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity.getApplicationContext(),
                R.layout.photo_layout, null);
        CheckPhotoActivity.setImageView(activity, (ImageView) view
                .findViewById(R.id.child_image));
        progressBar = (ProgressBar) view
                .findViewById(R.id.progress);
        container.addView(view);

        activity.photoCallback = new PhotoViewAttacher(
                CheckPhotoActivity.getImageView(activity));

        // The image view is read back from the activity, where the line above just stored this
        // page's view.
        ImageLoader.getInstance().displayImage(activity.urllist.get(position), CheckPhotoActivity.getImageView(activity),
                new PhotoLoadingListener(this));

        return view;
    }

    /**
     * Removes the page's view from the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
