/*
 * Backs a four-page ViewPager of weekly sport statistics: strokes, duration, calories and maximum
 * speed. Each time a page is instantiated, refreshData rereads the per-day JSON files for the week
 * containing the given date, plus every file in the data folder, and stores weekly series, weekly
 * totals and maxima, and all-time totals in shared fields. The setup method for that position then
 * binds the inflated layout's views and shows a weekly and an all-time number. It then calls
 * configureChart, which plots the matching series as a line chart with a Y ceiling from
 * computeAxisMax. Loading must come before setup, because setup reads only those fields.
 */
package com.example.kulangxiaoyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.SportMainBean;
import com.example.kulangxiaoyu.views.CountView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CommonUtils;
import unnamed.DecimalValueFormatter;
import unnamed.IntegerValueFormatter;
import unnamed.ResourceUtils;
import unnamed.StoragePaths;
import unnamed.TimeUtils;

//主页面的ViewPager的适配器
public class ChartAdapter extends PagerAdapter {

    /**
     * Date string the week is built around; TimeUtils parses it both for its weekday and as a
     * seconds timestamp.
     */
    private String date;//传入的日期
    /**
     * Recreated at the start of each load, so it carries nothing between calls.
     */
    private Gson gson;
    /**
     * Each setup method replaces it, so it refers to the chart of the page instantiated most
     * recently.
     */
    private CombinedChart chart;//统计图表
    private int weeklyStrokes = 0;//当前周内的挥拍
    private int allStrokes = 0;//一直到当前时间为止的挥拍总数
    /**
     * Raised with >= while a week is loaded; computeAxisMax turns it, like maxDuration and
     * maxCalories, into a Y-axis ceiling.
     */
    private int maxStrokes = 0;//周内的挥拍数的最大值
    /**
     * Summed in the stored unit and divided by 60 only when shown, which gives the value beside
     * the h label.
     */
    private float totalDuration = 0;//当前周内的运动时间
    private float totalDurationAll = 0;//到当前时间为止的运动时间
    private float maxDuration = 0;//周内运动时间的最大值
    private int totalCalories = 0;//当前周内的卡路里
    private int totalCaloriesAll = 0;//到当前时间为止的卡路里
    private int maxCalories = 0;//周内卡路里的最大值
    private int maxSpeedInRange = 0;//周内运动速度的最大值
    private int maxSpeedTotal = 0;//到当前时间的运动速度的最大值

    /**
     * Rebuilt by refreshData for every page instantiation; it holds one bean per loaded day in
     * Monday-first order.
     */
    private List<SportMainBean> sportBeans = new ArrayList<SportMainBean>();//处理数据结合
    /**
     * The four series are parallel lists in the same order as sportBeans, with one value per
     * loaded day; buildLineData uses a value's position as its X index.
     */
    private List<Float> strokeCounts;//挥拍数
    private List<Float> durations;//时长
    private List<Float> calories;//卡路里
    private List<Float> maxSpeeds;//最大速度
    /**
     * Y minimum per chart, indexed like computeAxisMax: 0 strokes, 1 duration, 2 calories, 3
     * speed. The duration chart works on an hour scale whose ceiling starts at 1, so its offset is
     * -0.2 rather than -5.
     */
    private float[] axisMinValues = { -5f, -0.2f, -5f, -5f };
    private CountView primaryCountView, secondaryCountView;//自定义的ui
    private TextView valueUnitLabel, secondUnitLabel, descriptionLabel,
            subtitleLabel, titleLabel;

    private Context context;

    /**
     * Passed to CombinedData as the chart's X labels; their count also sizes the X values in
     * buildLineData.
     */
    private String[] xLabels; //周一到周日

    public ChartAdapter(Context context,String date) {
        this.context = context;
        this.date = date;
        // Labels are resolved once here, so they follow the locale of the context given at
        // construction.
        xLabels = new String[] { ResourceUtils.getStringById(this.context,R.string.mon), ResourceUtils.getStringById(this.context,R.string.tue),
                ResourceUtils.getStringById(this.context,R.string.wed), ResourceUtils.getStringById(this.context,R.string.thur),
                ResourceUtils.getStringById(this.context,R.string.fri), ResourceUtils.getStringById(this.context,R.string.sat),
                ResourceUtils.getStringById(this.context,R.string.sun) };
    }

