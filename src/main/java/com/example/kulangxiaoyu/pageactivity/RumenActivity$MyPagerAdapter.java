package com.example.kulangxiaoyu.pageactivity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.app.MyApplication;

/**
 * Builds the guide pages on demand and hands their views back to the activity through its fields,
 * so only the most recently built page of each kind stays reachable from the activity.
 */
public class RumenActivity$MyPagerAdapter extends PagerAdapter {
   final RumenActivity activity;

   public RumenActivity$MyPagerAdapter(final RumenActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
   }

   /**
    * M4 has four pages because the status page is dropped. Every other model, including unknown
    * ones, gets five.
    */
   @Override
   public int getCount() {
      byte count;
      if(MyApplication.g().l.contentEquals("M4")) {
         count = 4;
      } else {
         count = 5;
      }

      return count;
   }

   /**
    * Position maps to page kind differently per model. M5 and others: 0 power on, 1 pairing, 2
    * status, 3 motion, 4 power off. M4: 0 power on, 1 pairing, 2 motion, 3 power off. Each branch
    * sets pageType, binds the views, then calls updateTips, and this order must hold because
    * updateTips switches on pageType and writes into those fields.
    */
   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      Object view = null;
      if(position == 0) {
         this.activity.pageType = 0;
         view = View.inflate(this.activity.getApplicationContext(), 2130903211, (ViewGroup)null);
         this.activity.kaijiTip1 = (TextView)((View)view).findViewById(2131493792);
         this.activity.kaijiTip2 = (TextView)((View)view).findViewById(2131493793);
         this.activity.kaijiTip3 = (TextView)((View)view).findViewById(2131493794);
         this.activity.kaijiImage = (ImageView)((View)view).findViewById(2131493795);
         this.activity.updateTips();
         container.addView((View)view);
      } else if(position == 1) {
         this.activity.pageType = 1;
         view = View.inflate(this.activity.getApplicationContext(), 2130903222, (ViewGroup)null);
         this.activity.pairTip1 = (TextView)((View)view).findViewById(2131493831);
         this.activity.pairTip2 = (TextView)((View)view).findViewById(2131493832);
         this.activity.updateTips();
         container.addView((View)view);
      } else if(position == 2) {
         // On M4 position 2 is the motion page, since the status page is skipped.
         if(MyApplication.g().l.contentEquals("M4")) {
            this.activity.pageType = 3;
            view = View.inflate(this.activity.getApplicationContext(), 2130903330, (ViewGroup)null);
            this.activity.motionTip = (TextView)((View)view).findViewById(2131494110);
            this.activity.updateTips();
            container.addView((View)view);
         } else {
            this.activity.pageType = 2;
            view = View.inflate(this.activity.getApplicationContext(), 2130903355, (ViewGroup)null);
            this.activity.statusTip1 = (TextView)((View)view).findViewById(2131494212);
            this.activity.statusTip2 = (TextView)((View)view).findViewById(2131494213);
            this.activity.statusTip3 = (TextView)((View)view).findViewById(2131494214);
            this.activity.statusTip4 = (TextView)((View)view).findViewById(2131494215);
            this.activity.statusTip5 = (TextView)((View)view).findViewById(2131494216);
            this.activity.updateTips();
            container.addView((View)view);
         }
      } else if(position == 3) {
         // On M4 the last position, 3, is the power off page.
         if(MyApplication.g().l.contentEquals("M4")) {
            this.activity.pageType = 4;
            view = View.inflate(this.activity.getApplicationContext(), 2130903188, (ViewGroup)null);
            this.activity.shutdownTip1 = (TextView)((View)view).findViewById(2131493719);
            this.activity.shutdownTip2 = (TextView)((View)view).findViewById(2131493720);
            this.activity.shutdownTip3 = (TextView)((View)view).findViewById(2131493721);
            this.activity.shutdownTip4 = (TextView)((View)view).findViewById(2131493722);
            this.activity.guanjiImage = (ImageView)((View)view).findViewById(2131493723);
            this.activity.updateTips();
            container.addView((View)view);
         } else {
            this.activity.pageType = 3;
            view = View.inflate(this.activity.getApplicationContext(), 2130903330, (ViewGroup)null);
            this.activity.motionTip = (TextView)((View)view).findViewById(2131494110);
            this.activity.updateTips();
            container.addView((View)view);
         }
      } else if(position == 4 && !MyApplication.g().l.contentEquals("M4")) {
         this.activity.pageType = 4;
         view = View.inflate(this.activity.getApplicationContext(), 2130903188, (ViewGroup)null);
         this.activity.shutdownTip1 = (TextView)((View)view).findViewById(2131493719);
         this.activity.shutdownTip2 = (TextView)((View)view).findViewById(2131493720);
         this.activity.shutdownTip3 = (TextView)((View)view).findViewById(2131493721);
         this.activity.shutdownTip4 = (TextView)((View)view).findViewById(2131493722);
         this.activity.guanjiImage = (ImageView)((View)view).findViewById(2131493723);
         this.activity.updateTips();
         container.addView((View)view);
      }

      // The inflated root view is itself the page key, which isViewFromObject compares by
      // identity.
      return view;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      boolean same;
      if(view == object) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }
}
