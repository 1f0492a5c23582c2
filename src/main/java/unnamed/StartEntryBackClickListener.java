/*
 * Click listener that calls goBack on the StartEntry activity with the view given at construction,
 * not the clicked view passed to onClick.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.StartEntry;

public class StartEntryBackClickListener implements View.OnClickListener {
    final StartEntry activity;
    private final View view;

    public StartEntryBackClickListener(StartEntry startEntry, View backView) {
        super();
        activity = startEntry;
        this.view = backView;
    }

    @Override
    public void onClick(View v) {
        activity.goBack(view);
    }

}