    /**
     * 计算最大值
     * @param index 指定四个图的标记
     * @return Y轴最大值
     */
    private float computeAxisMax(int index) {
        // Rounds the week's largest value up to the next step so the top point sits below the
        // ceiling. Integer division keeps only whole steps, so an exact multiple still moves up:
        // 100 strokes gives (100/100+1)*100 = 200, and 87 gives (87/10+1)*10 = 90.
        float axisMax = 0;
        switch (index) {
            case 0://挥拍图
                if (maxStrokes < 100) {
                    //如果最大的挥拍数是100之内
                    axisMax = (maxStrokes / 10 + 1) * 10;
                } else if (100 <= maxStrokes && maxStrokes < 1000){
                    //如果最大的挥拍数在100-1000之间
                    axisMax = (maxStrokes / 100 + 1) * 100;
                }else if (maxStrokes >= 1000){
                    // E.g. 2500 strokes gives (2500/1000+1)*1000 = 3000.
                    axisMax = (maxStrokes / 1000 + 1) * 1000;
                }
                break;
            case 1://运动时间图
                // maxDuration is in the stored unit while the chart plots value/60. Up to 60 the
                // ceiling is fixed at 1; above that the division is floating point, e.g. 150 gives
                // 150/60+1 = 3.5.
                if (maxDuration <= 60){
                    axisMax = 1;
                } else {
                    axisMax = maxDuration / 60 + 1;
                }
                break;
            case 2:
                // Same stepping as strokes, applied to the weekly calorie maximum, e.g. 450 gives
                // (450/100+1)*100 = 500.
                if (maxCalories < 100) {
                    //如果最大的卡路里是100之内
                    axisMax = (maxCalories / 10 + 1) * 10;
                } else if (100 <= maxCalories && maxCalories < 1000){
                    //如果最大的卡路里在100-1000之间
                    axisMax = (maxCalories / 100 + 1) * 100;
                }else if (maxCalories >= 1000){
                    axisMax = (maxCalories / 1000 + 1) * 1000;
                }
                break;
            case 3:
                // Speed has only two bands, tens below 100 and hundreds above with no thousands
                // band, e.g. 1500 gives (1500/100+1)*100 = 1600.
                if(maxSpeedInRange < 100){
                    axisMax = (maxSpeedInRange / 10 + 1) * 10;
                }else{
                    axisMax = (maxSpeedInRange / 100 +1) * 100;
                }
                break;
            // An index outside 0..3 returns a ceiling of 0.
            default:
                break;
        }
        return axisMax;
    }



    /**
     * 将时间戳（秒）转换为日期
     *
     * @param s
     * @return
     */
    private String formatDate(long s) {
        // Produces the local-time day string used in each day's file name, so this pattern has to
        // match the names of the stored files.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        // Multiplying by 1000L turns seconds into the milliseconds Date expects, using long
        // arithmetic.
        String date = sdf.format(new Date(s * 1000L));
        return date;
    }

    /**
     * 辅助方法
     * 设置挥拍页面的标签文字与统计数值
     */
    private void updateLabels() {
        // The views must already be bound by bindViews for the current page. The secondary counter
        // gets the all-time stroke total and the primary counter the weekly total.
        titleLabel.setText(ResourceUtils.getStringById(context,R.string.swings));
        subtitleLabel.setText(ResourceUtils.getStringById(context,R.string.weekly_count_label));
        descriptionLabel.setText(ResourceUtils.getStringById(context,R.string.total_strokes_per_week));
        valueUnitLabel.setText(ResourceUtils.getStringById(context,R.string.count_with_one_space));
        secondUnitLabel.setText(ResourceUtils.getStringById(context,R.string.count_with_one_space));
        secondaryCountView.animateNumber(allStrokes);
        primaryCountView.animateNumber(weeklyStrokes);
    }


