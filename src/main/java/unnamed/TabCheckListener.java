/*
 * On click, switches the main screen's tab group to the analysis tab through the page adapter's
 * context.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.adapter.MyPageAdapter;

public class TabCheckListener implements View.OnClickListener {
    MyPageAdapter pageAdapter;

    public TabCheckListener(MyPageAdapter adapter) {
        pageAdapter = adapter;
    }

    /**
     * Needs the adapter's context to be a MainActivity; any other context makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) pageAdapter.context).tabGroup.check(R.id.rb_analysis);
    }

}
