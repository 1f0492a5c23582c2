/*
 * Routes touches on a layout that stacks three charts to all three charts, and uses the touch to
 * pick which of two overlaid curves to emphasise. The touched chart is found from the y position
 * in thirds of the layout height, and the data set index under the finger is read from that chart.
 * The same index is then highlighted in dataSets1-3, while the other set is dimmed and loses
 * highlighting. A tap shorter than 300 ms turns highlighting back on for the last pair, and the
 * listener always consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.CurveActivity;
import com.example.kulangxiaoyu.views.MyLinearLayout;
import com.github.mikephil.charting.data.LineDataSet;
import com.lidroid.xutils.util.LogUtils;

public class TouchHighlightListener implements View.OnTouchListener {
    final CurveActivity activity;
    private final MyLinearLayout layout;
    private int layoutHeight;
    private long touchDownTime;
    private long touchDuration;
    private int selectedIndex;
    /**
     * The last highlighted and dimmed set of each chart, kept so a short tap can re-enable
     * highlighting on them; they stay null until a touch selects a set while two or more exist.
     */
    LineDataSet highlightedLine1, dimmedLine1;
    LineDataSet highlightedLine2, dimmedLine2;
    LineDataSet highlightedLine3, dimmedLine3;

    public TouchHighlightListener(CurveActivity activity, MyLinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
        // Starts at 0, so the first set counts as selected until a touch finds another.
        this.selectedIndex = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                touchDuration = System.currentTimeMillis() - touchDownTime;
                // A press released within 300 ms counts as a tap, e.g. down at 1000 ms and up at
                // 1250 ms gives 250; the three pairs are assigned together, so the first pair
                // stands for all.
                if (touchDuration < 300
                        && highlightedLine1 != null
                        && dimmedLine1 != null) {
                    // 恢复highlight
                    highlightedLine1.setHighlightEnabled(true);
                    dimmedLine1.setHighlightEnabled(true);
                    highlightedLine2.setHighlightEnabled(true);
                    dimmedLine2.setHighlightEnabled(true);
                    highlightedLine3.setHighlightEnabled(true);
                    dimmedLine3.setHighlightEnabled(true);
                }
                break;
        }
        // The height is read again on every event, so a relayout changes the thirds straight away.
        layoutHeight = layout.getMeasuredHeight();
        // Every event is forwarded to all three charts before the selection is worked out, so they
        // respond to the same gesture together.
        CurveActivity.getChartFirst(activity).onTouchEvent(event);
        CurveActivity.getChartSecond(activity).onTouchEvent(event);
        CurveActivity.getChartThird(activity).onTouchEvent(event);
        // With a layout height of 900, y below 300 picks chart one, y between 300 and 600 picks
        // chart two with y shifted by 300, and y above 600 picks chart three shifted by 600; a y
        // of exactly 300 or 600 matches no branch and keeps the previous index.
        if (event.getY() < layoutHeight / 3) {
            selectedIndex = CurveActivity.getChartFirst(activity).getDataSetIndexByTouchPoint(event.getX(), event.getY());
            LogUtils.i("-----------mlinechart1----------" + layoutHeight + "/" + event.getY() + "-----" + selectedIndex);
        } else if (layoutHeight / 3 < event.getY() && event.getY() < 2 * layoutHeight / 3) {
            selectedIndex = CurveActivity.getChartSecond(activity).getDataSetIndexByTouchPoint(event.getX(), event.getY() - layoutHeight / 3);
            LogUtils.i("-----------mlinechart2----------" + layoutHeight + "/" + event.getY() + "-----" + selectedIndex);
        } else if (2 * layoutHeight / 3 < event.getY()) {
            selectedIndex = CurveActivity.getChartThird(activity).getDataSetIndexByTouchPoint(event.getX(), event.getY() - 2 * layoutHeight / 3);
            LogUtils.i("-----------mlinechart3----------" + layoutHeight + "/" + event.getY() + "-----" + selectedIndex);
        }

        // Swapping colours needs at least two sets per chart, since sets 0 and 1 trade roles; -1
        // means no set was under the finger.
        if (activity.dataSets1.size() > 1 && selectedIndex != -1) {
            highlightedLine1 = activity.dataSets1.get(selectedIndex);
            highlightedLine2 = activity.dataSets2.get(selectedIndex);
            highlightedLine3 = activity.dataSets3.get(selectedIndex);
            // Selecting set 0 paints it 0xFF339966 and dims set 1 to opaque 0xFF665116 with the
            // mp_org marker; any other index is painted 0xFFFF6600 and set 0 dims to translucent
            // 0x60339966 with the mp_blue marker.
            if (selectedIndex == 0) {
                CurveActivity.getMarkerView(activity).getView().setBackgroundResource(R.drawable.mp_org);

                dimmedLine1 = activity.dataSets1.get(1);
                dimmedLine1.setColor(0xFF665116);
                dimmedLine1.setHighlightEnabled(false);
                highlightedLine1.setColor(0xFF339966);

                dimmedLine2 = activity.dataSets2.get(1);
                dimmedLine2.setColor(0xFF665116);
                dimmedLine2.setHighlightEnabled(false);
                highlightedLine2.setColor(0xFF339966);

                dimmedLine3 = activity.dataSets3.get(1);
                dimmedLine3.setColor(0xFF665116);
                dimmedLine3.setHighlightEnabled(false);
                highlightedLine3.setColor(0xFF339966);
            } else {
                CurveActivity.getMarkerView(activity).getView().setBackgroundResource(R.drawable.mp_blue);

                dimmedLine1 = activity.dataSets1.get(0);
                dimmedLine1.setColor(0x60339966);
                dimmedLine1.setHighlightEnabled(false);
                highlightedLine1.setColor(0xFFFF6600);

                dimmedLine2 = activity.dataSets2.get(0);
                dimmedLine2.setColor(0x60339966);
                dimmedLine2.setHighlightEnabled(false);
                highlightedLine2.setColor(0xFFFF6600);

                dimmedLine3 = activity.dataSets3.get(0);
                dimmedLine3.setColor(0x60339966);
                dimmedLine3.setHighlightEnabled(false);
                highlightedLine3.setColor(0xFFFF6600);
            }
        } else {
            // With a single set there is nothing to dim, so only the mp_blue marker background is
            // set when a set was hit.
            if (selectedIndex != -1)
                CurveActivity.getMarkerView(activity).getView().setBackgroundResource(R.drawable.mp_blue);
        }
        // Returning true consumes the event, so the layout's own onTouchEvent does not run and the
        // rest of the gesture keeps coming here.
        return true;
    }
}
