/*
 * Click listener that forwards every click to the curve activity's goBack, passing the popup view
 * captured at construction rather than the clicked view.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.CurveActivity;

public class BackClickListener implements View.OnClickListener {
    final CurveActivity activity;
    private final View view;

    public BackClickListener(CurveActivity activity, View popView) {
        this.activity = activity;
        this.view = popView;
    }

    @Override
    public void onClick(View v) {
        activity.goBack(view);
    }
}
