/*
 * Shows a three-page ViewPager backed by AthleticsAdapter, with a matching row of tab labels and
 * indicator views. onCreateView inflates the layout and finds every view; onActivityCreated needs
 * those views to wire the click and page listeners, set the adapter and theme the background. Tab
 * clicks move the pager, and onPageSelected repaints the tabs, so labels and pages stay in step
 * whichever one the user touches. startShare packs the pager position, the adapter's current tab
 * and that page's bean into an Intent for AthleticsShare.
 */
package com.example.kulangxiaoyu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.AthleticsShare;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.adapter.AthleticsAdapter;
import com.example.kulangxiaoyu.app.MyApplication;

import unnamed.FragmentCallback;
import unnamed.StyleUtils;

/**
 * @运动日志 运作方向
 * */
public class AthleticsFragment extends BaseFragment implements
        OnPageChangeListener, OnClickListener, FragmentCallback {
    private LinearLayout bgLayout;
    private ViewPager pager;
    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;
    private View indicatorOne;
    private View indicatorTwo;
    private View indicatorThree;

    private AthleticsAdapter adapter;
    /**
     * Last position reported by onPageSelected; 0 until the first page change.
     */
    private int currentPage = 0;
    /**
     * Overwritten on every startShare call just before being sent as the "currentPager" extra;
     * currentFrag below works the same way for "currentFrag".
     */
    private int currentPager = 0;
    private int currentFrag = 0;

    /**
     * Assigned in onActivityCreated. applyBackground passes it to StyleUtils, so styling cannot
     * happen any earlier.
     */
    private Context context;

    private int getAdapterCurrent() {
        // Needs onActivityCreated to have created the adapter; before that, adapter is null and
        // this throws.
        return adapter.getCurrentTab();
    }

    /**
     * @活动分享界面
     * */
    public void startShare() {
        Intent intent = new Intent(getActivity(), AthleticsShare.class);
        // The pager position picks the bean for "myInfo": 0 takes getNumberMyBean, 1
        // getCaloriMyBean, 2 getTimeMyBean, and any other position sends the Bundle without
        // myInfo.
        currentFrag = pager.getCurrentItem();
        intent.putExtra("currentFrag", currentFrag);
        // The adapter's own current tab is distinct from the pager position and travels as a
        // separate int extra.
        currentPager = getAdapterCurrent();
        intent.putExtra("currentPager", currentPager);
        // 类似于C#中的结构体，用来多个属性的传递
        Bundle bundle = new Bundle();
        if (currentFrag == 0) {
            bundle.putSerializable("myInfo", adapter.getNumberMyBean());
        } else if (currentFrag == 1) {
            bundle.putSerializable("myInfo", adapter.getCaloriMyBean());
        } else if (currentFrag == 2) {
            bundle.putSerializable("myInfo", adapter.getTimeMyBean());
        }
        // Copies the Bundle's entries into the Intent alongside the two int extras already put.
        intent.putExtras(bundle);
        startActivity(intent);

    }

    //设置背景图片
    public void applyBackground() {
        // Only M5, M1, M4 and KU are handled; any other mapType keeps the layout's default look.
        // Each of the four sets a background named "bg_" plus the lower-cased type, for example
        // "bg_m4". M1, M4 and KU also call setTextColor2 with a name beginning
        // "select_athletic_text_color_".
        if (MyApplication.getInstance().mapType.contentEquals("M5")) {

            StyleUtils.setViewBackground(context, "bg_"+MyApplication.getInstance().mapType.toLowerCase(), bgLayout);

        }
        else if(MyApplication.getInstance().mapType.contentEquals("M1"))
        {

            StyleUtils.setViewBackground(context, "bg_"+MyApplication.getInstance().mapType.toLowerCase(), bgLayout);

            StyleUtils.setTextColor2(context, "select_athletic_text_color_" + MyApplication.getInstance().mapType.toLowerCase(), bgLayout);

        }
        else if(MyApplication.getInstance().mapType.contentEquals("M4"))
        {


            StyleUtils.setViewBackground(context, "bg_"+MyApplication.getInstance().mapType.toLowerCase(), bgLayout);

            StyleUtils.setTextColor2(context, "select_athletic_text_color_" + MyApplication.getInstance().mapType.toLowerCase(), bgLayout);

        }
        else if(MyApplication.getInstance().mapType.contentEquals("KU"))
        {


            StyleUtils.setViewBackground(context, "bg_"+MyApplication.getInstance().mapType.toLowerCase(), bgLayout);

            StyleUtils.setTextColor2(context, "select_athletic_text_color_", bgLayout);

        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires MainActivity as host; hosting this fragment anywhere else throws
        // ClassCastException.
        context = (MainActivity) getActivity();
        // Tab one starts selected to match the indicator state set in onCreateView and the first
        // page shown below.
        tabOne.setSelected(true);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        adapter = new AthleticsAdapter(getActivity());
        pager.setAdapter(adapter);
        // setOnPageChangeListener keeps one listener, so this fragment becomes the pager's only
        // page listener.
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(0, true);

        applyBackground();
    }

    @Override
    public void onClick(View v) {
        // Each case selects one label, shows only its indicator and moves the pager to the same
        // index. For example, the second tab gives index 1. The resulting page change then applies
        // the same tab state again through onPageSelected.
        switch (v.getId()) {
            case R.id.tv_athletics_tabone:
                tabOne.setSelected(true);
                tabTwo.setSelected(false);
                tabThree.setSelected(false);
                indicatorOne.setVisibility(View.VISIBLE);
                indicatorTwo.setVisibility(View.INVISIBLE);
                indicatorThree.setVisibility(View.INVISIBLE);
                pager.setCurrentItem(0, true);
                break;
            case R.id.tv_athletics_tabtwo:
                tabOne.setSelected(false);
                tabTwo.setSelected(true);
                tabThree.setSelected(false);
                indicatorOne.setVisibility(View.INVISIBLE);
                indicatorTwo.setVisibility(View.VISIBLE);
                indicatorThree.setVisibility(View.INVISIBLE);
                pager.setCurrentItem(1, true);
                break;
            case R.id.tv_athletics_tabthree:
                tabOne.setSelected(false);
                tabTwo.setSelected(false);
                tabThree.setSelected(true);
                indicatorOne.setVisibility(View.INVISIBLE);
                indicatorTwo.setVisibility(View.INVISIBLE);
                indicatorThree.setVisibility(View.VISIBLE);
                pager.setCurrentItem(2, true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent. All view fields are assigned here, before onActivityCreated
        // and the listeners use them.
        View view = View.inflate(getActivity(), R.layout.fragment_athletics,
                null);
        tabOne = (TextView) view.findViewById(R.id.tv_athletics_tabone);
        tabTwo = (TextView) view.findViewById(R.id.tv_athletics_tabtwo);
        tabThree = (TextView) view.findViewById(R.id.tv_athletics_tabthree);
        pager = (ViewPager) view.findViewById(R.id.vp_athletics);
        indicatorOne = (View) view.findViewById(R.id.v_indicator_one);
        indicatorTwo = (View) view.findViewById(R.id.v_indicator_two);
        indicatorThree= (View) view.findViewById(R.id.v_indicator_three);
        // Only the first indicator is visible at the start, matching the first page.
        indicatorOne.setVisibility(View.VISIBLE);
        indicatorTwo.setVisibility(View.INVISIBLE);
        indicatorThree.setVisibility(View.INVISIBLE);
        // This is the view that applyBackground styles.
        bgLayout= (LinearLayout) view.findViewById(R.id.ll_athletics_indicator);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 回调函数
     */

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Required by OnPageChangeListener; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors the cases in onClick so that swipes update the tabs exactly as clicks do;
        // positions outside 0 to 2 change nothing.
        this.currentPage = position;
        switch (this.currentPage) {
            case 0:
                tabOne.setSelected(true);
                tabTwo.setSelected(false);
                tabThree.setSelected(false);
                indicatorOne.setVisibility(View.VISIBLE);
                indicatorTwo.setVisibility(View.INVISIBLE);
                indicatorThree.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tabOne.setSelected(false);
                tabTwo.setSelected(true);
                tabThree.setSelected(false);
                indicatorOne.setVisibility(View.INVISIBLE);
                indicatorTwo.setVisibility(View.VISIBLE);
                indicatorThree.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tabOne.setSelected(false);
                tabTwo.setSelected(false);
                tabThree.setSelected(true);
                indicatorOne.setVisibility(View.INVISIBLE);
                indicatorTwo.setVisibility(View.INVISIBLE);
                indicatorThree.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

    }

}
