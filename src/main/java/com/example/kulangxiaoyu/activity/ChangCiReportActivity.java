/*
 * Shows a two-page report for a ChangCiData object passed by the caller, with a dot indicator per
 * page and optional theming from the application's mapType. onCreate reads the intent extras,
 * styles the views, builds the two dots and attaches a pager adapter and page-change listener. A
 * shake listener is started in onResume and stopped in onPause and onStop. openShareActivity
 * forwards the same data, timestamp and the adapter's selected sport type to ChangCiShareActivity.
 * Static accessors let helper listeners read and change the current page, dots and vibrator.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShakeListener;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.adapter.ChangCiPagerAdapter;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.ChangCiData;
import com.umeng.analytics.MobclickAgent;

import unnamed.ReportPageChangeListener;
import unnamed.ReportShakeListener;
import unnamed.StyleUtils;

public class ChangCiReportActivity extends Activity implements View.OnClickListener {

    /**
     * Index into dots for the shown page; starts at 0 and is changed through setCurrentPage.
     */
    private int currentPage;

    private ViewPager viewPager;

    private ChangCiPagerAdapter pagerAdapter;

    private ChangCiData changCiData;
    /**
     * 摇一摇功能
     */
    public ShakeListener shakeListener = null;

    private Vibrator vibrator;

    /**
     * Lower-cased mapType; the value "ku" keeps the layout's default styling.
     */
    private String themeName;

    private Context context;

    private MyApplication app;

    private RelativeLayout headLayout;

    private RelativeLayout bgLayout;

    private ImageView[] dots;

    private ImageButton backButton;

    private TextView titleText;

    private String timeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.changci_report_activity);

        context = this;

        app = MyApplication.getInstance();

        // Requires app.mapType to be non-null, or toLowerCase throws.
        themeName = app.mapType.toLowerCase();

        shakeListener = new ShakeListener(context);

        vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);

        shakeListener.setOnShakeListener(new ReportShakeListener(this));

        // The extra keys "changciInfo" and "timeStemp" must match the caller's; openShareActivity
        // sends them on under the same names.
        changCiData = (ChangCiData) getIntent().getSerializableExtra("changciInfo");

        timeStamp = getIntent().getStringExtra("timeStemp");

        // Must run after themeName is set, because initViews decides on theming from it.
        initViews();

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        initDots();

        pagerAdapter = new ChangCiPagerAdapter(context, changCiData, timeStamp);

        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ReportPageChangeListener(this));
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {

        backButton = (ImageButton) findViewById(R.id.back_btn);

        backButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tvTopTitle);

        titleText.setText(R.string.chart_changci_title);

        // Theming is applied only for names other than "ku".
        if (!themeName.equalsIgnoreCase("ku")) {
            applyTheme();
        }
    }

    /**
     * 应用主题
     */
    private void applyTheme() {

        bgLayout = (RelativeLayout) findViewById(R.id.changci_report_root);

        headLayout = (RelativeLayout) findViewById(R.id.layout_head);

        // Resource names are built from the theme, e.g. "abc" gives "bg_abc" and "head_bg_abc".
        StyleUtils.setViewBackground(app, "bg_" + themeName, bgLayout);

        StyleUtils.setBackgroundColorById(app, "head_bg_" + themeName, headLayout);
    }

    /**
     * 初始化圆点控件
     */
    private void initDots() {

        final LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dots);

        // Exactly two dots; the dots layout needs at least two children, or getChildAt returns
        // null and setEnabled throws.
        dots = new ImageView[2];

        for (int i = 0; i < dots.length; i++) {

            dots[i] = (ImageView) dotLayout.getChildAt(i);

            if (!themeName.equalsIgnoreCase("ku")) {

                StyleUtils.setImageViewResource(app, "chart_dots_seletor_" + themeName, dots[i]);
            }

            // All dots start enabled, and the current page's dot is then disabled, so the disabled
            // dot marks the page shown.
            dots[i].setEnabled(true);
        }

        currentPage = 0;

        dots[currentPage].setEnabled(false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.back_btn:

                finish();

                break;

            default:

                break;
        }
    }

    @Override
    protected void onResume() {

        // Paired with the stop calls in onPause and onStop; the null check guards each call.
        if (shakeListener != null) {
            shakeListener.start();
        }

        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {

        // A normal pause followed by stop calls stop twice.
        if (shakeListener != null) {
            shakeListener.stop();
        }

        super.onStop();
    }

    @Override
    protected void onPause() {

        if (shakeListener != null) {
            shakeListener.stop();
        }

        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Accessors give helper listeners the private vibrator, page index and dots array itself.
     */
    public static Vibrator getVibrator(ChangCiReportActivity activity) {
        return activity.vibrator;
    }

    public static void setCurrentPage(ChangCiReportActivity activity, int page) {
        activity.currentPage = page;
    }

    public static void triggerShare(ChangCiReportActivity activity) {
        activity.openShareActivity();
    }

    public static ImageView[] getDots(ChangCiReportActivity activity) {
        return activity.dots;
    }

    public static int getCurrentPage(ChangCiReportActivity activity) {
        return activity.currentPage;
    }

    /**
     * sportTypeID is read from the adapter when sharing, so it reflects the selection at that
     * moment.
     */
    private void openShareActivity() {

        final Intent intent = new Intent(context, ChangCiShareActivity.class);

        Bundle bundle = new Bundle();

        bundle.putSerializable("changciInfo", changCiData);

        intent.putExtras(bundle);

        intent.putExtra("sportTypeID", pagerAdapter.selectedSportType);

        intent.putExtra("timeStemp", timeStamp);

        startActivity(intent);
    }
}
