/*
 * Shows one day's badminton hit records as a list of sessions ("changci") and lets the user page
 * through days or pick one from a calendar popup. loadDetail reads the day's records from a local
 * JSON file, splits them into sessions at gaps over 300 seconds, scores each session and uploads
 * the summaries. When no file exists, it asks the server (requestDetail) or, with a device
 * connected, requests the records over Bluetooth. onReceive then gathers packets through
 * handleData until an end packet triggers finishRecording, which saves the file, uploads it and
 * redraws the list. The public static methods at the end give helper listener and callback classes
 * access to this activity's private state.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.ChangCiBean;
import com.example.kulangxiaoyu.beans.ChangCiData;
import com.example.kulangxiaoyu.beans.ChangCiUpLoadBean;
import com.example.kulangxiaoyu.beans.DetailDataBean;
import com.example.kulangxiaoyu.beans.MyContans;
import com.example.kulangxiaoyu.beans.SportMainBean;
import com.example.kulangxiaoyu.views.CountView;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.StoragePaths;
import unnamed.NetworkUtils;
import unnamed.PacketUtils;
import unnamed.PrefUtils;
import unnamed.StyleUtils;
import unnamed.TimeUtils;
import unnamed.CommonUtils;
import unnamed.DatePopupWindow;
import unnamed.HistoryLoadRunnable;
import unnamed.UploadCallback;
import unnamed.DetailSaveCallback;
import unnamed.HistoryRefreshListener;
import unnamed.HistoryItemClickListener;
import unnamed.PopupTouchListener2;
import unnamed.PopupClickListener;
import unnamed.HistoryTouchListener;
import unnamed.UploadResultCallback;
import unnamed.PopupDismissAnimationListener;
import unnamed.ChangCiListAdapter;
import unnamed.BleBroadcastReceiver;
import unnamed.CalorieCalculator;
import unnamed.ResourceUtils;

/**
 *==============================================自定义的历史记录==========================
 *
 */
public class ChangciHistoryRecordsActivity extends Activity implements View.OnClickListener, PopupWindow.OnDismissListener,BleBroadcastReceiver{

	private Context context;
	private CountView countView; //显示场次个数的计数View
	private RefreshListView listView; //可刷新的ListView
	private ChangCiListAdapter adapter; //场次列表适配器

	private ChangCiBean changCiBean; //场次详情数据结构
	/**
	 * Shared record buffer. It is filled from the local file, by helper callbacks through
	 * setDetailData, or packet by packet in handleData. loadDetail empties it in place before each
	 * load.
	 */
	private DetailDataBean detailData;

	private String timeStamp; //当前显示的日期，也是数据包的文件名
	private String selectedDate; //用户重新选择的日期
	private ArrayList<String> dateList; //传递过来的文件列表，用于切换日期
	private int dateIndex; //当前的文件的Index
	private DatePopupWindow datePopup; //头部标题栏日历浮窗

	private int segmentCount; //场次个数

	/**
	 * Created at the end of onCreate, so loadDetail cannot run before that; the first load is
	 * posted later from onWindowFocusChanged.
	 */
	private Gson gson;

	private String infoText; //点击info按钮的显示用字符串

	/**
	 * Empty until loadSportList runs, and showDetailPopup looks the date up here, so an empty list
	 * always ends in "data not found".
	 */
	List<SportMainBean> sportList = new ArrayList<SportMainBean>();
	private PopupWindow popupWindow;
	/**
	 * Reset to zero in finishRecording, so the progress counter restarts for each transfer.
	 */
	int packetCount=0; //已接收的数据包个数，用于显示下载进度
	private int totalCount; //数据包的总数
	/**
	 * Set again by finishRecording, so each Bluetooth transfer starts from an empty list instead
	 * of appending to the previous day.
	 */
	private boolean clearPending=true; //收到新一轮数据的第一个包时，是否清空之前保存的数据

	private MyApplication app;
	private RelativeLayout rootLayout;
	private ImageButton backButton;
	private ImageButton prevButton,nextButton;
	private TextView titleText;
	private ImageView infoButton;
	private String languageCode;
	/**
	 * Alternates on every end packet: the first, third and so on are handled and the others only
	 * flip the flag back, so two end packets per transfer cause one finishRecording.
	 */
	private boolean recordToggle=true; //结束包交替处理，只处理其中一次
	private RelativeLayout headLayout,bgLayout; //换肤需要动态设置背景的一些组件

	private boolean firstFocus=true; //只在第一次获得焦点时加载数据
	private boolean dataProcessed=false; //时间顺序是否已修正
	private boolean hasError=false;
	
