/*
 * Builds the share screen. onCreateView inflates the layout into rootView, and onActivityCreated
 * must run after it: it registers the fragment with MainActivity as its StatsController, finds the
 * tab group, pager and buttons, attaches a MyPageAdapter and themes the background from the
 * application's mapType. Listener classes outside the file reach the private views and the popup
 * through static accessors that take the fragment as an explicit argument. refresh forwards to the
 * adapter once it exists. onResume and onPause bracket the page for MobclickAgent analytics.
 */
package com.example.kulangxiaoyu.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.adapter.MyPageAdapter;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.guestBean;
import com.example.kulangxiaoyu.views.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AchieveShareClickListener;
import unnamed.AchieveTabCheckListener;
import unnamed.AchieveTouchListener;
import unnamed.StatsController;
import unnamed.StyleUtils;

/**
 * @ 分享页面
 * */
public class AchieveFragment extends BaseFragment implements StatsController {
    /**
     * Inflated in onCreateView and read throughout onActivityCreated, so every view lookup depends
     * on onCreateView having run first.
     */
    private View rootView;
    //分享背景图
    private LinearLayout bgLayout;
    private RadioGroup tabGroup;
    private MyViewPager viewPager;
    private MyPageAdapter pageAdapter;
    private ImageButton shareButton;
    private View sharePanel;
    private RelativeLayout shareLayout;

    /**
     * Replaced by a new instance on each showPopup call; getPopupWindow returns the latest one, or
     * null before the first popup is shown.
     */
    private PopupWindow popupWindow;

    List<String> titles = new ArrayList<String>();
    List<guestBean> guests = new ArrayList<guestBean>();
    List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    /**
     * @计步 计时 切换事件
     * */
    RadioGroup.OnCheckedChangeListener checkListener = new AchieveTabCheckListener(this);

    /**
     * @return 标题控件
     * */
    public static RadioGroup getTabGroup(AchieveFragment self) {
        return self.tabGroup;
    }

    /**
     * @弹出拍照--相机
     * */
    private void showPopup(View anchor) {
        // Inflated with the application context rather than the activity, then wrapped in a
        // full-screen popup whose final true argument makes it focusable.
        View contentView = View.inflate(getActivity().getApplicationContext(),
                R.layout.fragment_share_pop_camera, null);
        popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new AchieveTouchListener(this));
        // Setting a background drawable, even an empty one, is the usual way to make a PopupWindow
        // react to outside touches and the back key; touches reach the AchieveTouchListener
        // interceptor first.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /**
     * Static wrapper that takes the fragment explicitly, so listener classes outside the file can
     * open the private popup.
     */
    public static void showPopupFor(AchieveFragment self, View anchor) {
        self.showPopup(anchor);
    }

    @Override
    public void onThemeChanged() {

    }

    /**
     * After a sync, the leaderboard is requested again.
     */
    @Override
    public void refresh() {
        // pageAdapter is only assigned in onActivityCreated, so a refresh that arrives earlier
        // does nothing instead of throwing.
        if (pageAdapter != null) {
            pageAdapter.onRefresh();
        }
    }

    /**
     * @返回 ViewPager
     * */
    public static MyViewPager getViewPager(AchieveFragment self){
        return self.viewPager;
    }

    /**
     *@获取弹出框
     * */
    public static PopupWindow getPopupWindow(AchieveFragment self){
        return self.popupWindow;
    }

    //设置背景图片
    public void applyBackground() {

        // Three cases. KU uses a fixed drawable. M5 uses a drawable looked up by name, here
        // "bg_m5". Any other type colours both shareLayout and bgLayout from a resource named
        // "activity_shareheath_share_" plus the lower-cased type; for example, M1 gives
        // "activity_shareheath_share_m1". contentEquals compares with exact case.
        if (MyApplication.getInstance().mapType.contentEquals("KU")) {

            bgLayout.setBackgroundResource(R.drawable.share_bg2);
        } else {
            if (MyApplication.getInstance().mapType.contentEquals("M5")) {

                StyleUtils.setViewBackground(getActivity(), "bg_"
                        + MyApplication.getInstance().mapType.toLowerCase(), bgLayout);

            } else {

                StyleUtils
                        .setBackgroundColorById(getActivity(),
                                "activity_shareheath_share_"
                                        + MyApplication.getInstance().mapType.toLowerCase(),
                                shareLayout);

                StyleUtils
                        .setBackgroundColorById(getActivity(),
                                "activity_shareheath_share_"
                                        + MyApplication.getInstance().mapType.toLowerCase(),
                                bgLayout);

            }

        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 让activity拿到fragment的控制工具
        ((MainActivity) getActivity()).setStatsController(this);

        shareLayout = (RelativeLayout) rootView.findViewById(R.id.share_shareheath_relamain);

        bgLayout = (LinearLayout) rootView.findViewById(R.id.ll_share_health_back);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_shareheath_tab);

        RadioButton rbStep = (RadioButton) rootView.findViewById(R.id.rb_shareheath_steps);

        RadioButton rbTime = (RadioButton) rootView.findViewById(R.id.rb_shareheath_time);

        sharePanel = rootView.findViewById(R.id.view_shareheath);
        shareButton = (ImageButton) rootView.findViewById(R.id.img_btn_info_share);
        // The listener is attached before rbTime is checked below, so that initial check goes
        // through checkListener like any user change.
        tabGroup.setOnCheckedChangeListener(checkListener);
        viewPager = (MyViewPager) rootView.findViewById(R.id.share_view_pager);
        pageAdapter = new MyPageAdapter(getActivity());
        viewPager.setAdapter(pageAdapter);


        // applyBackground uses bgLayout and shareLayout, so it has to follow the findViewById
        // calls above.
        applyBackground();
        rbTime.setChecked(true);

        //titlebar中的选择吧
        ImageButton changbgBtn=(ImageButton)rootView.findViewById(R.id.img_bg_change);

        changbgBtn.setOnClickListener(new AchieveShareClickListener(this));
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_share, null, false);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume, or the analytics will
        // not pair the two calls.
        MobclickAgent.onPageEnd("AchieveFragmentScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AchieveFragmentScreen"); // 统计页面
    }
}
