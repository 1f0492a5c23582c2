/*
 * Each page's key is the view itself: instantiateItem adds the view at that position to the pager
 * and returns it, isViewFromObject matches by identity, and destroyItem removes the same view.
 */
package com.example.kulangxiaoyu.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Shows a fixed list of prebuilt views, one per page, given when it is made.
 */
public class ExpressionPagerAdapter extends PagerAdapter {

    /**
     * Its size is the page count, and each position indexes it directly.
     */
    private List<View> views;

    public ExpressionPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