	private TextView countLabel;

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_changci_historyrecord_back:
			finish();
			break;
		case R.id.ib_drillrecord_prev:
			showNextDate();
			break;
		case R.id.ib_drillrecord_next:
			showPrevDate();
			break;
		case R.id.tv_anc_continue:
			showDatePicker();
			break;
		case R.id.iv_drillrecord_info:
			showInfoPopup();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changci_history_row);
		context=this;
		app=MyApplication.getInstance();
		languageCode=app.mapType.toLowerCase();
		// The same extra key is used by openReport when passing the date on.
		timeStamp=getIntent().getStringExtra("timeStemp");
		dateList=getIntent().getStringArrayListExtra("dateList");
		// Requires the intent to carry a non-null dateList; entries have the form timeStamp +
		// "main.coollang".
		dateIndex=findDateIndex(dateList); //获取当前日期在集合中所在index

		initViews();
		gson=new Gson();
	}

	/**
	 * Returns the last matching index, or 0 when no entry matches the current timeStamp.
	 */
	private int findDateIndex(List<String> dateList2) {
		int index=0;
		for(int i=0;i<dateList2.size();i++){
			if(dateList2.get(i).equalsIgnoreCase(timeStamp+"main.coollang")){
				index=i;
			}
		}
		return index;
	}

	/**
	 * Resource names are built from the language code, for example "bg_" + code for the background
	 * and "head_bg_" + code for the header.
	 */
	private void applyTheme() {
		bgLayout=(RelativeLayout) findViewById(R.id.layout_anc_rootlayout); //背景
		headLayout=(RelativeLayout) findViewById(R.id.layout_dr_head);
		StyleUtils.setViewBackground(app, "bg_"+languageCode, bgLayout);
		StyleUtils.setBackgroundColorById(app, "head_bg_"+languageCode, headLayout);
	}

	//初始化控件
	private void initViews() {
		backButton=(ImageButton) findViewById(R.id.btn_changci_historyrecord_back);
		backButton.setOnClickListener(this);
		prevButton=(ImageButton) findViewById(R.id.ib_drillrecord_prev);
		prevButton.setOnClickListener(this);
		nextButton=(ImageButton) findViewById(R.id.ib_drillrecord_next);
		nextButton.setOnClickListener(this);
		titleText=(TextView) findViewById(R.id.tv_anc_continue);
		titleText.setText(timeStamp);
		rootLayout=(RelativeLayout) findViewById(R.id.layout_drill_rootlayout);
		titleText.setOnClickListener(this);

		infoButton=(ImageView) findViewById(R.id.iv_drillrecord_info);
		infoButton.setOnClickListener(this);

		countView=(CountView) findViewById(R.id.cv_drill_counts);

		listView=(RefreshListView) findViewById(R.id.listview_drill);
		listView.setNoFooter(true); //设置不显示页脚
		listView.setonRefreshListener(new HistoryRefreshListener(this));
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		// Code "ku" keeps the layout's own colours; any other code applies the themed resources.
		if(!languageCode.equalsIgnoreCase("ku")){
			applyTheme(); //可能会换肤
		}
	}


	/**
	 * 日历浮窗点击
	 */
	private void showDatePicker() {
		// The chosen date is read in onDismiss from the static DatePopupWindow.selectedDate field,
		// not from this instance.
		datePopup=new DatePopupWindow(context, titleText);
		datePopup.setOnDismissListener(this); //在回调中获取选中的日期并刷新界面
	}

	/**
	 * info点击弹出
	 */
	private void showInfoPopup() {
		View popupView=View.inflate(context, R.layout.popup_iknow_2line, null);
		Animation anim=AnimationUtils.loadAnimation(context, R.anim.popshow);
		popupView.startAnimation(anim);
		// Focusable and full-screen. The background drawable set below is what lets an outside
		// touch or Back close it on older Android versions.
		popupWindow=new PopupWindow(popupView,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,true);
		RelativeLayout popupLayout=(RelativeLayout) popupView.findViewById(R.id.layout_iknowpopup_line1);
		TextView infoText=(TextView) popupView.findViewById(R.id.tv_iknowpopup_line1); //信息文本框
		TextView iknowButton=(TextView) popupView.findViewById(R.id.tv_iknowpopup_iknow); //知道了按钮
		// Each of the two strings is indented by eight non-breaking spaces and joined with a line
		// break, then rendered through Html.fromHtml.
		this.infoText="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+ResourceUtils.getStringById(context, R.string.changci_detail_info_1)+"<br/>"+
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+ResourceUtils.getStringById(context, R.string.changci_detail_info_2);
		infoText.setText(Html.fromHtml(this.infoText));

		View maskLayout=popupView.findViewById(R.id.layout_iknowpopup);
		maskLayout.setOnTouchListener(new PopupTouchListener2(this,popupView));
		iknowButton.setOnClickListener(new PopupClickListener(this,popupView));

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);

		if (!languageCode.equalsIgnoreCase("ku")) {
			StyleUtils.setBackgroundColorById(app, "popubg_" + languageCode,popupLayout);
			// 有一个设置按钮背景色的步骤
			StyleUtils.setBackgroundColorById(app, "iknow_" + languageCode,iknowButton);
		}
	}

	/**
	 * 播放消失动画，动画结束后关闭浮窗
	 */
	private void hidePopupWithAnimation(View view, PopupWindow window) {
		Animation anim=AnimationUtils.loadAnimation(context, 2130968578);
		// The window is handed to the animation listener so it can be closed once the animation
		// ends, not before.
		anim.setAnimationListener(new PopupDismissAnimationListener(this, window));
		view.startAnimation(anim);
	}

	/**
	 * 切换到列表中的下一个日期
	 */
	private void showNextDate() {
		// Wraps around: with three dates, index 2 moves to 0.
		dateIndex++;
		if(dateIndex>dateList.size()-1){
			dateIndex=0;
		}
		String dateString=dateList.get(dateIndex);
		// Strips the file suffix, so "Xmain.coollang" becomes "X". An entry without the suffix
		// would make indexOf return -1 and substring throw.
		timeStamp=dateString.substring(0,dateString.indexOf("main.coollang"));
		refreshView();
		titleText.setText(timeStamp);
	}

	/**
	 * 刷新界面
	 */
	private void refreshView() {
		// loadDetail is synchronous, but a server or Bluetooth fetch finishes later, so the first
		// pass may show zero sessions. finishRecording calls refreshView again once device data
		// arrives.
		loadDetail(timeStamp);
		countView.animateNumber(segmentCount);

		// loadDetail assigns changCiBean on every path, so the adapter is always replaced here.
		if(changCiBean!=null){
			adapter=new ChangCiListAdapter(context, changCiBean);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * 切换到列表中的上一个日期
	 */
	private void showPrevDate() {
		// Wraps around: index 0 moves to the last date.
		dateIndex--;
		if(dateIndex<0){
			dateIndex=dateList.size()-1;
		}
		String dateString=dateList.get(dateIndex);
		timeStamp=dateString.substring(0,dateString.indexOf("main.coollang"));
		refreshView();
		titleText.setText(timeStamp);
	}

	/**
	 * This uses E[x²] - mean². For example, with [1, 3]: sum of squares 10, mean 2, (10 - 2*2*2)/2
	 * = 1. An empty list gives -1, as the helpers below do.
	 */
	public static double variance(List<Double> list) {
		int count = count(list);
		if (count <= 0) {
			return -1;
		}
		double sumOfSquares = sumOfSquares(list);
		double mean = mean(list);
		return (sumOfSquares - mean * (count * mean)) / count;
	}

	private String getStyle(ChangCiData subData) {
		// Each rate is that stroke type's share of the session's hits; loadDetail only builds
		// sessions with at least 50 hits, so the divisor is never zero there.
		double pingchou = (subData.pingchouNum) / (1.00*subData.battingTimes);
		double tiaoqiu = (subData.tiaoqiuNum) / (1.00*subData.battingTimes);
		double cuoqiu = (subData.cuoqiuNum) / (1.00*subData.battingTimes);
		double pingdang = (subData.pingdangNum) / (1.00*subData.battingTimes);
		double kousha = (subData.koushaNum) / (1.00*subData.battingTimes);
		double gaoyuan = (subData.gaoyuanNum) / (1.00*subData.battingTimes);
		List<Float> rates = new ArrayList<Float>();
		rates.add((float) pingchou);
		rates.add((float) tiaoqiu);
		rates.add((float) cuoqiu);
		rates.add((float) pingdang);
		rates.add((float) kousha);
		rates.add((float) gaoyuan);
		float a = 0;
		float b = 0;
		// Indices 4 and 5 are the smash and clear shares, so a is their sum and b is every other
		// stroke type. For example, 40 smashes and 25 clears out of 100 hits give a = 0.65 and the
		// first style.
		if (rates.size() == 6) {
			for (int i = 4; i <= 5; i++) {
				a += rates.get(i);
			}
			b = (1 - a);
		}
		String style_string;
		// With a = 0.3, b = 0.7 and the second style is chosen. With a = b = 0.5, neither reaches
		// 0.6 and the third style is chosen.
		if (a >= 0.6) {
			style_string = getString(R.string.styles_balon);
		} else if (b >= 0.6) {
			style_string = getString(R.string.styles_cituo);
		} else {
			style_string = getString(R.string.styles_jiaoya);
		}
		return style_string;
	}

	private void uploadRecords(final ChangCiBean changCiBean2) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		RequestParams params = new RequestParams();
		final String macString = changCiBean2.date;
		// Returns without sending unless TimeUtils.isToday or the PrefUtils check on the same date
		// string succeeds; UploadCallback receives that string.
		if (!(TimeUtils.isToday(macString)||PrefUtils.isMacAddressStored(context,macString, false))) {
			return;
		}
		String uploadJsonStr = "";
		// Builds a JSON array by hand, with commas only between items, so two sessions give
		// "[{...},{...}]". Every numeric field is sent as a string.
		for (int i = 0; i < changCiBean2.dataList.size(); i++) {
			ChangCiUpLoadBean upLoadBean = new ChangCiUpLoadBean();
			ChangCiData subData = changCiBean2.dataList.get(i);
			upLoadBean.BattingTimes = subData.battingTimes + "";
			upLoadBean.StartTime = subData.startTime + "";
			upLoadBean.ComplexScore = subData.goal + "";
			upLoadBean.Confrontation = subData.confrontationGoal + "";
			upLoadBean.Duration = subData.duration + "";
			upLoadBean.Endurance = subData.enduranceGoal + "";
			upLoadBean.Explosive = subData.explosiveGoal + "";
			upLoadBean.MaxSpeed = subData.maxSpeed + "";
			upLoadBean.Reaction = subData.reactionGoal + "";
			upLoadBean.Style = getStyle(subData);
			if (i == changCiBean2.dataList.size() - 1) {
				uploadJsonStr += gson.toJson(upLoadBean);
			} else {
				uploadJsonStr += gson.toJson(upLoadBean) + ",";
			}
		}
		uploadJsonStr = "[" + uploadJsonStr + "]";
		params.addBodyParameter("Data", uploadJsonStr);
		httpUtils.send(HttpMethod.POST,
				"http://api.example/SportTimesController/addSportTimes", params,
				new UploadCallback(ChangciHistoryRecordsActivity.this,macString));
	}

/***
 * 读取本地数据包（本地没有时从服务器或设备获取），
 * 按时间间隔拆分成场次，有场次时上传。
 * @param fileName 日期，也是数据包的文件名
 */


	private void loadDetail(String fileName) {
		segmentCount=0; //场次个数清零
		// Emptying the list first means a pending asynchronous fetch leaves fewer than 50 records,
		// so this pass shows no sessions.
		if(detailData!=null){
			detailData.Data.clear();
		}

        //检测本地文件夹下是否存在对应数据包
		File corrFile=new File(StoragePaths.dataDir+fileName+".coollang");
		if(corrFile.exists()){
			String detailJsonString=CommonUtils.readFileToString(corrFile.getAbsolutePath());
			detailData=gson.fromJson(detailJsonString, DetailDataBean.class);
		}else {
			//本地没有时，未连接蓝牙就从服务器获取，否则从设备读取
			if(app.currentLocation==null){
				// Uses timeStamp rather than fileName; every caller passes timeStamp, so both name
				// the same day.
				requestDetail(timeStamp);
			}else{
				// Device types are sent as 0 and 0 when the fetch starts from here.
				showDetailPopup(timeStamp,0,0);
			}
		}

		// Under 50 records yields an empty session list with no date set, and nothing is uploaded.
		if(detailData==null||detailData.Data.size()<50){ //数据实在太短了就直接无成绩
			changCiBean=new ChangCiBean();
			changCiBean.dataList=new ArrayList<ChangCiData>();
		}else{
			// dataProcessed is only set by finishRecording, so data read from a file is reordered
			// on every load until then.
			if(!dataProcessed){
				fixTimeOrder(detailData);
			}
			changCiBean=new ChangCiBean();
			changCiBean.dataList=new ArrayList<ChangCiData>();
			changCiBean.date=detailData.Date;

			List<DetailDataBean.Data> innerData=new ArrayList<DetailDataBean.Data>(); //每一场的详细数据列表，间隔时间大于300秒的都分开

			int maxSpeed=0; //每一场的单个最大速度
			long lastTimeStamp=0; //上一个数据的时间
			// Each record is added before the gap check. When the gap exceeds 300 seconds,
			// innerData holds the previous session plus the current record. For example, with
			// times 100, 110 and 500, the record at 500 has an interval of 390, is removed before
			// scoring, and is added again as the first record of the next session.
			for (int i = 0; i <detailData.Data.size(); i++) {
				DetailDataBean.Data subData=detailData.Data.get(i);
				innerData.add(subData); //把每一个Data都添加到临时的innerData中
				if(maxSpeed<Integer.parseInt(subData.Speed)){
					maxSpeed=Integer.parseInt(subData.Speed);
				}
				// The first record sets the reference time, so its interval is 0.
				if(lastTimeStamp==0){
					lastTimeStamp=TimeUtils.parseDuration(subData.Time);
				}
				long interval=TimeUtils.parseDuration(subData.Time)-lastTimeStamp; //时间间隔
				if(interval>300||i==detailData.Data.size()-1){ //大于300秒，即5分钟，或者是数据列表的末位
					// A group of fewer than 50 records is dropped, but the reset below still runs.
					if(innerData.size()>=50){
						// After a gap the last element is the next session's first; on the
						// final record within the gap it is this session's last hit and stays.
						if(interval>300) innerData.remove(innerData.size()-1); //移除这场的最后一个数据
						ChangCiData changCiData=new ChangCiData();
						changCiData.battingTimes=innerData.size();
						changCiData.maxSpeed=maxSpeed; //这场的最大速度进行计算存入
						changCiData.startTime=TimeUtils.parseDuration(innerData.get(0).Time);
						changCiData.endTime=TimeUtils.parseDuration(innerData.get(innerData.size()-1).Time);
						changCiData.duration=changCiData.endTime-changCiData.startTime;
						// Whole minutes, truncated: 1530 seconds gives 25.
						int duration2=(int) (changCiData.duration/60);

						// Missing preferences default to sex 1, age 30, weight 60 and sportfuel
						// 0.4.
						int calorie=CalorieCalculator.estimateCalories(PrefUtils.getInt2(context, "sex", 1), PrefUtils.getInt2(context, "age", 30), PrefUtils.getInt2(context, "weight", 60), duration2, PrefUtils.getFloat(context, "sportfuel", 0.4f));
						changCiData.calorie=calorie;
						// For example, a max speed of 192 gives 80, and 300 gives 125, clamped to
						// 100.
						changCiData.explosiveGoal=clamp((int) (maxSpeed / 2.4)); //爆发力
                         //对抗能力动态关联总数和时间
						changCiData.confrontationGoal=clamp((int) (160-60*(changCiData.battingTimes/(double) changCiData.duration))); //对抗能力

						List<Double> radianSubList=new ArrayList<Double>(); //跳球的弧度集合
						List<Double> speedSubList=new ArrayList<Double>(); //高远速度集合
						for (int j = 0; j < innerData.size(); j++) {
							if(innerData.get(j).Type.equalsIgnoreCase("4")){ //扣杀
								changCiData.koushaNum++;
							}else if(innerData.get(j).Type.equalsIgnoreCase("5")){ //平挡
								changCiData.pingdangNum++;
							}else if(innerData.get(j).Type.equalsIgnoreCase("6")){ //跳球
								radianSubList.add(Double.parseDouble(innerData.get(j).Radian));
								changCiData.tiaoqiuNum++;
							}else if(innerData.get(j).Type.equalsIgnoreCase("7")){ //高远球
								speedSubList.add(Double.parseDouble(innerData.get(j).Speed));
								changCiData.gaoyuanNum++;
							}else if(innerData.get(j).Type.equalsIgnoreCase("8")){ //平抽球
								changCiData.pingchouNum++;
							}else if(innerData.get(j).Type.equalsIgnoreCase("9")){ //搓球
								changCiData.cuoqiuNum++;
							}
						}
						// With no clears the deviation is 1, from the -1 sentinel of variance.
						double speedSctv = stdDeviation(speedSubList); //标准差
						// A clear-speed deviation of 10 gives 100, and 15 gives 70.
						changCiData.enduranceGoal=clamp((int) (160-6* speedSctv));
						changCiData.reactionGoal=clamp((int) (125-0* mean(radianSubList)));
						// Truncated average of the four scores: 80, 70, 100 and 100 give 87.5,
						// stored as 87.
						changCiData.goal=(int)((changCiData.explosiveGoal+changCiData.confrontationGoal+changCiData.reactionGoal+changCiData.enduranceGoal)*0.25);
						changCiData.timeList=new ArrayList<Long>(); //这个集合跟detailData里面是一样的，但是为了好管理，就另外存储了一份
						for (int j = 0; j < innerData.size(); j++) {
							changCiData.timeList.add(TimeUtils.parseDuration(innerData.get(j).Time));
						}
						// Only sessions longer than 300 seconds count, which keeps segmentCount
						// equal to the size of dataList.
						if(changCiData.duration>300){
							segmentCount++;
							//时长超过5分钟的才算有效场次
							changCiBean.dataList.add(changCiData); //单场有效数据保存到结果集中去
						}
					}
					// Also runs after the final record. The single record added back there is
					// never scored, because the loop ends.
					innerData.clear(); //清空之前的场次数据，最大速度也清零
					maxSpeed=0;
					innerData.add(subData); //保存下一场的第一个数据
				}
				lastTimeStamp=TimeUtils.parseDuration(subData.Time);
			}
		}

		// Any day with at least one session is sent to uploadRecords, which makes its own date
		// check.
		if(changCiBean!=null&&changCiBean.dataList.size()!=0){
			uploadRecords(changCiBean);
		}

	}

	/**
	 * 修正相邻数据的时间顺序
	 */
	private void fixTimeOrder(DetailDataBean save) {
		// A single forward pass that swaps only the Time strings of neighbours. For example, 5, 3,
		// 4 becomes 3, 5, 4 and then 3, 4, 5. Equal times swap to the same values.
		for (int i = 1; i < save.Data.size(); i++) {
			long thisTime=Long.parseLong(save.Data.get(i-1).Time);
			long thatTime=Long.parseLong(save.Data.get(i).Time);
			if(thatTime<=thisTime){
				save.Data.get(i-1).Time=thatTime+""; //交换
				save.Data.get(i).Time=thisTime+"";
			}
		}
	}

	private void requestDetail(String Date) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		RequestParams params=new RequestParams();
		params.addBodyParameter("date", Date);
		// Sends the date with the shared cookie store; DetailSaveCallback handles the reply.
		httpUtils.send(HttpMethod.POST, "http://api.example/SportController/getSportDetailTotal", params, new DetailSaveCallback(this));
	}

	//通过蓝牙从设备读取该日期的详细数据
	private void showDetailPopup(String fileName,int mainDeviceType, int subDeviceType) {

		View popupView= View.inflate(context, R.layout.popup_loading, null);
		countLabel=(TextView) popupView.findViewById(R.id.tv_loading_packetcount);
		countLabel.setVisibility(View.VISIBLE);

		popupWindow=new PopupWindow(popupView,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,true);
		popupWindow.setTouchable(true);
		// Touches on the loading popup go to HistoryTouchListener while packets arrive.
		popupWindow.setTouchInterceptor(new HistoryTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);

		int positon=-1; //该日期在列表中的索引
		// If a date appears more than once, the last match is used.
		for (int i = 0; i < sportList.size(); i++) {
			SportMainBean subData=sportList.get(i);
			if(subData.date.equalsIgnoreCase(fileName)){
				positon=i;
			}
		}

		if (positon==-1) {//无这个数据就退出
			Toast.makeText(context, R.string.data_no_found, 0).show();
			hasError=true;
			popupWindow.dismiss();
			return;
		}

		// Only the first ten entries of sportList can be fetched. This path also empties
		// detailData so nothing stale is shown.
		if (positon>=10) {//索引大于等于10的数据不再读取
			Toast.makeText(this, ResourceUtils.getStringById(getApplicationContext(),R.string.data_no_found), 0).show();
			if(detailData!=null){
				detailData.Data.clear();
			}
			hasError=true;
			popupWindow.dismiss();
			return;
		}

		SportMainBean temp = sportList.get(positon);
		int highFar = Integer.parseInt(temp.data.SportTypeAmount.HighFarTimes);
		int smash = Integer.parseInt(temp.data.SportTypeAmount.SmashTimes);
		int drive = Integer.parseInt(temp.data.SportTypeAmount.DriveTimes);
		int cut = Integer.parseInt(temp.data.SportTypeAmount.CutTimes);
		int pick = Integer.parseInt(temp.data.SportTypeAmount.PickTimes);
		int parry = Integer.parseInt(temp.data.SportTypeAmount.ParryTimes);
		// The sum of the six stroke counts is the expected packet total shown as "received/total"
		// by handleData.
		totalCount = highFar + smash + drive+ cut + pick + parry;

		if(totalCount==0){
			Toast.makeText(context, R.string.data_no_found, 0).show();
			hasError=true;
			popupWindow.dismiss();
			return;
		}

		// The record index is sent one-based: position 0 goes out as 1.
		buildCommand((byte)(positon+1),PacketUtils.shortToBytes(mainDeviceType), PacketUtils.shortToBytes(subDeviceType));
	}

	//第20位是前19位的校验和
	public void buildCommand(byte recordIndex , byte[] mainBytes, byte[] subBytes) {
		// mainBytes and subBytes must each hold at least two bytes. The checksum covers the 19
		// bytes of command, which match the first 19 of sendData.
		byte[] command = {0x5f, 0x60, 0x04,recordIndex,mainBytes[0],mainBytes[1],subBytes[0],subBytes[1], 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		byte[] sendData = { 0x5f, 0x60, 0x04,recordIndex,mainBytes[0],mainBytes[1],subBytes[0],subBytes[1], 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		sendData[19] = CommonUtils.checksum(command);
		sendData(sendData);
	}

	@Override
	public void onReceive(Context context, Intent intent, String action,String macAddress) {
		// The action is read from the intent itself, not from the action parameter.
		if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intent.getAction())) {
			String guid = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
			if(guid.contains("ffe4")){
				byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
				// Packets of three bytes or fewer are dropped before any header byte beyond index
				// 2 is read.
				if(data.length<=3){
					return;
				}
				// A header of 5f 60 05 marks a record packet, which is only kept if its checksum
				// verifies.
				if (data[0] == 0x5f && data[1] == 0x60 && data[2] == 0x05) {
					boolean ck = CommonUtils.verifyChecksum(data);
					if (ck) {
						handleData(data);
					}
				} else if (data[0] == 0x5f && data[1] == 0x60 && data[2] == 0x22 &&data[3] == 0x00 && CommonUtils.verifyChecksum(data)) { //传输结束包
					if(recordToggle){
						finishRecording();
						recordToggle=false;
					}else{
						recordToggle=true;
					}
				}
			}
		}
	}

	public void sendData(byte[] data) {
		// Without a connection the loading popup is closed; showDetailPopup always creates
		// popupWindow before calling here.
		if(app.currentLocation!=null){
			app.currentLocation.writeCharacteristic("ffe5", "ffe9", data);
		}else{
			Toast.makeText(this, getString(R.string.ble_disconnect), 0).show();
			popupWindow.dismiss();
		}
	}

	public void handleData(byte[] data) {
		packetCount++; //包总数加一
		//刷新进度
		if(countLabel!=null){
			countLabel.setText(packetCount+"/"+totalCount);
		}

		// Reads byte 3 as unsigned through a hex round-trip, so 0xF0 becomes 240 rather than -16.
		// The result is the stroke type compared in loadDetail.
		int byte1=Integer.parseInt(String.format("%02X", data[3]),16);
		// Speed is in bytes 4–5, force in 6–7, radian in 8–9, and a four-byte time in 10–13.
		int hitspeed = CommonUtils.hexBytesToInt(data[4],data[5]);  //击球速度
		int hitforce = CommonUtils.hexBytesToInt(data[6],data[7]);  //击球力度
		int radian = CommonUtils.hexBytesToInt(data[8],data[9]); //弧度
		long timestamp = CommonUtils.bytesToLong(data[10],data[11],data[12],data[13]);
		String timeDate = TimeUtils.formatTime(timestamp);
		String dates[] =  timeDate.split(" ");

		if (detailData==null) {
			detailData=new DetailDataBean();
			detailData.Data=new ArrayList<DetailDataBean.Data>();
		}

		if(clearPending){
			detailData.Data.clear();
			clearPending=false;
		}

		// The date is the first space-separated token of the formatted time and is overwritten by
		// every packet.
		detailData.Date=dates[0];
		DetailDataBean.Data data2=detailData.new Data();
		data2.Time=Long.toString(timestamp);
		data2.Force=Integer.toString(hitforce);
		data2.Radian=Integer.toString(radian);
		data2.Speed=Integer.toString(hitspeed);
		data2.Type=Integer.toString(byte1);
		detailData.Data.add(data2);
	}

	/**
	 * Reached from the end packet. The data is reordered, saved to the same path loadDetail reads,
	 * uploaded, and the screen rebuilt from that file.
	 */
	public void finishRecording() {
		packetCount=0; //重置
		if(detailData!=null){
			if (popupWindow!=null) {
				popupWindow.dismiss();
			}
			fixTimeOrder(detailData);
			//修改排序后也需要将dataProcessed置为true，省得每次都排
			dataProcessed=true;
			String detailDataString=gson.toJson(detailData);
			if(detailDataString!=null){
				CommonUtils.writeStringToFile(detailDataString, StoragePaths.dataDir+timeStamp+".coollang");
			}

			//选择上传模式
			if(PrefUtils.getBoolean2(this, MyContans.wifi_limit, false)){
				if(NetworkUtils.isWifiConnected(this)){
					uploadDetail(detailDataString);
				}
			}else{
				uploadDetail(detailDataString);
			}
		}else{
			Toast.makeText(this, R.string.data_no_found, 0).show();
			if (popupWindow!=null) {
				popupWindow.dismiss();
				hasError=true;
			}
		}
		clearPending=true;
		// Runs on both branches, so the list is rebuilt even when nothing was received.
		refreshView();
	}

	private void uploadDetail(String detailDataString) {
		HttpUtils httpUtils=new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		RequestParams params=new RequestParams();
		// Wraps the single JSON object in brackets to send a one-element array.
		params.addBodyParameter("data", "["+detailDataString+"]");
		httpUtils.send(HttpMethod.POST, "http://api.example/SportController/addSportDetailTotal", params, new UploadResultCallback(this));
	}

	/**
	 * -1 for null, and the list size otherwise. variance treats both null and empty as "no data".
	 */
	public static int count(List<Double> list) {
		if (list == null) {
			return -1;
		}
		return list.size();
	}

	/**
	 * -1 for null or empty; [1, 3] gives 10.
	 */
	public static double sumOfSquares(List<Double> list) {
		if (list != null && !(list.size() == 0)) {
			int size = list.size();
			double sum = 0.0f;
			for (int i = 0; i < size; i++) {
				sum += list.get(i) * list.get(i);
			}
			return sum;
		}
		return -1;
	}

	/**
	 * -1 for null or empty; [2, 4] gives 6.
	 */
	public static double sum(List<Double> list) {
		if (list != null && !(list.size() == 0)) {
			int count = list.size();
			double sum = 0.0f;
			for (int i = 0; i < count; i++) {
				sum += list.get(i);
			}
			return sum;
		}
		return -1;
	}

	/**
	 * -1 for null or empty; [2, 4] gives 3.
	 */
	public static double mean(List<Double> list) {
		if (list == null || (list.size() == 0)) {
			return -1;
		} else {
			int count = list.size();
			return (double) sum(list) / count;
		}
	}

	public static double stdDeviation(List<Double> list) {
		// abs keeps the square root defined when variance returns its -1 sentinel.
		return Math.sqrt(Math.abs(variance(list)));
	}

	/**
	 * Keeps every score in the range 40 to 100.
	 */
	private int clamp(int i) {
		if (i < 40) {
			i = 40;
		}
		if (i > 100) {
			i = 100;
		}
		return i;
	}

	private void loadSportList() {
		// Replaces the reference with the application's list, which showDetailPopup then searches.
		sportList = app.getSportList();
	}

	@Override
	public void onDismiss() {
		// A null value is treated as cancelling the calendar, so the current date is kept.
		selectedDate=DatePopupWindow.selectedDate;
		LogUtils.w("选中日期========================"+selectedDate);
		if(selectedDate!=null){
			timeStamp=selectedDate;
			refreshView();
		}
		titleText.setText(timeStamp); //放在这里保证取消的情况下还是正常显示原来的日期
	}

	//详情条目，跳到该场技术报告的页面
	private void openReport(int ind) {
		Intent intent=new Intent(context, ChangCiReportActivity.class);
		Bundle bundle=new Bundle();
		// The index comes from the list click and must be within dataList; the session object is
		// passed as a Serializable extra.
		bundle.putSerializable("changciInfo", changCiBean.dataList.get(ind));
		intent.putExtras(bundle);
		intent.putExtra("timeStemp", timeStamp);
		startActivity(intent);
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// Registers this activity for Bluetooth broadcasts before each resume, so onReceive gets
		// packets only while a device connection exists.
		if (app.currentLocation!=null) {
			app.currentLocation.setBroadcastListener(this);
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		//第一次获得焦点后延迟加载数据
		if(firstFocus){
			firstFocus=false; //获得焦点，只是一次
			Handler handler=new Handler();
			// A Handler created here posts to this thread's looper, so HistoryLoadRunnable runs on
			// the UI thread 500 ms later.
			handler.postDelayed(new HistoryLoadRunnable(this), 500);
		}
	}

	/**
	 * The static accessors below let helper classes outside this class read and change private
	 * fields and call private methods.
	 */
	public static Context getContext(ChangciHistoryRecordsActivity activity) {
		return activity.context;
	}

	public static Gson getGson(ChangciHistoryRecordsActivity activity) {
		return activity.gson;
	}

	public static DetailDataBean getDetailData(ChangciHistoryRecordsActivity activity) {
		return activity.detailData;
	}

	public static void setDetailData(ChangciHistoryRecordsActivity activity, DetailDataBean detailData) {
		activity.detailData = detailData;
	}

	public static PopupWindow getPopupWindow(ChangciHistoryRecordsActivity activity) {
		return activity.popupWindow;
	}

	public static void hidePopup(ChangciHistoryRecordsActivity activity, View view, PopupWindow window) {
		activity.hidePopupWithAnimation(view, window);
	}

	public static RefreshListView getListView(ChangciHistoryRecordsActivity activity) {
		return activity.listView;
	}

	public static String getCurrentDate(ChangciHistoryRecordsActivity activity) {
		return activity.timeStamp;
	}

	public static void loadRecords(ChangciHistoryRecordsActivity activity) {
		activity.loadSportList();
	}

	public static void showRecords(ChangciHistoryRecordsActivity activity) {
		activity.refreshView();
	}

	public static void requestRecords(ChangciHistoryRecordsActivity activity, String date, int mainDeviceType, int subDeviceType) {
		activity.showDetailPopup(date, mainDeviceType, subDeviceType);
	}

	public static void openRecord(ChangciHistoryRecordsActivity activity, int index) {
		activity.openReport(index);
	}
}