    /**
     * 获取一周内的数据列表（挥拍数、卡路里、时长和最大速度）
     *
     * @param beforeCount 当前时间之前的天数
     * @param afterCount 当前时间之后的天数
     */
    private void loadSportData(int beforeCount, int afterCount, List<SportMainBean> beans) {
        // Appends one bean per day to beans, then rebuilds the four series from them. A day whose
        // file is missing still gets an empty bean, so its slot plots as zero.
        gson = new Gson();
        // Monday branch: walks forward from the date and stops at the first day that has not
        // started. For a Monday in the current week viewed on Wednesday, it loads Mon, Tue and
        // Wed.
        if (beforeCount == 0) {
            // 今天是周一，从今天开始往后取本周的数据
            SportMainBean tempBean = new SportMainBean();
            String fileDate = "";
            long fileDateLong = 0;
            for (int i = 0; i < 7; i++) {
                // parseChineseDate serves as a seconds timestamp here, since it is offset by 86400
                // per day and passed to formatDate.
                fileDateLong = TimeUtils.parseChineseDate(date) + (60 * 60 * 24) * i;
                fileDate = formatDate(fileDateLong);
                // A day counts only if its start, per parseDate, lies before the current time in
                // seconds; the break means later days are not looked up at all.
                if (System.currentTimeMillis() / 1000 > TimeUtils.parseDate(fileDate)) {
                    // Each day has its own file, named from the date string followed by
                    // main.coollang, in the main data folder.
                    File tempFile = new File(StoragePaths.mainDataListDir + fileDate
                            + "main.coollang");
                    if (tempFile.exists()) {
                        String json = CommonUtils.readFileToString(tempFile.getAbsolutePath());
                        // Gson fills a SportMainBean from the file's JSON; a bean whose data is
                        // null still adds a zero slot further down.
                        tempBean = gson.fromJson(json, SportMainBean.class);
                        beans.add(tempBean);
                    } else {
                        tempBean = new SportMainBean();
                        beans.add(tempBean);
                    }
                } else {
                    // 未到的时间，不予考虑
                    break;
                }
            }
        } else if (afterCount == 0) {
            // 今天是周日，取本周七天的数据
            String fileDate = "";
            long fileDateLong = 0;
            SportMainBean tempBean = new SportMainBean();
            // Sunday branch: walks from six days back to the date itself, giving Mon..Sun with no
            // future check, so all seven days are read.
            for (int i = 6; i >= 0; i--) {
                fileDateLong = TimeUtils.parseChineseDate(date) - ((60 * 60 * 24) * i);
                fileDate = formatDate(fileDateLong);
                File tempFile = new File(StoragePaths.mainDataListDir + fileDate
                        + "main.coollang");
                if (tempFile.exists()) {
                    String json = CommonUtils.readFileToString(tempFile.getAbsolutePath());
                    tempBean = gson.fromJson(json, SportMainBean.class);
                    beans.add(tempBean);
                } else {
                    tempBean = new SportMainBean();
                    beans.add(tempBean);
                }
            }
        } else {
            // 如果今天不是周日，也不是周一，则当前周的数据，在这里加上
            String fileDate = "";
            long fileDateLong = 0;
            SportMainBean tempBean = new SportMainBean();

            // Middle of the week: first the past days and the date itself, oldest first, e.g.
            // Wednesday with beforeCount 2 reads Mon, Tue, Wed. The loop after it then adds
            // Thu..Sun until it reaches a day that has not begun.
            for (int i = beforeCount; i >= 0; i--) {
                fileDateLong = TimeUtils.parseChineseDate(date) - ((60 * 60 * 24) * i);
                fileDate = formatDate(fileDateLong);
                File tempFile = new File(StoragePaths.mainDataListDir + fileDate
                        + "main.coollang");
                if (tempFile.exists()) {
                    String json = CommonUtils.readFileToString(tempFile.getAbsolutePath());
                    tempBean = gson.fromJson(json, SportMainBean.class);
                    beans.add(tempBean);
                } else {
                    tempBean = new SportMainBean();
                    beans.add(tempBean);
                }
            }
            //当前日期之后到周日之间

            tempBean = null;
            // afterCount days after the date, each gated by the same future check as the Monday
            // branch.
            for (int i = 1; i <= afterCount; i++) {
                fileDateLong = TimeUtils.parseChineseDate(date) + (60 * 60 * 24) * i;
                fileDate = formatDate(fileDateLong);
                // Debug log of today's date next to the day being checked.
                LogUtils.w("=============当前时间============="
                        + formatDate(System.currentTimeMillis() / 1000)
                        + "============日期===================" + fileDate);
                if (System.currentTimeMillis() / 1000 > TimeUtils.parseDate(fileDate)) {
                    File tempFile = new File(StoragePaths.mainDataListDir + fileDate
                            + "main.coollang");
                    if (tempFile.exists()) {
                        String json = CommonUtils.readFileToString(tempFile.getAbsolutePath());
                        tempBean = gson.fromJson(json, SportMainBean.class);
                        beans.add(tempBean);
                    } else {
                        tempBean = new SportMainBean();
                        beans.add(tempBean);
                    }
                } else {
                    break;
                }
            }
        }

        // Series are rebuilt only when at least one bean was collected; otherwise the lists keep
        // their earlier contents.
        if (beans != null && beans.size() > 0) {
            strokeCounts = new ArrayList<Float>();
            durations = new ArrayList<Float>();
            calories = new ArrayList<Float>();
            maxSpeeds = new ArrayList<Float>();

            //初始化数据
            weeklyStrokes = 0;
            totalDuration = 0;
            totalCalories = 0;
            maxSpeedInRange = 0;
            //开始循环
            for (SportMainBean bean : beans) {
                //声明一个局部变量
                int strokes = 0;
                float durationsInFragment = 0f;
                int caloriesInFragment = 0;
                int maxSpeedInFragment = 0;

                // Days without data add zeros to all four series but leave totals and maxima
                // alone. A day's strokes are the sum of six per-type counters parsed from strings.
                // A non-numeric field makes Integer.parseInt throw NumberFormatException, which
                // ends the whole load.
                if (bean.data != null) {
                    // 每天的挥拍数
                    strokes = Integer.parseInt(bean.data.SportTypeAmount.CutTimes)
                            + Integer.parseInt(bean.data.SportTypeAmount.ParryTimes)
                            + Integer.parseInt(bean.data.SportTypeAmount.PickTimes)
                            + Integer.parseInt(bean.data.SportTypeAmount.SmashTimes)
                            + Integer.parseInt(bean.data.SportTypeAmount.HighFarTimes)
                            + Integer.parseInt(bean.data.SportTypeAmount.DriveTimes);
                    // 每天的运动时间
                    durationsInFragment = Integer.parseInt(bean.data.SportDuration);
                    // 每天的卡路里
                    caloriesInFragment = Integer.parseInt(bean.data.CarolineTotal);
                    // 每天的最大速度
                    maxSpeedInFragment = Integer.parseInt(bean.data.MaxSpeed);
                    //获取挥拍 运动时间 卡路里的最大值
                    //--------------数据分析
                    if (strokes >= maxStrokes) {
                        // Maxima use >=, so a tie simply rewrites the same value. They feed
                        // computeAxisMax, and maxSpeedInRange is also shown as the weekly speed.
                        maxStrokes = strokes;
                    }
                    if (durationsInFragment >= maxDuration) {
                        maxDuration = durationsInFragment;
                    }
                    if (caloriesInFragment >= maxCalories) {
                        maxCalories = caloriesInFragment;
                    }
                    if (maxSpeedInFragment >= maxSpeedInRange) {
                        maxSpeedInRange = maxSpeedInFragment;
                    }
                    //本周统计挥拍 运动时间 以及卡路里
                    weeklyStrokes+= strokes;
                    totalDuration += durationsInFragment;
                    totalCalories += caloriesInFragment;
                }

                strokeCounts.add(Float.valueOf(strokes));
                // Dividing by 60 puts the plotted series on the same scale as the h labels and the
                // duration ceiling, e.g. 90 becomes 1.5.
                durations.add(Float.valueOf(durationsInFragment / 60));
                calories.add(Float.valueOf(caloriesInFragment));
                maxSpeeds.add(Float.valueOf(maxSpeedInFragment));

            }

        }

    }


