/*
 * Shows three line charts of a recorded motion trail, and lets the user save the live samples to
 * named files or load a saved file as an overlay. Trail JSON, either from the launch intent or
 * from a file, goes through parseTrail into buildLineData and styleChart, one series per chart.
 * The first trail parsed is kept in allSeries as a reference, so later loads draw against it.
 * Device traffic goes out through sendData to the application's current connection, and
 * notifications come back through onReceive to a handler. Only one popup exists at a time in
 * popupWindow, and each show method replaces it.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.MyLinearLayout;
import com.example.kulangxiaoyu.views.MyMarkerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.BackClickListener;
import unnamed.BleBroadcastReceiver;
import unnamed.CommonUtils;
import unnamed.ContainsNameFilter;
import unnamed.CurveDataHandler;
import unnamed.DismissAnimationListener;
import unnamed.DismissResetListener;
import unnamed.EmptyTouchListener2;
import unnamed.EntryListTypeToken;
import unnamed.FileListAdapter;
import unnamed.NoOpTouchListener;
import unnamed.PacketUtils;
import unnamed.PrefUtils;
import unnamed.ReturnClickListener;
import unnamed.StoragePaths;
import unnamed.TimeUtils;
import unnamed.TouchDismissListener;
import unnamed.TouchHighlightListener;

/**
 * Public static accessors at the end of the class give other classes, holding an instance, access
 * to private views, state and helpers.
 */
public class CurveActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,OnChartValueSelectedListener, BleBroadcastReceiver {
    public boolean autoLoad = true;
    public int selectedSeriesA = 0;
    public int packetIndex = 0;
    public int sampleMode = 0;
    /**
     * Shared x-axis labels for all three charts; every LineData built by buildLineData uses this
     * same list.
     */
    public ArrayList<String> xLabels = new ArrayList<>();
    public ArrayList<Byte> sendBuffer = new ArrayList<>();
    ArrayList<LineData> lineDataList = new ArrayList<>();
    /**
     * Reference series, one per chart, indexed 0 to 2; overlay drawing reads
     * allSeries.get(indexA).
     */
    public ArrayList<ArrayList<Entry>> allSeries = new ArrayList<>();
    /**
     * Live samples for the three charts, which saveTrail serializes; sendSamples clears them when
     * it restarts sampling.
     */
    public ArrayList<Entry> series1Entries=new ArrayList<>(),series2Entries = new ArrayList<>(),series3Entries = new ArrayList<>();
    /**
     * Per-chart data set lists reused by buildLineData, which clears each one before refilling it.
     */
    public ArrayList<LineDataSet> dataSets1 = new ArrayList<>(),dataSets2 = new ArrayList<>(),dataSets3 = new ArrayList<>();
    /**
     * Lets onWindowFocusChanged load the intent's trail only on the first focus gain.
     */
    private boolean firstFocus = true;
    /**
     * Index of the chosen row in the file list, or -1 when none is chosen; loadSelectedFile does
     * nothing at -1.
     */
    public int selectedPosition = -1;
    private Gson gson;
    private LineChart chartFirst,chartSecond,chartThird;
    private SimpleDateFormat dateFormat;
    private LinearLayout popupParent,clearButton,loadButton,nameButton;
    private TextView titleText,hintText,statusText,loadLabel,nameLabel;
    private ListView fileListView;
    private ProgressBar progressBar;
    private MyMarkerView markerView;
    private String trailType,loadedJson;
    private PopupWindow popupWindow;
    private FileListAdapter fileAdapter;
    private MyApplication app;
    private Intent launchIntent;
    private EditText nameInput;
    private View dialogContainer;
    private Handler handler;
    public boolean pendingFlag = false;
    private CheckBox selectAllBox;
    /**
     * Checkbox of the row that is currently selected, so a later tap can uncheck it.
     */
    CheckBox checkedItemBox;

