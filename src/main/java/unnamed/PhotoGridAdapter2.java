/*
 * Fills a grid with images loaded from a list of URLs, sizing each image from the screen width. A
 * single image spans the full width; with more images, each cell is square. A cell is marked
 * selected only when its position equals selectedPosition.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.kulangxiaoyu.R;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PhotoGridAdapter2 extends BaseAdapter {

    /**
     * -1 matches no position, so every cell is drawn unselected while the field keeps this value.
     */
    private int selectedPosition = -1;
    private Context context;
    private int screenWidth;
    private LayoutInflater inflater;
    private List<String> imageUrls;

    public PhotoGridAdapter2(Context context, List<String> urls) {
        this.context = context;
        imageUrls = urls;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The width in pixels of the default display, read once at construction.
        screenWidth = display.getWidth();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder2 holder = null;
        if (convertView == null) {
            holder = new PhotoViewHolder2();
            convertView = inflater.inflate(R.layout.layout_grid_topic_image, null);
            holder.image = (ImageView) convertView.findViewById(R.id.img_topic);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder2) convertView.getTag();
        }

        if (position == selectedPosition) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }

        // The existing LayoutParams object is changed in place. On a 1080-pixel screen, a single
        // URL gives an image 1080 wide and 1080*7/8 = 945 high; several URLs give 945 by 945.
        // Multiplying before dividing keeps the integer truncation to one step.
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        if (imageUrls.size() == 1) {
            params.width = screenWidth;
            params.height = params.width * 7 / 8;
        } else {
            params.width = screenWidth * 7 / 8;
            params.height = params.width;
        }

        ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.image);

        return convertView;
    }

}