    /**
     * 根据日期，获取每一周的数据
     */
    private void loadSportDataForRange(int index, List<SportMainBean> beans) {
        // Maps weekday index 1 (Monday) to 7 (Sunday) onto days before and after the date:
        // beforeCount = index - 1 and afterCount = 7 - index, so Thursday (4) gives 3 and 3. Any
        // other index loads nothing.
        switch (index) {
            case 1:
                this.loadSportData(0, 6, beans); // 今天是周一
                break;
            case 2:
                this.loadSportData(1, 5, beans); // 今天是周二
                break;
            case 3:
                this.loadSportData(2, 4, beans); // 今天是周三
                break;
            case 4:
                this.loadSportData(3, 3, beans); // 今天是周四
                break;
            case 5:
                this.loadSportData(4, 2, beans); // 今天是周五
                break;
            case 6:
                this.loadSportData(5, 1, beans); // 今天是周六
                break;
            case 7:
                this.loadSportData(6, 0, beans); // 今天是周日
                break;
        }
    }

    /**
     * 准备数据，绘制图形
     */
    private void setupChartPage(View view) {
        // bindViews must run first, because updateLabels writes into the views it finds in this
        // page's layout.
        bindViews(view);
        updateLabels();
        chart = (CombinedChart) view.findViewById(R.id.sportschart);
        configureChart(chart, 0);
    }

