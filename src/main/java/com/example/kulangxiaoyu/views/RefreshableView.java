/*
 * Wraps a scrollable child in a vertical layout with a pull-down header that starts hidden above
 * it by a negative top margin. onInterceptTouchEvent takes over a gesture once the finger moves
 * down more than 6 px while the child at index 1 is at its top. onTouchEvent then drags the header
 * through moveHeader, and on release either shows loading and calls the refresh listener or slides
 * the header away. All header motion is the header's topMargin, set directly while dragging and
 * animated by the Scroller through computeScroll; the host calls finishRefresh to hide the header
 * again.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import java.util.Calendar;

import unnamed.AlphaListener;
import unnamed.BroadcastCallback;

public class RefreshableView extends LinearLayout {
    Calendar lastRefreshTime;
    private Context context;

    private RotateAnimation rotateAnimation;
    private BroadcastCallback refreshListener;

    private Scroller scroller;
    private View headerView;
    private LinearLayout loadingLayout;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView tipText;

    private AlphaListener alphaListener;

    /**
     * Raw screen Y of the previous event, shared by onInterceptTouchEvent and onTouchEvent so
     * offsets stay continuous after the parent takes over a gesture.
     */
    private int lastY;
    /**
     * Hidden margin of the header in px; its negation is also the header height, so at -60 a 60 px
     * header sits just above the visible area.
     */
    private int minTopMargin=-60;
    private boolean isBlocked=false;
    private boolean refreshEnabled=true;
    private boolean refreshing=false;
    /**
     * True while the arrow is in its flipped pose; keeps moveHeader from restarting a rotation on
     * every move event.
     */
    private boolean arrowFlipped =false;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    public RefreshableView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Applies one move step to the header margin, damping downward steps to 30% and upward steps
     * to 90%; from -60 a 20 px drag down gives -54. An upward step that would take the margin
     * below minTopMargin is dropped whole rather than clamped: at -54 a -10 step computes -63, so
     * the margin stays -54.
     */
    private void moveHeader(int moveTop){
        LinearLayout.LayoutParams pauseTip = (LayoutParams) headerView.getLayoutParams();

        if(moveTop>0){
           pauseTip.topMargin += moveTop*0.3F;
           headerView.setLayoutParams(pauseTip);
           headerView.invalidate();
           invalidate();
        }else{
            int res = (int) (pauseTip.topMargin+moveTop*0.9F);
            Log.i("aa",String.valueOf(res));
            if(res>=minTopMargin){
                pauseTip.topMargin= res;
                headerView.setLayoutParams(pauseTip);
                headerView.invalidate();
                invalidate();
            }
        }

        tipText.setVisibility(VISIBLE);
        arrowImage.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);

        Animation rotateAnimationTmp=AnimationUtils.loadAnimation(context,R.anim.rotating);

        rotateAnimationTmp.setFillAfter(true);
        // A margin above 0 means the whole header is showing, the same test fling2 uses to decide
        // whether release starts a refresh.
        if(pauseTip.topMargin>0){
            tipText.setText("松开可刷新");
            if(!arrowFlipped){
                arrowImage.startAnimation(rotateAnimationTmp);
                arrowFlipped =true;
            }
        }else{
            tipText.setText("下拉可刷新");
            if(arrowFlipped){
                arrowImage.startAnimation(rotateAnimation);
                arrowFlipped =false;
            }
        }

    }
    private void init() {
        lastRefreshTime=Calendar.getInstance();
        scroller=new Scroller(context);

        headerView= LayoutInflater.from(context).inflate(R.layout.refresh_header,null);
        arrowImage = (ImageView) headerView.findViewById(R.id.arrow_img);
        loadingLayout = (LinearLayout)headerView.findViewById(R.id.pb_loading);
        progressBar= (ProgressBar) headerView.findViewById(R.id.pb_progress);
        tipText = (TextView) headerView.findViewById(R.id.pull_tip_text);

        // Header height 60 px with margin -60 puts it fully above the content; the header becomes
        // child 0, which is why isAtTop looks at child 1.
        LayoutParams layoutParams=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -minTopMargin);
        layoutParams.topMargin=minTopMargin;
        layoutParams.gravity=Gravity.CENTER;
        addView(headerView, layoutParams);


        // Played when a drag falls back under the threshold and on release, turning the arrow back
        // from its flipped pose.
        rotateAnimation = new RotateAnimation(180,360,//旋转起始角度
                Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);//圆心位置，相对于自身控件大小的50%，50%
        rotateAnimation.setDuration(255);
    }

    /**
     * On release, past the threshold the header snaps fully open and refreshing begins; otherwise
     * it slides back to hidden.
     */
    private void fling2(){
       LinearLayout.LayoutParams pauseTip= (LayoutParams) headerView.getLayoutParams();
        Log.i("LILITH","fling()"+pauseTip.topMargin);
        if(pauseTip.topMargin>0){
            showLoading();

        }else{
            refresh();


        }

    }


    private void refresh(){
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();

        // Scrolls by minTopMargin from the current margin, not to it, and computeScroll clamps the
        // overshoot: from -30 the scroller runs to -90 and the margin stops at -60.
        scroller.startScroll((int)0,layoutParams.topMargin,0,minTopMargin);
        invalidate();
    }
    /**
     * A ListView counts as at top when position 0 is first and its first row lies within 3 px of
     * the list padding, or it has no rows; a ScrollView when scrollY is 0; a StaggeredGridView
     * when getFillChildTop is 0, which also sets its static reachedTop. Any other child type, or
     * no content child, gives false, so the header never opens.
     */
    private boolean isAtTop(){
        boolean ret=false;
        if(getChildCount()>1){
            View view=getChildAt(1);
            if(view instanceof ListView){
                View c=((ListView) view).getChildAt(0);

                // 列表为空时没有子项，视为已在顶部
                if((c==null||Math.abs(c.getTop()-((ListView) view).getListPaddingTop())<3)&&((ListView) view).getFirstVisiblePosition()==0){
                    ret=true;
                }

            }else if(view instanceof ScrollView){
                ret=((ScrollView)view).getScrollY()==0;

            }else if(view instanceof StaggeredGridView){
                int top=((StaggeredGridView) view).getFillChildTop();
                if(top==0){
                    StaggeredGridView.reachedTop=true;
                    ret=true;
                }

            }
        }
        return ret;
    }
    /**
     * Public, so the host can also start a refresh from code. Scrolls the margin from its current
     * value to 0, showing the full header with the loading layout in place of arrow and tip; the
     * listener is called and refreshing set only when a listener is present.
     */
    public void showLoading(){
        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        int topMargin=layoutParams.topMargin;
        loadingLayout.setVisibility(VISIBLE);
        arrowImage.setVisibility(GONE);
        tipText.setVisibility(GONE);

        int distance=0-topMargin;
        scroller.startScroll((int)0,topMargin,0,distance);
        invalidate();

        if(refreshListener!=null){
            this.refreshListener.onRefresh(this);
            refreshing=true;
        }
    }
    /**
     * From a margin of 0 after showLoading, the scroll of minTopMargin ends at -60, hiding the
     * header.
     */
    public void finishRefresh(){
        Log.i("LILITH","执行了=====finishRefresh");

        LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
        int topMargin=layoutParams.topMargin;
        scroller.startScroll((int)0,topMargin,0,minTopMargin);
        arrowImage.setVisibility(VISIBLE);
        invalidate();

        refreshing=false;
        lastRefreshTime=Calendar.getInstance();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int speedY=scroller.getCurrY();
            LayoutParams pauseTip = (LayoutParams) headerView.getLayoutParams();
            pauseTip.topMargin=Math.max(speedY,minTopMargin);
            headerView.setLayoutParams(pauseTip);
            headerView.invalidate();
            invalidate();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int eventCode=e.getAction();
        int speedY=(int)e.getRawY();
        switch (eventCode){
            case MotionEvent.ACTION_DOWN:
                lastY =speedY;
                break;
            case MotionEvent.ACTION_MOVE:
                int yOffset=speedY-lastY;

                lastY =speedY;
                if(yOffset>6&&isAtTop()){
                    return true;
                }
                break;

        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int speedY=(int)e.getRawY();
        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastY =speedY;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("LILITH","ACTION_MOVE");
                int yOffset=speedY-lastY;
                // With isBlocked false every move reaches moveHeader; when it is true only
                // downward steps of 0 to 5 px do.
                if((yOffset<6&&yOffset>-1)||(!isBlocked)){
                    moveHeader(yOffset);
                }
                lastY=speedY;
                break;
            case MotionEvent.ACTION_UP:
                Log.i("LILITH","ACTION_UP");
                // Turns the arrow back and resets the flip state before fling2 chooses between
                // loading and hiding.
                arrowImage.startAnimation(rotateAnimation);
                arrowFlipped =false;
                arrowImage.setVisibility(GONE);
                fling2();
                break;
        }
        return true;

    }

    public void setAlphaListener(AlphaListener alphaListener) {
        this.alphaListener = alphaListener;
    }


    public void setRefreshEnabled(boolean enabled){refreshEnabled =enabled;}
    public void setRefreshListener(BroadcastCallback listener){
        this.refreshListener = listener;
    }


}
