/*
 * Shows a list of image URLs as square cells loaded by ImageLoader. tintImage shifts an image's
 * colours for press feedback and is driven by the shared ImageTouchListener exposed as
 * touchListener. getView does not attach that listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.kulangxiaoyu.R;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageAdapter extends BaseAdapter {

    /**
     * One listener instance is shared by every cell it is set on.
     */
    public View.OnTouchListener touchListener = new ImageTouchListener(this);
    List<String> items;
    private LayoutInflater inflater;
    /**
     * Edge length in pixels, applied to both the width and the height of each cell's image.
     */
    private int imageSize;
    public ImageAdapter(List<String> urls, Context context, int sizeInPix) {
        this.items = urls;
        inflater = LayoutInflater.from(context);
        this.imageSize = sizeInPix;
    }

    public String getItemUrl(int position) {
        return items.get(position);
    }

    /**
     * Adds changeLevel to the red, green and blue channels and leaves alpha as it is. With -80, a
     * red value of 200 becomes 120, and results below 0 clamp to 0. A changeLevel of 0 gives the
     * identity matrix, which removes the tint.
     */
    public void tintImage(ImageView image,int changeLevel) {
        //最终的颜色是由R,G,B和Alpha通过特定的算法合成的,这里使用ColorMatrix来表现这种算法
        //ColorMatrix是一个4*5的矩阵，这样一个矩阵可以用来进行颜色的合成变化
        ColorMatrix cMatrix = new ColorMatrix();

        cMatrix.set(new float[]{1,0,0,0, changeLevel,
                0,1,0,0,changeLevel,
                0,0,1,0,changeLevel,
                0,0,0,1, 0});

        //通过ColorMatrixColorFilter将一个ColorMatrix应用到一个View上
        image.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }
    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemUrl(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageViewHolder holder;
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.kl_image_item, parent,
                    false);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.kl_iv_image_item);
            // The existing layout params are changed in place before the cell is attached, so the
            // square size takes effect on first layout. Recycled cells keep that size.
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;

            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        String url= getItemUrl(position);
        // Loading is handed to ImageLoader.getInstance(); the recycled ImageView is passed as the target, so the
        // loader must handle cells reused for a new URL.
        ImageLoader.getInstance().displayImage(url, holder.image);

        return convertView;
    }

}