    private void configureChart(CombinedChart chart, int index) {
        // Shared by all four pages; index picks the series, the Y range and the value formatter.
        chart.setDescription("");
        chart.setNoDataTextDescription(ResourceUtils.getStringById(this.context,R.string.no_data_for_current_week));
        chart.setHighlightEnabled(true);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        chart.setBackgroundColor(Color.TRANSPARENT);
        // The X animation runs on every setup, that is, each time a page is instantiated.
        chart.animateX(1500);
        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setPosition(XAxisPosition.BOTTOM);
        //绘制数据
        CombinedData data = new CombinedData(xLabels);
        data.setData(buildLineData(index));
        chart.setData(data);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE); // 左边Y轴文字颜色
        leftAxis.setAxisLineColor(0); // 左边Y轴轴线颜色
        // The ceiling comes from maxima gathered in loadSportData, so data has to be loaded before
        // this call.
        leftAxis.setAxisMaxValue(this.computeAxisMax(index)); // 左边Y轴最大值
        leftAxis.setLabelCount(5); // 左边Y轴的刻度数

        leftAxis.setAxisMinValue(axisMinValues[index]); // 左边Y轴最小值
        leftAxis.resetAxisMinValue();
        leftAxis.setStartAtZero(false); // 左边Y轴从0还是y轴的下一个单位开始

