/*
 * Click listener that opens the main activity's share menu through MainActivity.showShareMenu,
 * using the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.MainActivity;

public class ActionClickListener implements View.OnClickListener {
    final MainActivity activity;

    public ActionClickListener(MainActivity person) {
        activity = person;
    }

    @Override
    public void onClick(View v) {
        MainActivity.showShareMenu(activity);
    }
}
