/*
 * Keeps views that were removed from a WheelView's layout for reuse, in two lazily created queues.
 * Views for item indices that exist, or for any index on a cyclic wheel, go to visibleViews. Views
 * for indices outside the item range on a non-cyclic wheel go to cachedViews. Both poll methods
 * take from the front and return null when the queue is empty.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.example.kulangxiaoyu.views.WheelView;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {
	
    private WheelView wheelView;
    
    private List<View> cachedViews;
    private List<View> visibleViews;
    
    public WheelRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }
    
    private View pollFirst(List<View> strings) {
        View result = null;
        if (strings != null && strings.size() > 0) {
            result = strings.get(0);
            strings.remove(0);
        }
        return result;
    }
 
    private List<View> appendView(View view, List<View> strings) {
        if (strings == null) strings = new LinkedList<View>();
        strings.add(view);
        return strings;
    }
    
    private void recycleView(View view, int index) {
        int count = wheelView.getViewAdapter().getItemsCount();
 
        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
            cachedViews = appendView(view, cachedViews);
        } else {
            // On a cyclic wheel a negative index wraps around. For example, -2 with 5 items
            // becomes 3.
            while (index < 0) {
                index = count + index;
            }
            index %= count;
            visibleViews = appendView(view, visibleViews);
        }
    }
    
    /**
     * Walks the children alongside item indices, starting at firstItem, and removes those outside
     * range. i only advances when a child is kept, because a removal shifts the next child into
     * slot i. Each removal at slot 0 moves firstItem forward. For example, firstItem 3, range 5 to
     * 7 and children for 3, 4 and 5 return 5.
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range) {
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount();) {
            if (!range.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                if (i == 0) firstItem++;
            } else i++;
            index++;
        }
        return firstItem;
    }
    
    public View pollVisibleView() {
        return pollFirst(visibleViews);
    }
 
    public View pollCachedView() {
        return pollFirst(cachedViews);
    }
    
    /**
     * Both queues are emptied but kept, so later recycling reuses the same lists.
     */
    public void clearAll() {
        if (visibleViews != null) visibleViews.clear();
        if (cachedViews != null) cachedViews.clear();
    }
    
}
