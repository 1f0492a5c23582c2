/*
 * Extends a ListView with a pull-to-refresh header and a load-more footer, each hidden by a
 * negative top padding equal to its measured height. onTouchEvent moves the header padding with
 * the finger and steps state from 0 (pull) to 1 (release) to 2 (refreshing), calling onRefresh on
 * release. onScrollStateChanged shows the footer when the end is reached and calls
 * onRefreshFinished. Both header and footer stay shown until resetRefresh hides them. Delayed
 * messages go to a RefreshListViewHandler built with this view, and the ImageLoader singleton is
 * paused during flings.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.lidroid.xutils.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.RefreshCallback;
import unnamed.RefreshListViewHandler;
import unnamed.ResourceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {


    /**
     * Static, so every instance shares it. It is set once a drag moves more than 20 px, and this
     * class only ever sets it to true.
     */
    public static boolean moved=false;//下拉刷新是否滑动的标识
    public static boolean loadingFlag=false;

    private View headerView;
    private LinearLayout headerContainer;
    private RelativeLayout headerContent;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView statusText;
    private TextView timeText;

    private int headerHeight;
    /**
     * Starts at -1, so the header cannot be pulled until onScroll has reported position 0.
     */
    private int firstVisible = -1;// 第一个可见条目
    private int downY = -1;// 当前Y轴

    private int state = 0;// 当前状态: 0 下拉刷新, 1 松开刷新, 2 正在刷新
    private RotateAnimation rotateUp;
    private RotateAnimation rotateDown;
    private RefreshCallback refreshListener;

    private View footerView;
    private int footerHeight;
    private boolean footerLoading = false;
    /**
     * Receives message 1 shortly after each finger lift, and message 0 two seconds after the
     * footer appears.
     */
    private Handler handler = new RefreshListViewHandler(this);

    private boolean noFooter = false;


    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
        // noFooter is still false here, because its initializer runs before the constructor body,
        // so the footer is always added. A later setNoFooter only turns off the load-more trigger
        // and the footer reset.
        if (!isNoFooter()) {
            addFooter();
        }
        setOnScrollListener(this);
    }


    public RefreshListView(Context context) {
        super(context);
        initHeader();
        if (!isNoFooter()) {
            addFooter();
        }
        setOnScrollListener(this);

    }

    // 增加页脚

    private void addFooter() {
        footerView = View.inflate(getContext(), R.layout.refresh_footer, null);
        // measure(0, 0) passes an UNSPECIFIED spec, giving the footer's natural height before
        // layout. A negative padding of that height then hides it.
        footerView.measure(0, 0);
        footerHeight = footerView.getMeasuredHeight();
        footerView.setPadding(0, -footerHeight, 0, 0);
        addFooterView(footerView);
    }

    private void initHeader() {
        headerView = View.inflate(getContext(), R.layout.refresh_header, null);
        headerContainer = (LinearLayout) headerView
                .findViewById(R.id.refresh_header_container);
        headerContent = (RelativeLayout) headerView
                .findViewById(R.id.refresh_header_content);
        arrowImage = (ImageView) headerView
                .findViewById(R.id.refresh_header_arrow);
        progressBar = (ProgressBar) headerView
                .findViewById(R.id.refresh_header_progressbar);
        statusText = (TextView) headerView
                .findViewById(R.id.refresh_header_status);
        timeText = (TextView) headerView.findViewById(R.id.refresh_header_time);

        // Only headerContent is padded, so headerHeight is how far the finger must pull before
        // state can reach 1.
        headerContent.measure(0, 0);
        headerHeight = headerContent.getMeasuredHeight();
        headerContent.setPadding(0, -headerHeight, 0, 0);
        addHeaderView(headerView);

        initAnimations();
    }

    private void updateHeaderState() {
        // Case 1 flips the arrow up and case 0 flips it back. Case 2 swaps the arrow for the
        // progress bar and stamps the time from getDate.
        switch (state) {
            case 1:
                arrowImage.startAnimation(rotateUp);
                statusText.setText(ResourceUtils.getStringById(getContext(), R.string.RELEASE_TO_RECOMPOSE1));
                break;
            case 0:
                arrowImage.startAnimation(rotateDown);
                statusText.setText(ResourceUtils.getStringById(getContext(), R.string.DOWNLOAD_RECOMPOSE));
                break;
            case 2:
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                statusText.setText(ResourceUtils.getStringById(getContext(), R.string.RECOMPOSE_ING));
                timeText.setText(getDate());
                break;
        }
    }

    private void initAnimations() {
        // Both animations turn around the arrow's centre and keep their final angle. rotateDown
        // continues from -180 to -360, leaving the arrow at its starting angle.
        rotateUp = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(500);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, -360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(500);
        rotateDown.setFillAfter(true);
    }

    public boolean isNoFooter() {
        return noFooter;
    }


    public void resetRefresh() {

        // Only ends a refresh that is running: the header is hidden, the arrow replaces the
        // progress bar, and state returns to 0 so the next pull works.
        if (state == 2) {
            LogUtils.i("------------------------------" + "IS_REFRESH");
            statusText.setText("下拉刷新");
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            headerContent.setPadding(0, -headerHeight, 0, 0);
            state = 0;
        }//header

        // Clearing footerLoading lets onScrollStateChanged show the footer again when the end is
        // next reached.
        if (footerLoading&&!isNoFooter()) {

            LogUtils.i("------------------------------" + "isLoading");
            footerView.setPadding(0, -footerHeight, 0, 0);
            footerLoading = false;

        }//footer

    }

    public String getDate() {
        Date date = new Date();
        // Formats the current time in the default time zone; it is shown under the header when a
        // refresh starts.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Records the first visible position for onTouchEvent, which only pulls the header while
        // it is 0.
        this.firstVisible = firstVisibleItem;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Image loading is paused only while flinging, and resumed when the list settles
                // or follows the finger.
                ImageLoader.getInstance().resume();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                ImageLoader.getInstance().resume();
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                ImageLoader.getInstance().pause();
                break;
        }//滑动的事件
        //加载更多的
        if ((getLastVisiblePosition() == (getAdapter().getCount() - 1)
                && !footerLoading&&!isNoFooter())) {
            LogUtils.i("viewFooter.setPadding(0, 0, 0, 0);");
            footerView.setPadding(0, 0, 0, 0);
            footerLoading = true;
            if (null != refreshListener) {
                refreshListener.onRefreshFinished();
            }
            handler.sendEmptyMessageDelayed(0, 2000);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Message 1 is sent 100 ms after every lift, whatever the state.
                handler.sendEmptyMessageDelayed(1, 100);
                // Releasing past the threshold starts a refresh and leaves the header fully shown.
                // Releasing short of it hides the header, and during state 2 the padding is left
                // alone.
                if (state == 1) {
                    state = 2;
                    updateHeaderState();
                    if (null != refreshListener) {
                        refreshListener.onRefresh();
                    }
                    headerContent.setPadding(0, 0, 0, 0);
                } else if (state == 0) {
                    headerContent.setPadding(0, -headerHeight, 0, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers a MOVE with no DOWN recorded before it, taking this point as the start.
                if (downY == -1) {
                    downY = (int) ev.getY();
                }
                if (state != 2) {
                    int moveY = (int) ev.getY();
                    // Header padding follows the drag. With headerHeight 100, downY 200 and moveY
                    // 350 the raw value is 50. Past 0 it is cut to a fifth, giving 10, so the
                    // header stretches slowly once fully shown.
                    int padding = (int) (-headerHeight + moveY - downY);
                    if (padding > 0) {
                        padding *= 0.2;
                    }
                    if (Math.abs(moveY - downY) > 20) {//手指上下滑动的距离
                        moved = true;
                    }

                    int[] appLocation = new int[2];
                    this.getLocationOnScreen(appLocation);
                    int xOnApp = appLocation[1];//当前view的位置   顶部位置

                    // Acts only at the top of the list with some header showing, and then consumes
                    // the event so the list does not scroll. Padding above 0 moves state 0 to 1,
                    // and below 0 moves 1 back to 0.
                    if (padding > -headerHeight && firstVisible == 0) {
                        if (padding > 0 && state == 0) {
                            state = 1;
                            updateHeaderState();
                        }
                        if (padding < 0 && state == 1) {
                            state = 0;
                            updateHeaderState();
                        }
                        LogUtils.i(padding + "");
                        headerContent.setPadding(0, padding, 0, 0);
                        return true;
                    }


                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setNoFooter(boolean noFooter) {
        this.noFooter = noFooter;
    }

    /**
     * Both onRefresh and onRefreshFinished are called on this listener. With none set, both calls
     * are skipped.
     */
    public void setonRefreshListener(RefreshCallback listener) {
        this.refreshListener = listener;
    }

}
