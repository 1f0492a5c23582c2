/*
 * Builds the training screen's header bar. Once the layout is inflated, it finds the title, three
 * action buttons and a hidden back button, and wires all four buttons to one shared click
 * listener. It swaps button art for non-Chinese locales and tints the header by map type. A radio
 * group callback moves the pager between two pages, and resume and pause bracket an analytics
 * page.
 */
package com.example.kulangxiaoyu.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import unnamed.StyleUtils;
import unnamed.TrainingClickListener2;

public class TrainingFragmentNew extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
	View rootView;
	private ImageButton backButton;
	private ImageButton leftButton;
	private ImageButton secondButton;
	private ImageButton rightButton;
	private TextView titleText;
	private RelativeLayout topicLayout;
	private MyViewPager viewPager;
	/**
	 * One listener, built with this fragment, serves all four header buttons.
	 */
	View.OnClickListener clickListener = new TrainingClickListener2(this);
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_traning_new, null, false);
		return rootView;
	}

	/**
	 * initViews needs rootView, so it runs here, after onCreateView has inflated the layout.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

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

	
	/**
	 * Sets the header background from a named colour chosen by mapType; a value other than M5, M4
	 * or M1 leaves the layout's own background.
	 */
	private void applyTheme() {
		FragmentActivity context = getActivity();
		if (MyApplication.getInstance().mapType.contentEquals("M5")) {
			StyleUtils.setBackgroundColorById(context,
					"activity_topicdetail_m5", topicLayout);
		} else if (MyApplication.getInstance().mapType.contentEquals("M4")) {
			StyleUtils.setBackgroundColorById(context,
					"activity_topicdetail_m4", topicLayout);
		} else if (MyApplication.getInstance().mapType.contentEquals("M1")) {
			StyleUtils.setBackgroundColorById(context,
					"activity_topicdetail_m1", topicLayout);
		}
	}
	
	public void initViews() {
		topicLayout = (RelativeLayout) rootView
				.findViewById(R.id.training_head);
		titleText = (TextView) rootView
				.findViewById(R.id.topic_title_tv);
		titleText.setText(getString(R.string.traning_exercise_title));
		leftButton = (ImageButton) rootView
				.findViewById(R.id.topic_left_ib);
		secondButton = (ImageButton) rootView
				.findViewById(R.id.topic_second_ib);
		rightButton = (ImageButton) rootView
				.findViewById(R.id.topic_right_ib);
		backButton = (ImageButton) rootView
				.findViewById(R.id.topic_back_ib);
		// The back button is hidden, yet it still gets the shared listener below.
		backButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		// Any locale whose country is not CN, such as en_US, gets the _en drawables on the left
		// and right buttons; the second button keeps its default.
		if(!getActivity().getResources().getConfiguration().locale.getCountry().equals("CN")){
			leftButton.setBackgroundResource(R.drawable.btn_daliy_none_left_selected_en);
			rightButton.setBackgroundResource(R.drawable.btn_right_selected_en);
		}
		// Runs last because it needs topicLayout, which is found above.
		applyTheme();
	}
	

}
