/*
 * Shows the training layout, moves its pager between two pages when a radio group reports a
 * change, and reports the screen to analytics as it becomes visible and hidden.
 */
package com.example.kulangxiaoyu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.views.MyViewPager;
import com.umeng.analytics.MobclickAgent;

public class TrainingFragment extends BaseFragment implements
	RadioGroup.OnCheckedChangeListener{
	
	View rootView;
	private MyViewPager viewPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_traning, null, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Maps radio0 to page 0 and radio1 to page 1 with smooth scrolling; any other checked id is
	 * ignored.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio0:
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.radio1:
			viewPager.setCurrentItem(1, true);
			break;
		}
	}

	/**
	 * Ends the analytics page that onResume starts, under the same name, so the two calls must
	 * stay matched.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActualFragmentScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActualFragmentScreen");
	}

	

}
