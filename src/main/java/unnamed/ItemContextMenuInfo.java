/*
 * Carries the long-pressed item's view, adapter position and item id, so context-menu code can
 * read them as ContextMenuInfo.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

public class ItemContextMenuInfo implements ContextMenu.ContextMenuInfo {

    public ItemContextMenuInfo(View targetView, int position, long id) {
        this.view = targetView;
        this.position = position;
        this.itemId = id;
    }

    public View view;
    public int position;
    public long itemId;

}
