/*
 * Parses byte packets carried in msg.obj and drives a three-series sampling session whose state
 * lives in CurveActivity's public fields. A start packet clears the label and entry lists and
 * starts sampling. Point packets append or insert one entry per series, keyed by the sequence byte
 * at index 17. A finish packet checks sequences 0 to 99 for gaps, requests missing ones through
 * sendSampleBytes and returns, and once none are missing builds the three charts or reloads the
 * trail. Each of the four packet types is ignored when verifyChecksum fails, so a session needs
 * start, then points, then finish.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.kulangxiaoyu.activity.CurveActivity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.lidroid.xutils.util.LogUtils;

public class CurveDataHandler extends Handler {

    final CurveActivity activity;

    public CurveDataHandler(CurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The cast needs msg.obj to be a byte array of at least 3 bytes for the header checks;
        // point packets also read up to index 17.
        final byte[] msgByte = (byte[]) msg.obj;
        CommonUtils.bytesToHexString(msgByte);
        // The branches below are separate ifs that share the two leading bytes and differ in the
        // third, so at most one of them matches a given packet.
        if (msgByte[0] == 0x5F && msgByte[1] == 0x60 && msgByte[2] == 0x23) {
            if (!CommonUtils.verifyChecksum(msgByte)) {
                return;
            }
            // 清空已有数据并开始采样
            if (msgByte[3] == 0x00) {
                // Only a start packet whose fourth byte is zero resets the session; packetIndex
                // and sampleMode restart at 0, and sampleMode also feeds the progress bar.
                activity.xLabels.clear();
                activity.series1Entries.clear();
                activity.series2Entries.clear();
                activity.series3Entries.clear();
                activity.packetIndex = 0;
                activity.sampleMode = 0;
                CurveActivity.getStatusText(activity).setText("获取数据中...");
                CurveActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
                CurveActivity.startSampling(activity);
            }
        }

        // 各个散点数据
        if (msgByte[0] == 0x5F && msgByte[1] == 0x60 && msgByte[2] == (byte) 0xB1) {
            if (!CommonUtils.verifyChecksum(msgByte)) {
                return;
            }
            // sampleMode is post-incremented, so the first point sets progress 0 and the second
            // sets 1; pendingFlag keeps TouchDismissListener from closing the popup, and autoLoad
            // lets the next finish packet run.
            CurveActivity.getProgressBar(activity).setProgress(activity.sampleMode++);
            activity.pendingFlag = true;
            activity.autoLoad = true;
            // The label is the sequence byte widened as a signed value, e.g. byte 7 gives "7"; the
            // finish branch finds sequences by these strings.
            activity.xLabels.add(Integer.toString(Integer.valueOf(msgByte[17])));
            // 数据点以序号作为x轴位置存入
            activity.series1Entries.add(new Entry(CommonUtils.bytesToShort(msgByte[3], msgByte[4]) * 0.0427F, Integer.valueOf(msgByte[17])));
            // Each value is a short built from two payload bytes and scaled by 0.0427, e.g. a raw
            // 100 becomes 4.27; series 1, 2 and 3 use bytes 3-4, 5-6 and 7-8.
            activity.series2Entries.add(new Entry(CommonUtils.bytesToShort(msgByte[5], msgByte[6]) * 0.0427F, Integer.valueOf(msgByte[17])));
            activity.series3Entries.add(new Entry(CommonUtils.bytesToShort(msgByte[7], msgByte[8]) * 0.0427F, Integer.valueOf(msgByte[17])));
            LogUtils.i("data：" + CommonUtils.bytesToShort(msgByte[3], msgByte[4]));
            LogUtils.i("~~~~~~~~~~~~~~~~~~~~~~条数：" + activity.packetIndex + "序列：" + Integer.valueOf(msgByte[17]));
        }

        // 按序号插入数据点
        if (msgByte[0] == 0x5F && msgByte[1] == 0x60 && msgByte[2] == (byte) 0xB3) {
            if (!CommonUtils.verifyChecksum(msgByte)) {
                return;
            }
            CurveActivity.getProgressBar(activity).setProgress(activity.sampleMode++);
            activity.autoLoad = true;
            // Re-sent points are inserted at the list position equal to their sequence number so
            // the lists stay in sequence order; every lower position must already exist, or
            // List.add throws IndexOutOfBoundsException.
            activity.xLabels.add(Integer.valueOf(msgByte[17]), Integer.toString(Integer.valueOf(msgByte[17])));
            activity.series1Entries.add(Integer.valueOf(msgByte[17]), new Entry(CommonUtils.bytesToShort(msgByte[3], msgByte[4]) * 0.0427F, Integer.valueOf(msgByte[17])));
            activity.series2Entries.add(Integer.valueOf(msgByte[17]), new Entry(CommonUtils.bytesToShort(msgByte[5], msgByte[6]) * 0.0427F, Integer.valueOf(msgByte[17])));
            activity.series3Entries.add(Integer.valueOf(msgByte[17]), new Entry(CommonUtils.bytesToShort(msgByte[7], msgByte[8]) * 0.0427F, Integer.valueOf(msgByte[17])));
        }

        // 数据采样完毕
        if (msgByte[0] == 0x5F && msgByte[1] == 0x60 && msgByte[2] == 0x24) {
            if (!CommonUtils.verifyChecksum(msgByte)) {
                return;
            }
            // autoLoad makes completion run once per batch: it is cleared here and set again only
            // by a point packet.
            if (msgByte[3] == 0x00 && activity.autoLoad) {
                activity.autoLoad = false;
                activity.sendBuffer.clear();
                // 查找缺失的序号
                for (int i = 0; i < 100; i++) {
                    // Each of sequences 0 to 99 without a label adds byte [1] of
                    // PacketUtils.shortToBytes(i) to sendBuffer, and selectedSeriesA ends as the
                    // highest missing sequence.
                    if (!activity.xLabels.contains(Integer.toString(i))) {
                        activity.sendBuffer.add(PacketUtils.shortToBytes(i)[1]);
                        activity.selectedSeriesA = i;
                        LogUtils.i("~~~~~~~~~~~~~~~~~~~~~~遗漏条数：" + i);
                    }
                }
                // When anything is missing, the request is sent and the method returns with
                // autoLoad false, so charts are drawn only after a later finish packet that
                // follows new points.
                if (activity.sendBuffer.size() > 0) {
                    CurveActivity.sendSampleBytes(activity, activity.sendBuffer);
                    return;
                } else {
                    LogUtils.i("~~~~~~~~~~~~~~~~~~~~~~遗漏：" + activity.xLabels.get(activity.selectedSeriesA) + "----------" + activity.xLabels.size());
                }
                // allSeries is rebuilt from the three entry lists themselves, not copies, in
                // series order.
                activity.allSeries.clear();
                activity.allSeries.add(activity.series1Entries);
                activity.allSeries.add(activity.series2Entries);
                activity.allSeries.add(activity.series3Entries);

                // With the select-all box checked, the stored JSON trail is reloaded with true;
                // otherwise each series gets its own LineData built into dataSets1-3 and is styled
                // onto charts one to three in the same colour.
                if (CurveActivity.getSelectAllBox(activity) != null && CurveActivity.getSelectAllBox(activity).isChecked()) {
                    if (CurveActivity.getSelectAllBox(activity) != null && CurveActivity.getSelectAllBox(activity).isChecked()) {
                        CurveActivity.loadTrail(activity, CurveActivity.getLoadedJson(activity), true);
                    }
                } else {
                    LineData data1 = CurveActivity.buildLineData(activity, activity.series1Entries, false, 0, activity.dataSets1);
                    CurveActivity.styleChart(activity, CurveActivity.getChartFirst(activity), data1, Color.parseColor("#004146"));
                    LineData data2 = CurveActivity.buildLineData(activity, activity.series2Entries, false, 0, activity.dataSets2);
                    CurveActivity.styleChart(activity, CurveActivity.getChartSecond(activity), data2, Color.parseColor("#004146"));
                    LineData data3 = CurveActivity.buildLineData(activity, activity.series3Entries, false, 0, activity.dataSets3);
                    CurveActivity.styleChart(activity, CurveActivity.getChartThird(activity), data3, Color.parseColor("#004146"));
                }

                // Loading and naming are enabled again, and pendingFlag is cleared so touches can
                // once more dismiss the popup, which is then closed.
                CurveActivity.setLoadEnabled(activity, true);
                CurveActivity.setNameEnabled(activity, true);
                activity.pendingFlag = false;
                CurveActivity.getTitleText(activity).setText("当前曲线");
                CurveActivity.getPopupWindow(activity).dismiss();
            }
        }
    }
}
