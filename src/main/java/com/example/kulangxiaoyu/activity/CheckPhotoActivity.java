/*
 * Shows full-screen photos in a swipeable pager. The launching intent supplies a list of image
 * URLs and a start position; a PhotoPagerAdapter built on this activity fills the pager, and a
 * PageIndicatorListener gets the activity on each page change. The counter text starts as
 * "<position + 1>/<count>", and resume and pause are reported to Umeng analytics.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.views.HackyViewPager;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;
import unnamed.PageIndicatorListener;
import unnamed.PhotoPagerAdapter;

public class CheckPhotoActivity extends Activity {
    public PhotoViewAttacher photoCallback;
    private HackyViewPager viewPager;
    private ImageView mImageView;
    private BitmapUtils bitmapUtils;
    private TextView pagecounter;
    public ArrayList<String> urllist = new ArrayList<String>();

    /**
     * Static accessors let outside code read or replace the current ImageView and read the counter
     * view.
     */
    public static ImageView getImageView(CheckPhotoActivity ac) {
        return ac.mImageView;
    }

    public static void setImageView(CheckPhotoActivity ac,ImageView imageView) {
        ac.mImageView = imageView;
    }

    public static TextView getPageCounter(CheckPhotoActivity ac) {
        return ac.pagecounter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkphoto);
        bitmapUtils = new BitmapUtils(this);
        Intent intent = getIntent();
        // The list is replaced by the intent's "urllist" extra, which must be present because its
        // size is read right away.
        urllist.clear();
        urllist = intent.getStringArrayListExtra("urllist");
        LogUtils.i("=====================" + urllist.size());
        for (String url : urllist) {
            LogUtils.i("=====================" + url);
        }
        // Start page defaults to 0 when the extra is absent.
        int position = intent.getIntExtra("position", 0);
        LogUtils.i("=====================" + position);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this);
        pagecounter = (TextView) findViewById(R.id.pagecounter);
        // With one URL it reads 1/1 whatever the position; otherwise position 2 of 5 reads 3/5.
        if (urllist.size() == 1) {
            pagecounter.setText("1/" + urllist.size());
        } else {
            pagecounter.setText((position + 1) + "/" + urllist.size());
        }

        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageIndicatorListener(this));
        // Opens the pager at the requested page with smooth scrolling.
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking is paired: pause here, resume in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
