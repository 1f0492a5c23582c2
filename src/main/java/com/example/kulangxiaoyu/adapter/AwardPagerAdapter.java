/*
 * Pager of two fixed pages: position 0 inflates barank_layout and position 1 inflates
 * html_acticonlayout, each passed to an init method with an empty body.
 */
package com.example.kulangxiaoyu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.kulangxiaoyu.R;

public class AwardPagerAdapter extends PagerAdapter {
    private Context context;

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Context is taken from the container on each call, so no constructor argument is needed.
        context = container.getContext();
        if (position == 0) {
            view = View.inflate(context, R.layout.barank_layout, null);
            // Page 0 is initialised before it is added to the container, page 1 after.
            initFirstPage(view);
            container.addView(view);
        } else if (position == 1) {
            view = View.inflate(context, R.layout.html_acticonlayout, null);
            container.addView(view);
            initSecondPage(view);
        }
        return view;
    }

    private void initFirstPage(View view) {
    }

    private void initSecondPage(View view) {
    }
}
