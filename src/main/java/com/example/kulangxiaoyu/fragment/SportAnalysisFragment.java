/*
 * Shows a sport analysis screen with a grid filled by AnalysisGridAdapter and two DataAnalysis
 * views, each given its own text listener built around this fragment. onCreateView keeps the
 * inflated layout in rootView, which onActivityCreated then searches.
 */
package com.example.kulangxiaoyu.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.views.DataAnalysis;

import unnamed.AnalysisGridAdapter;
import unnamed.FirstAnalysisTextListener;
import unnamed.SecondAnalysisTextListener;

/**
 * 运动分析Fragment
 * 
 */
public class SportAnalysisFragment extends BaseFragment {

	private View rootView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// rootView comes from onCreateView, which runs before this method.
		GridView gridView = (GridView) rootView.findViewById(R.id.pot_grid_view);
		gridView.setAdapter(new AnalysisGridAdapter(getActivity()));
		
		// A ColorDrawable of color 0 is fully transparent, so pressed grid cells show no
		// highlight.
		gridView.setSelector(new ColorDrawable(0));

		((DataAnalysis) rootView.findViewById(R.id.data_analysis_time))
				.setTextListener(new FirstAnalysisTextListener(this));
		
		((DataAnalysis) rootView.findViewById(R.id.data_analysis_count))
		.setTextListener(new SecondAnalysisTextListener(this));

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_sport_analysis, null);
		return rootView;
	}

}