        //运动时间图的格式化器
        DecimalValueFormatter valueFormatter = new DecimalValueFormatter(this);
        //其他图的格式化器
        IntegerValueFormatter valueFormatter2 = new IntegerValueFormatter(this);
        // Duration (index 1) plots fractional hours, so it gets the decimal formatter for both
        // axis labels and point values; the other charts use the integer one for both.
        if (index == 1) {
            leftAxis.setValueFormatter(valueFormatter);
        } else {
            leftAxis.setValueFormatter(valueFormatter2);
        }
        if (index == 1) {
            data.setValueFormatter(valueFormatter);
        } else {
            data.setValueFormatter(valueFormatter2);
        }
        leftAxis.setDrawGridLines(true); // 是否绘制网格线
        leftAxis.setAxisLineWidth(0f); // 左边Y轴的线宽
        leftAxis.setXOffset(10f);
        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis is used, which matches the data set's LEFT dependency.
        rightAxis.setEnabled(false);
    }


    /**
     * 生成折线数据
     *
     * @param index
     *            指定四个图的标记
     * @return
     */
    private LineData buildLineData(int index) {
        //标签
        ArrayList<String> xVals = new ArrayList<String>();

        // X values are only the strings 0..6, one per weekday label; each point's place comes from
        // the index given to its Entry.
        for (int i = 0; i < xLabels.length; i++) {
            xVals.add("" + i);
        }

        //查看上一次的Y轴数值
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        if (yVals.size() != 0) {
            yVals.clear();
        }

        // Each Entry takes the day's value and its position in the series; a week cut short by the
        // future check gives fewer than seven points.
        switch (index) {
            case 0:
                for (int i = 0; i < strokeCounts.size(); i++) {
                    yVals.add(new Entry(strokeCounts.get(i).floatValue(), i));
                }
                break;
            case 1:
                for (int i = 0; i < durations.size(); i++) {
                    yVals.add(new Entry(durations.get(i).floatValue(), i));
                }
                break;
            case 2:
                for (int i = 0; i < calories.size(); i++) {
                    yVals.add(new Entry(calories.get(i).floatValue(), i));
                }
                break;
            case 3:
                for (int i = 0; i < maxSpeeds.size(); i++) {
                    yVals.add(new Entry(maxSpeeds.get(i).floatValue(), i));
                }
                break;
        }

        // create a dataset and give it a type
        LineDataSet set = null;
        // One orange, filled, cubic line per chart; the empty label goes with the disabled legend.
        set = new LineDataSet(yVals, "");
        set.setAxisDependency(AxisDependency.LEFT);
        set.setColor(Color.rgb(255, 155, 55));
        set.setCircleColor(Color.rgb(255, 155, 55));
        set.setLineWidth(2f);
        set.setCircleSize(3f);
        set.setFillAlpha(50);
        set.setFillColor(Color.rgb(255, 155, 55));
        set.setHighLightColor(Color.rgb(255, 155, 55));
        set.setDrawCircleHole(true);
        set.setDrawFilled(true);
        set.setDrawCubic(true);
        set.setDrawValues(true);

        ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
        sets.add(set);

        LineData lineData = new LineData(xVals, sets);
        lineData.setValueTextColor(Color.WHITE);
        lineData.setValueTextSize(9f);
        return lineData;
    }
    /**
     * update data
     */
    private void refreshData() {
        // 当前日期是周几
        int index = TimeUtils.parseChineseDateWeekDay(date);
        // A new list on every call drops beans from earlier page loads; the week is loaded first,
        // then the all-time totals.
        sportBeans = new ArrayList<SportMainBean>();
        this.loadSportDataForRange(index, sportBeans);
        this.loadTotals();
    }

    /**
     * Looks up the widgets in the given page's layout and overwrites the fields, so they refer to
     * the page being set up; every setup method calls it before using them.
     */
    private void bindViews(View view) {
        primaryCountView = (CountView) view.findViewById(R.id.primary_count_view);
        valueUnitLabel = (TextView) view.findViewById(R.id.value_unit_label);
        secondUnitLabel = (TextView) view.findViewById(R.id.second_unit_label);
        descriptionLabel = (TextView) view.findViewById(R.id.description_label);
        subtitleLabel = (TextView) view.findViewById(R.id.subtitle_label);
        titleLabel = (TextView) view.findViewById(R.id.title_label);
        secondaryCountView = (CountView) view.findViewById(R.id.secondary_count_view);
    }

    /**
     * 统计到现在为止的挥拍数、运动时间、卡路里以及最大速度
     * 数据源：文件夹下的main的json文件
     */
    private void loadTotals() {
        // All-time figures come from every file in the main data folder, not only this week's;
        // they are zeroed first so repeated calls do not add up.
        gson = new Gson();
        List<SportMainBean> beans = new ArrayList<SportMainBean>();
        // 加载之前，先将累加原始数据清零
        allStrokes = 0;
        totalDurationAll = 0;
        totalCaloriesAll = 0;
        maxSpeedTotal = 0;
        File mainDataListFolder = new File(StoragePaths.mainDataListDir);
        if (mainDataListFolder.exists()) {

            // Every entry in the folder is parsed as a SportMainBean, whatever its name.
            File[] files = mainDataListFolder.listFiles();
            for (File f : files) {
                String json = CommonUtils.readFileToString(f.getAbsolutePath());
                SportMainBean historyBean = gson.fromJson(json, SportMainBean.class);
                beans.add(historyBean);
            }
        }

        if (beans.size() > 0) {
            for (SportMainBean bean : beans) {
                //当前运动的数值
                int strokes = 0;
                int durations = 0;
                int calories = 0;
                int maxSpeed = 0;
                // Same per-day parsing as in loadSportData; days without data are skipped, and
                // durations stay in the stored unit.
                if (bean.data != null) {
                    strokes = Integer.parseInt(bean.data.SportTypeAmount.CutTimes)
                            + Integer.parseInt(bean.data.SportTypeAmount.ParryTimes)
                            + Integer.parseInt(bean.data.SportTypeAmount.PickTimes)
                            + Integer.parseInt(bean.data.SportTypeAmount.SmashTimes)
                            + Integer.parseInt(bean.data.SportTypeAmount.HighFarTimes)
                            + Integer.parseInt(bean.data.SportTypeAmount.DriveTimes);
                    durations = Integer.parseInt(bean.data.SportDuration);
                    calories = Integer.parseInt(bean.data.CarolineTotal);
                    maxSpeed = Integer.parseInt(bean.data.MaxSpeed);
                    //统计所有的历史数据
                    allStrokes += strokes;
                    totalDurationAll += durations;
                    totalCaloriesAll += calories;
                    // Keeps the highest daily top speed across all loaded history.
                    if (maxSpeed >= maxSpeedTotal) {
                        maxSpeedTotal = maxSpeed;
                    }
                }
            }
        }
    }

    /**
     * 准备数据，绘制图形
     */
    private void setupDurationPage(View view) {
        // Same flow as setupChartPage but for chart index 1. Both counters show duration divided
        // by 60 to match the h label: all-time on the secondary counter, this week on the primary.
        bindViews(view);
        titleLabel.setText(ResourceUtils.getStringById(context,R.string.duration_text));
        subtitleLabel.setText(ResourceUtils.getStringById(context,R.string.curent_duration_text));
        descriptionLabel.setText(ResourceUtils.getStringById(context,R.string.total_duration_per_week));
        valueUnitLabel.setText("h");
        secondUnitLabel.setText("h");
        secondaryCountView.animateNumber(totalDurationAll / 60);
        primaryCountView.animateNumber(totalDuration / 60);
        chart = (CombinedChart) view.findViewById(R.id.sportschart);
        configureChart(chart, 1);
    }

    /**
     * 准备数据，绘制图形
     */
    private void setupCaloriePage(View view) {
        // Calorie page: the counters show raw sums, all-time on the secondary and weekly on the
        // primary, and the chart uses index 2.
        bindViews(view);
        titleLabel.setText(ResourceUtils.getStringById(context,R.string.calorie_text));
        subtitleLabel.setText(ResourceUtils.getStringById(context,R.string.all_calorie_text));
        descriptionLabel.setText(ResourceUtils.getStringById(context,R.string.calorie_total_per_week));
        valueUnitLabel.setText("Cal");
        secondUnitLabel.setText("Cal");
        secondaryCountView.animateNumber(totalCaloriesAll);
        primaryCountView.animateNumber(totalCalories);
        chart = (CombinedChart) view.findViewById(R.id.sportschart);
        configureChart(chart, 2);
    }

    /**
     * 准备数据，绘制图形
     */
    private void setupSpeedPage(View view) {
        // The speed page shows maxima rather than sums: the highest speed in all history and the
        // highest in this week.
        bindViews(view);
        titleLabel.setText(ResourceUtils.getStringById(context,R.string.speed_text));
        subtitleLabel.setText(ResourceUtils.getStringById(context,R.string.all_speed_text));
        descriptionLabel.setText(ResourceUtils.getStringById(context,R.string.total_speed_per_week));
        valueUnitLabel.setText("Km/h");
        secondUnitLabel.setText("Km/h");
        secondaryCountView.animateNumber(maxSpeedTotal);
        primaryCountView.animateNumber(maxSpeedInRange);
        chart = (CombinedChart) view.findViewById(R.id.sportschart);
        configureChart(chart, 3);
    }


    /**
     * instantiateItem returned the view itself as the page key, so object is that view and is
     * removed directly.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Positions 0..3 match the chart index that each setup method passes to configureChart.
        return 4;
    }


    /**
     * Every instantiation inflates a new layout and rereads all data files before filling the
     * page, so each page build repeats the full disk load.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view =  View.inflate(context, R.layout.view_of_chart, null);
        refreshData();
        //准备数据，绘制每个页面的ui
        switch (position) {
            case 0:
                this.setupChartPage(view);
                break;
            case 1:
                this.setupDurationPage(view);
                break;
            case 2:
                this.setupCaloriePage(view);
                break;
            case 3:
                this.setupSpeedPage(view);
                break;
        }

        ((ViewPager) container).addView(view);
        return view;
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