    /**
     * In overlay mode the new entries are drawn in green and the reference series
     * allSeries[indexA] in orange, and the hint text is shown; otherwise a single orange line is
     * drawn and the hint is hidden. The result pairs the shared xLabels with target, so target
     * must be the list that belongs to the chart being built.
     */
    private LineData buildLineData(ArrayList<Entry> entries, boolean overlay,
                                   int indexA, ArrayList<LineDataSet> target) {
        // Clearing first keeps repeated loads from stacking old data sets on the same chart.
        target.clear();
        if (overlay) {
            hintText.setVisibility(View.VISIBLE);
            LineDataSet dataSet1 = new LineDataSet(allSeries.get(indexA), "测试折线图");
            LineDataSet dataSet2 = new LineDataSet(entries, "测试折线图");

            dataSet2.setDrawCircles(false);
            dataSet2.setDrawCubic(true);
            dataSet2.setCubicIntensity(0.2f);
            dataSet2.setLineWidth(2f);
            dataSet2.setCircleSize(1.75f);
            dataSet2.setCircleColor(Color.WHITE);
            dataSet2.setColor(Color.parseColor("#339966"));
            dataSet2.setHighlightEnabled(true);
            dataSet2.setHighLightColor(Color.WHITE);
            // The new entries go in first and the reference second, so in overlay mode the data
            // set index is 0 for the new trail and 1 for the reference.
            target.add(dataSet2);

            dataSet1.setDrawCircles(false);
            dataSet1.setDrawCubic(true);
            dataSet1.setCubicIntensity(0.2f);
            dataSet1.setLineWidth(2f);
            dataSet1.setCircleSize(1.75f);
            dataSet1.setCircleColor(Color.WHITE);
            dataSet1.setColor(Color.parseColor("#FF6600"));
            dataSet1.setHighlightEnabled(true);
            dataSet1.setHighLightColor(Color.WHITE);
            target.add(dataSet1);
        } else {
            hintText.setVisibility(View.GONE);
            LineDataSet dataSet = new LineDataSet(entries, "测试折线图");
            dataSet.setDrawCircles(false);
            dataSet.setDrawCubic(true);
            dataSet.setCubicIntensity(0.2f);
            dataSet.setLineWidth(2f);
            dataSet.setCircleSize(1.75f);
            dataSet.setCircleColor(Color.WHITE);
            dataSet.setColor(Color.parseColor("#FF6600"));
            dataSet.setHighlightEnabled(true);
            dataSet.setHighLightColor(Color.WHITE);
            target.add(dataSet);
        }
        return new LineData(xLabels, target);
    }

    /**
     * Runs once from onWindowFocusChanged and returns early if onCreate did not store an intent. A
     * trail passed as the "trail2show" extra is drawn without overlay, and the load button is then
     * enabled.
     */
    private void loadIntentTrail() {
        if (launchIntent == null) {
            return;
        }
        String trail2show = launchIntent.getStringExtra("trail2show");
        String filename = launchIntent.getStringExtra("filename");
        if (filename != null) {
            titleText.setText(filename);
        }
        if (trail2show != null) {
            // Adds the labels "0" to "99" to xLabels before parsing, so the charts have labels to
            // index; each call appends another 100.
            for (int j = 0; j < 100; j++) {
                xLabels.add(Integer.toString(j));
            }
            parseTrail(trail2show, false);
            enableLoadButton(true);
        }
    }

    /**
     * Applies the same look to a chart and sets its data: borders and right axis off, dragging on,
     * scaling and pinch zoom off, x labels hidden.
     */
    private void styleChart(LineChart chart, LineData data, int textColor) {
        chart.setDrawBorders(false);
        chart.setLogEnabled(true);
        chart.setDescription("");
        chart.setMarkerView(markerView);
        chart.setNoDataTextDescription("You need to provide data for the chart.");
        chart.setDrawGridBackground(false);
        chart.setGridBackgroundColor(0x70FFFFFF);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        // Scaling is disabled, so the user can only drag, not zoom.
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setBackgroundResource(R.drawable.chart_bg);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.parseColor("#1A7F82"));
        xAxis.setLabelsToSkip(30);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#1A7F82"));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(Color.parseColor("#1A7F82"));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        // The data is set before the legend is configured; the legend stays disabled, so its
        // settings have no visible effect.
        chart.setData(data);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormSize(6f);
        legend.setTextColor(Color.WHITE);

