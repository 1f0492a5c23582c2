/*
 * Shows a new image on an ImageView only after the animation attached to this listener ends. The
 * old image stays visible while the animation runs, then the given drawable replaces it, so the
 * swap cannot be seen part-way through.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.example.kulangxiaoyu.activity.RealtimeActivity;

/**
 * Sets the given image resource after the animation ends
 */
public class ImageResetAnimationListener implements Animation.AnimationListener {
    final RealtimeActivity activity;
    private final ImageView image;
    private final int resId;

    /**
     * icon is a drawable resource id, kept until onAnimationEnd runs.
     */
    public ImageResetAnimationListener(RealtimeActivity activity, ImageView imageView, int icon) {
        this.activity = activity;
        image = imageView;
        resId = icon;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once per finished animation, and again each time the listener's animation is
        // replayed.
        image.setImageResource(resId);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
