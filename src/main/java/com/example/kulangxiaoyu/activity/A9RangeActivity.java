/*
 * Shows a ranking list for one gym. onCreate reads the gym name and id from the launching intent,
 * shows the name as the header title, and asks a GymRequest for the court rank with the id as its
 * parameter. The request reports back through a Handler, and the message code selects the outcome.
 * On success the payload's string form is parsed as JSON and its rank list is bound to the
 * refreshable list view; any other outcome shows a toast.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.beans.A9CountryRank;
import com.example.kulangxiaoyu.beans.MyRankBean;
import com.example.kulangxiaoyu.beans.RankBean;
import com.example.kulangxiaoyu.views.RefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GymRequest;
import unnamed.JsonUtils;
import unnamed.NetworkRequest;
import unnamed.CountryRankAdapter;

public class A9RangeActivity extends Activity{
	private ImageButton backArrowButton;
	protected static final int REQUEST_SUCCESS = 0x01;
	protected static final int REQUEST_FAILURE = 0x00;
	protected static final int REQUEST_NO_NET = -0x01;
	private RefreshListView rangeListView;
	
	private A9CountryRank countryRank;
	
	/**
	 * Parses the JSON into an A9CountryRank and reads its errDesc section. The list view gets a
	 * new adapter only when rankList is present, so a reply without it leaves whatever the list
	 * showed before.
	 */
	private void showRankData(String result){
		countryRank = new A9CountryRank();
		countryRank = (A9CountryRank) JsonUtils.fromJson(result, countryRank);
		MyRankBean myBean = countryRank.errDesc.myRankInfo;
		List<RankBean> rankBeanList = new ArrayList<RankBean>();
		rankBeanList = countryRank.errDesc.rankList;
		if (rankBeanList != null) {
			CountryRankAdapter adapter = new CountryRankAdapter(rankBeanList, A9RangeActivity.this);
			rangeListView.setAdapter(adapter);			
		}
	}
	
	private void requestRank(NetworkRequest request,String params){
		// Message codes follow the REQUEST_ constants: 1 means success with the JSON in obj, 0
		// means failure, and -1 means no network. Any other code is ignored.
		request.getCourtRank(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case REQUEST_SUCCESS:
					Object resultObj = msg.obj;
					showRankData(resultObj.toString());
					break;
				case REQUEST_FAILURE:
					Toast.makeText(A9RangeActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
					break;
				case REQUEST_NO_NET:
					Toast.makeText(A9RangeActivity.this, getString(R.string.nonet1), Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		}, params);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a9_range);
		backArrowButton = (ImageButton) findViewById(R.id.ib_backarrow);
		backArrowButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		TextView rangeTV = (TextView) findViewById(R.id.tv_head);
		Intent intent = getIntent();
		rangeTV.setText(intent.getStringExtra("gymname"));
		String gymID = intent.getStringExtra("gymid");
		NetworkRequest request = new GymRequest();
		requestRank(request, gymID);
		// showRankData writes to this field, so it has to be assigned before the handler receives
		// a success message.
		rangeListView=(RefreshListView) findViewById(R.id.range_listview);
	}
}