        // Animates the line along x over 1500 milliseconds each time a chart is restyled.
        chart.animateX(1500);
    }

    /**
     * Shows a full-screen loading popup and keeps its status text and progress bar in fields,
     * where getStatusText and getProgressBar reach them.
     */
    private void showLoading(String message) {
        View popupView = View.inflate(this, R.layout.popup_loadingwindow, null);
        Animation topToBottom = AnimationUtils.loadAnimation(this, R.anim.top2bottom);
        popupView.startAnimation(topToBottom);

        statusText = (TextView) popupView.findViewById(R.id.popup_hint);
        progressBar = (ProgressBar) popupView.findViewById(R.id.loading_pb);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new TouchDismissListener(this));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Showing a popup needs popupParent, which initViews assigns, so this must run after
        // onCreate.
        popupWindow.showAtLocation(popupParent, Gravity.START, 0, 0);
    }

    /**
     * Builds the full-screen input popup. With isNameDialog the edit field is shown and the body
     * text hidden; otherwise only the message shows. The confirm button routes to onClick, which
     * calls saveTrail, and saveTrail reads the nameInput set here.
     */
    private void showInputDialog(String title, String message, boolean isNameDialog) {
        View popupView = View.inflate(this, R.layout.popup_input, null);
        Animation topToBottom = AnimationUtils.loadAnimation(this, R.anim.top2bottom);
        popupView.startAnimation(topToBottom);

        dialogContainer = popupView.findViewById(R.id.popup_input_linearlayout);
        nameInput = (EditText) popupView.findViewById(R.id.popup_input_edit);
        TextView headerText = (TextView) popupView.findViewById(R.id.max_hur);
        TextView bodyText = (TextView) popupView.findViewById(R.id.popup_hint);

        if (isNameDialog) {
            headerText.setText(title);
            nameInput.setHint("我的挥拍");
            bodyText.setVisibility(View.GONE);
        } else {
            nameInput.setVisibility(View.GONE);
            // An empty title keeps the header text from the layout.
            if (!title.isEmpty()) headerText.setText(title);
            bodyText.setText(message);
        }

        Button confirmBtn = (Button) popupView.findViewById(R.id.popup_input_ok);
        Button backBtn = (Button) popupView.findViewById(R.id.popup_goback);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new EmptyTouchListener2(this));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(popupParent, Gravity.START, 0, 0);
        confirmBtn.setOnClickListener(this);
        backBtn.setOnClickListener(new BackClickListener(this, popupView));
    }

    /**
     * Expects JSON holding a list of at least three entry lists, one per chart, and rebuilds all
     * three charts from them.
     */
    private void parseTrail(String json, boolean overlay) {
        Type seriesTokenType = new EntryListTypeToken(this).getType();
        ArrayList<ArrayList<Entry>> parsed = gson.fromJson(json, seriesTokenType);

        // the first parsed trail becomes the reference series for later overlays
        if (allSeries.size() == 0) {
            // From the second parse on, allSeries is left alone, so a trail loaded later is drawn
            // against the first one. For example, with trail A from the intent and file B loaded
            // with overlay, each chart shows B in green over A in orange.
            allSeries.add(parsed.get(0));
            allSeries.add(parsed.get(1));
            allSeries.add(parsed.get(2));
        }

        LineData d1 = buildLineData(parsed.get(0), overlay, 0, dataSets1);
        styleChart(chartFirst, d1, Color.parseColor("#004146"));

        LineData d2 = buildLineData(parsed.get(1), overlay, 1, dataSets2);
        styleChart(chartSecond, d2, Color.parseColor("#004146"));

        LineData d3 = buildLineData(parsed.get(2), overlay, 2, dataSets3);
        styleChart(chartThird, d3, Color.parseColor("#004146"));
    }

    /**
     * Sends up to 14 sample bytes in one 20-byte packet: fixed header bytes at indexes 0 to 3, a
     * length byte at index 4, the samples from index 5, and a checksum at index 19. With 14
     * samples they fill indexes 5 through 18, the last slot before the checksum. A larger buffer
     * sends nothing; instead the labels and live series are cleared, packetIndex is reset, and the
     * start command is sent again.
     */
    private void sendSamples(ArrayList<Byte> buffer) {
        if (buffer.size() <= 14) {
            // checksum is computed over a 19-byte copy of the packet body
            byte[] pkt = new byte[19];
            pkt[0] = (byte) 0x5F;
            pkt[1] = (byte) 0x60;
            pkt[2] = (byte) 0xB0;
            pkt[3] = (byte) 0x03;
            // Takes byte 1 of PacketUtils.shortToBytes of the sample count as the length byte.
            pkt[4] = PacketUtils.shortToBytes(buffer.size())[1];
            for (int i = 0; i < buffer.size(); i++) {
                pkt[i + 5] = buffer.get(i);
            }

            byte[] sendPacket = new byte[20];
            sendPacket[0] = (byte) 0x5F;
            sendPacket[1] = (byte) 0x60;
            sendPacket[2] = (byte) 0xB0;
            sendPacket[3] = (byte) 0x03;
            sendPacket[4] = PacketUtils.shortToBytes(buffer.size())[1];
            for (int i = 0; i < buffer.size(); i++) {
                sendPacket[i + 5] = buffer.get(i);
            }
            // The 19-byte pkt holds the same bytes as the first 19 of sendPacket, so the checksum
            // covers everything before it.
            sendPacket[19] = CommonUtils.checksum(pkt);
            CommonUtils.bytesToHexString(sendPacket);
            sendData(sendPacket);
        } else {
            xLabels.clear();
            series1Entries.clear();
            series2Entries.clear();
            series3Entries.clear();
            packetIndex = 0;
            sendStartCommand();
        }
    }

    /**
     * Only enabling is handled; passing false leaves the button unchanged.
     */
    private void enableLoadButton(boolean enable) {
        if (enable) {
            loadButton.setClickable(true);
            // Compound drawables need bounds, so they are set from the icon's minimum size before
            // the icon is attached.
            Drawable icon = getResources().getDrawable(R.drawable.play);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            loadLabel.setCompoundDrawables(icon, null, null, null);
            loadLabel.setTextColor(Color.WHITE);
        }
    }

    /**
     * Must run after setContentView, because every view here comes from the inflated layout. It
     * also creates the Gson that parseTrail and saveTrail use.
     */
    private void initViews() {
        TextView headerTitle = (TextView) findViewById(R.id.title_in_headerbar);
        headerTitle.setText("运动轨迹");

        ((ImageButton) findViewById(R.id.back_button)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.setting_btn)).setVisibility(View.GONE);

        chartFirst = (LineChart) findViewById(R.id.chart);
        chartSecond = (LineChart) findViewById(R.id.chart2);
        chartThird = (LineChart) findViewById(R.id.chart3);

        MyLinearLayout parentContainer = (MyLinearLayout) findViewById(R.id.view_container);
        // Touches on the chart container go to TouchHighlightListener, which is given both the
        // activity and the container.
        parentContainer.setOnTouchListener(new TouchHighlightListener(this, parentContainer));

        markerView = new MyMarkerView(this, R.layout.marker_view);
        titleText = (TextView) findViewById(R.id.trail_list_ides);
        hintText = (TextView) findViewById(R.id.refhint);
        popupParent = (LinearLayout) findViewById(R.id.mane_content);
        clearButton = (LinearLayout) findViewById(R.id.clear);
        loadButton = (LinearLayout) findViewById(R.id.load);
        nameButton = (LinearLayout) findViewById(R.id.name_ll);
        loadLabel = (TextView) findViewById(R.id.load_tv);
        nameLabel = (TextView) findViewById(R.id.name_tv);

        clearButton.setOnClickListener(this);
        loadButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the load button is made unclickable only
        // after its listener is set; enableLoadButton turns it back on.
        loadButton.setClickable(false);
        nameButton.setOnClickListener(this);
        // Same order for the name button, which enableNameButton turns back on.
        nameButton.setClickable(false);

        gson = new Gson();
    }

    /**
     * Like enableLoadButton, this only handles true; saveTrail does the disabling inline.
     */
    private void enableNameButton(boolean enable) {
        if (enable) {
            nameButton.setClickable(true);
            Drawable icon = getResources().getDrawable(R.drawable.name);
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            nameLabel.setCompoundDrawables(icon, null, null, null);
            nameLabel.setTextColor(Color.WHITE);
        }
    }

    /**
     * Sends a packet with only the three header bytes set and the rest zero, plus the checksum
     * over the first 19 bytes.
     */
    private void sendStopCommand() {
        byte[] pkt = new byte[19];
        pkt[0] = (byte) 0x5F;
        pkt[1] = (byte) 0x60;
        pkt[2] = (byte) 0xB0;

        byte[] sendPacket = new byte[20];
        sendPacket[0] = (byte) 0x5F;
        sendPacket[1] = (byte) 0x60;
        sendPacket[2] = (byte) 0xB0;
        sendPacket[19] = CommonUtils.checksum(pkt);
        sendData(sendPacket);
    }

    /**
     * Same header as the stop command, with indexes 3 and 7 also set; the checksum again covers
     * the 19-byte copy.
     */
    private void sendStartCommand() {
        byte[] pkt = new byte[19];
        pkt[0] = (byte) 0x5F;
        pkt[1] = (byte) 0x60;
        pkt[2] = (byte) 0xB0;
        pkt[3] = (byte) 0x01;
        pkt[7] = (byte) 0x64;

        byte[] sendPacket = new byte[20];
        sendPacket[0] = (byte) 0x5F;
        sendPacket[1] = (byte) 0x60;
        sendPacket[2] = (byte) 0xB0;
        sendPacket[3] = (byte) 0x01;
        sendPacket[7] = (byte) 0x64;
        sendPacket[19] = CommonUtils.checksum(pkt);
        sendData(sendPacket);
    }

    /**
     * Lists the files in the trail folder that match ContainsNameFilter, in reverse of listFiles
     * order, and shows them in a popup with a load button. If the folder does not exist, nothing
     * is shown.
     */
    private void showFileList() {
        File folder = new File(StoragePaths.trailListDir);
        if (!folder.exists()) return;

        File[] allFiles = folder.listFiles(new ContainsNameFilter(this));
        // newest files first
        File[] reversed = new File[allFiles.length];
        if (allFiles.length > 0) {
            for (int i = 0; i < reversed.length; i++) {
                reversed[i] = allFiles[reversed.length - i - 1];
            }
        }

        View popupView = View.inflate(this, R.layout.popup_filelist, null);
        Animation topToBottom = AnimationUtils.loadAnimation(this, R.anim.top2bottom);
        popupView.startAnimation(topToBottom);

        TextView emptyText = (TextView) popupView.findViewById(R.id.empty_list);
        fileListView = (ListView) popupView.findViewById(R.id.trail_list);
        selectAllBox = (CheckBox) popupView.findViewById(R.id.check_all);
        selectAllBox.setClickable(false);
        Button backBtn = (Button) popupView.findViewById(R.id.goback);
        Button loadBtn = (Button) popupView.findViewById(R.id.load_btn);
        loadBtn.setOnClickListener(this);

        // When nothing matches, the empty text replaces the list and the load button is hidden, so
        // loadSelectedFile cannot be reached from this popup.
        if (reversed.length > 0) {
            loadBtn.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            fileListView.setVisibility(View.VISIBLE);
            fileAdapter = new FileListAdapter(this, reversed);
            fileListView.setAdapter(fileAdapter);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            fileListView.setVisibility(View.GONE);
            loadBtn.setVisibility(View.GONE);
        }

        fileListView.setOnItemClickListener(this);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.update();
        popupWindow.setTouchInterceptor(new NoOpTouchListener(this));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(popupParent, Gravity.START, 0, 0);
        // The dismiss listener is set after the popup is shown and fires on every later dismissal,
        // including those from loadSelectedFile.
        popupWindow.setOnDismissListener(new DismissResetListener(this));
        backBtn.setOnClickListener(new ReturnClickListener(this, popupView));
    }

    /**
     * Rebuilds allSeries from the live series, so after a save the reference for overlays is the
     * saved trail. The save is refused with a toast, leaving the popup open, when any existing
     * decoded file name already contains "_name_". For example, with trail_list_id at 3 and the
     * name "swing", an existing "1_swing_..." blocks it; otherwise the file starts "3_swing_" and
     * the id becomes 4.
     */
    private void saveTrail() {
        allSeries.clear();
        allSeries.add(series1Entries);
        allSeries.add(series2Entries);
        allSeries.add(series3Entries);
        String json = gson.toJson(allSeries);
        if (json != null) {
            try {
                // The name is trimmed, so a name of only spaces counts as empty: nothing is
                // written, but the button is still disabled and the popup dismissed.
                String name = nameInput.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    int id = PrefUtils.getInt2(this, "trail_list_id", 0);
                    File folder = new File(StoragePaths.trailListDir);
                    if (folder.exists()) {
                        File[] files = folder.listFiles();
                        if (files.length > 0) {
                            for (File f : files) {
                                String decoded = URLDecoder.decode(f.getName(), "utf8");
                                if (decoded.contains("_" + nameInput.getText().toString().trim() + "_")) {
                                    Toast.makeText(this, "文件名已存在，请重新命名", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    }
                    // file name layout: id_name_date_type, URL-encoded
                    String filename = URLEncoder.encode(id + "_" + nameInput.getText().toString().trim() + "_" +
                            TimeUtils.formatNow(dateFormat) + "_" + trailType, "utf8");
                    CommonUtils.writeStringToFile(json, StoragePaths.trailListDir + filename);
                    titleText.setText(nameInput.getText().toString().trim());
                    // The id is stored only after the write, so each saved file gets the next
                    // number.
                    PrefUtils.putInt(this, "trail_list_id", id + 1);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Disables naming after any save attempt that gets past the duplicate check, so one
        // recording is saved at most once through this button.
        nameButton.setClickable(false);
        Drawable icon = getResources().getDrawable(R.drawable.name_disable);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        nameLabel.setCompoundDrawables(icon, null, null, null);
        nameLabel.setTextColor(Color.GRAY);
        popupWindow.dismiss();
    }

    /**
     * Loads the chosen file and draws it as an overlay against allSeries. The second "_"-separated
     * part of the decoded file name is the name saveTrail put there, and it is shown in the hint
     * text.
     */
    private void loadSelectedFile() {
        if (selectedPosition != -1) {
            File selected = (File) fileListView.getItemAtPosition(selectedPosition);
            if (selected.exists()) {
                try {
                    String decoded = URLDecoder.decode(selected.getName(), "utf8");
                    String[] parts = decoded.split("_");
                    hintText.setText(parts[1]);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String json = CommonUtils.readFileToString(selected.getAbsolutePath());
                parseTrail(json, true);
                // The JSON is kept in loadedJson only when the select-all box is checked;
                // getLoadedJson exposes it.
                if (selectAllBox != null && selectAllBox.isChecked()) {
                    loadedJson = json;
                }
            }
            // With no row chosen the popup stays open, because the dismiss is inside the check.
            popupWindow.dismiss();
        }
    }

    /**
     * Handles only data-available broadcasts whose characteristic string contains "ffe4" and
     * forwards the raw bytes to the handler as Message.obj.
     */
    @Override
    public void onReceive(Context context, Intent intent, String key, String value) {
        String action = intent.getAction();
        String charUuid = intent.getStringExtra("com.rfstar.kevin.service.characteristic");
        if (("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(action)) && charUuid.contains("ffe4")) {
            byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
            Message msg = Message.obtain();
            msg.obj = data;
            handler.sendMessage(msg);
        }
    }

    /**
     * Writes to the "ffe5" service and "ffe9" characteristic through the application's current
     * connection; when there is no connection, the data is dropped without notice.
     */
    public void sendData(byte[] data) {
        if (app.currentLocation != null) {
            app.currentLocation.writeCharacteristic("ffe5", "ffe9", data);
        }
    }

    /**
     * Plays the bottom-to-top animation on the given popup view; DismissAnimationListener gets its
     * animation callbacks.
     */
    public void goBack(View view) {
        Animation exitAnim = AnimationUtils.loadAnimation(this, R.anim.bottom2top);
        exitAnim.setAnimationListener(new DismissAnimationListener(this));
        view.startAnimation(exitAnim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.load:
                showFileList();
                break;
            // Sends the stop command, then shows the loading popup.
            case R.id.clear:
                sendStopCommand();
                showLoading("");
                break;
            case R.id.name_ll:
                showInputDialog("请输入名称", "", true);
                break;
            case R.id.popup_input_ok:
                saveTrail();
                break;
            case R.id.load_btn:
                loadSelectedFile();
                break;
        }
    }

    /**
     * Order matters: the layout comes before initViews, and the handler exists before onResume
     * registers for broadcasts. The "type" extra becomes trailType, which saveTrail puts at the
     * end of file names.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curve);
        // This date pattern forms the date part of saved file names.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        app = (MyApplication) getApplication();
        handler = new CurveDataHandler(this);
        initViews();
        launchIntent = getIntent();
        trailType = launchIntent.getStringExtra("type");
        Toast.makeText(this, "当前动作类型为:" + trailType, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tapping the chosen row again unchecks it, sets the selection to -1 and makes select-all
     * unclickable. Tapping another row moves the check there and makes select-all clickable. The
     * adapter is always told the new position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (selectedPosition == pos) {
            if (selectAllBox != null) {
                selectAllBox.setChecked(false);
                selectAllBox.setClickable(false);
            }
            checkedItemBox.setChecked(false);
            selectedPosition = -1;
        } else {
            if (checkedItemBox != null) {
                checkedItemBox.setChecked(false);
            }
            if (selectAllBox != null) {
                selectAllBox.setClickable(true);
            }
            checkedItemBox = (CheckBox) view.findViewById(R.id.filename_cb);
            checkedItemBox.setChecked(true);
            selectedPosition = pos;
        }
        fileAdapter.setSelectedPosition(selectedPosition);
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Registers this activity for connection broadcasts each time it resumes, if a connection
     * exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (app.currentLocation != null)
            app.currentLocation.setBroadcastListener(this);
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
    }

    /**
     * Defers the intent trail until the window first gains focus; firstFocus keeps later focus
     * changes from redrawing it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (firstFocus) {
            firstFocus = false;
            loadIntentTrail();
        }
    }

    /**
     * Returns the status text of the last loading popup, or null if showLoading has not run.
     */
    public static TextView getStatusText(CurveActivity activity) {
        return activity.statusText;
    }

    public static ProgressBar getProgressBar(CurveActivity activity) {
        return activity.progressBar;
    }

    /**
     * Lets other classes restart sampling through the private start command.
     */
    public static void startSampling(CurveActivity activity) {
        activity.sendStartCommand();
    }

    /**
     * Passes a sample buffer to sendSamples, which sends it or restarts sampling depending on its
     * size.
     */
    public static void sendSampleBytes(CurveActivity activity, ArrayList<Byte> buffer) {
        activity.sendSamples(buffer);
    }

    public static CheckBox getSelectAllBox(CurveActivity activity) {
        return activity.selectAllBox;
    }

    /**
     * Parses trail JSON into the charts, with or without overlay, as parseTrail does.
     */
    public static void loadTrail(CurveActivity activity, String json, boolean overlay) {
        activity.parseTrail(json, overlay);
    }

    public static String getLoadedJson(CurveActivity activity) {
        return activity.loadedJson;
    }

    /**
     * Wrapper so other classes can build chart data with this activity's xLabels and reference
     * series.
     */
    public static LineData buildLineData(CurveActivity activity, ArrayList<Entry> entries, boolean overlay,
                                         int indexA, ArrayList<LineDataSet> target) {
        return activity.buildLineData(entries, overlay, indexA, target);
    }

    public static void styleChart(CurveActivity activity, LineChart chart, LineData data, int textColor) {
        activity.styleChart(chart, data, textColor);
    }

    public static LineChart getChartFirst(CurveActivity activity) {
        return activity.chartFirst;
    }

    public static LineChart getChartSecond(CurveActivity activity) {
        return activity.chartSecond;
    }

    public static LineChart getChartThird(CurveActivity activity) {
        return activity.chartThird;
    }

    /**
     * Only true has an effect, as in enableLoadButton.
     */
    public static void setLoadEnabled(CurveActivity activity, boolean enable) {
        activity.enableLoadButton(enable);
    }

    public static void setNameEnabled(CurveActivity activity, boolean enable) {
        activity.enableNameButton(enable);
    }

    public static TextView getTitleText(CurveActivity activity) {
        return activity.titleText;
    }

    /**
     * Returns whichever popup was created last; earlier popups are no longer reachable through
     * this field.
     */
    public static PopupWindow getPopupWindow(CurveActivity activity) {
        return activity.popupWindow;
    }

    public static String getTrailType(CurveActivity activity) {
        return activity.trailType;
    }

    public static MyMarkerView getMarkerView(CurveActivity activity) {
        return activity.markerView;
    }
}
