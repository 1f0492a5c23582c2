/*
 * Reads racket packets, each a byte array in msg.obj that starts with 95, 96 and a command byte,
 * and drives a StartEntry sync session. An end reply with status 0 resets the point lists and
 * starts syncing. Curve packets of 20 bytes with a valid checksum add one point each to the label,
 * speed and force lists. A gap-check reply either requests the missing sequence numbers again in
 * resend mode, or shows, saves and uploads the finished data and ends the session. The activity's
 * syncing, hit and pending flags decide which branch a packet takes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.kulangxiaoyu.activity.StartEntry;
import com.github.mikephil.charting.data.Entry;
import com.lidroid.xutils.util.LogUtils;

public class StartEntryMessageHandler extends Handler {
	final StartEntry activity;

	public StartEntryMessageHandler(StartEntry startEntry) {
		activity = startEntry;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// 接收整条报文
		byte[] receives = (byte[]) msg.obj;
		CommonUtils.bytesToHexString(receives);

		if (receives[0] == 95 && receives[1] == 96 && receives[2] == -80) {
			// 验证指令是否合法
			CommonUtils.verifyChecksum(receives);
		}

		if (receives[0] == 95 && receives[1] == 96 && receives[2] == -79) {
			// 验证指令是否合法
			CommonUtils.verifyChecksum(receives);
		}

		// 结束指令
		if (receives[0] == 95 && receives[1] == 96 && receives[2] == 35) {
			// An end reply always clears syncing and hit; only status 0 goes on to restart
			// collection.
			StartEntry.setSyncing(activity, false);
			StartEntry.setHasHit(activity, false);
			LogUtils.i("球拍返回结束指令，0 成功");
			// 结束指令返回 0 表示成功
			if (receives[3] == 0x00) {
				// The popup opens only if it is not already showing, and the three lists are
				// emptied so the next curve packets start a new series.
				if (!StartEntry.getDataPopup(activity).isShowing()) {
					StartEntry.openDataPopup(activity);
				}
				LogUtils.i("球拍返回结束指令，0 成功");
				activity.labels.clear();
				activity.speedEntries.clear();
				activity.forceEntries.clear();
				StartEntry.setSyncing(activity, true);
				activity.quit = true;
				activity.pending = false;
			}
		}

		// These packets go to dispatchPacket only while syncing; otherwise a failure message
		// replaces the loading view.
		if (receives[0] == 95 && receives[1] == 96 && receives[2] == -78) {
			if (StartEntry.isSyncing(activity)) {
				StartEntry.dispatchPacket(activity, receives);
			} else {
				StartEntry.getStatusText(activity).setVisibility(View.VISIBLE);
				StartEntry.getStatusText(activity).setText("获取数据失败");
				StartEntry.getLoadingView(activity).setVisibility(View.GONE);
			}
		}

		// 运动曲线数据
		if (receives.length == 20 && receives[0] == 95 && receives[1] == 96
				&& receives[2] == -77) {
			if (CommonUtils.verifyChecksum(receives)) {
				LogUtils.i("球拍返回运动曲线，从第0条开始，一拍内有多少组数据就返回多少组");
				// Normal mode appends only after a hit and outside resend mode; progress shows
				// pointState before it increments. Byte 17 is the sequence number, used as the
				// label and carried in both entries. Bytes 9-10 give speed and bytes 11-12 give
				// force, which is divided by 10.
				if (StartEntry.isHit(activity) && !activity.pending) {
					StartEntry.getProgressBar(activity).setProgress(activity.pointState++);
					activity.labels.add(Integer.toString(Integer
							.valueOf(receives[17])));
					activity.speedEntries.add(new Entry(CommonUtils.bytesToShort(
							receives[9], receives[10]), Integer
							.valueOf(receives[17])));
					activity.forceEntries.add(new Entry(CommonUtils.bytesToShort(
							receives[11], receives[12]) / 10, Integer
							.valueOf(receives[17])));
				}
				// In resend mode entries are inserted at their sequence index to fill gaps, or
				// appended when the lists do not yet hold that many items.
				if (activity.pending) {
					// With labels "0","1","2","4","5", a resent packet with sequence 3 goes in at
					// index 3, before "4", keeping the three lists in sequence order.
					int index = Math.min(Integer.valueOf(receives[17]), activity.labels.size());
					activity.labels.add(index,
							Integer.toString(Integer.valueOf(receives[17])));
					activity.speedEntries.add(index,
							new Entry(CommonUtils.bytesToShort(receives[9],
									receives[10]), Integer
									.valueOf(receives[17])));
					activity.forceEntries.add(
							index,
							new Entry(CommonUtils.bytesToShort(receives[11],
									receives[12]) / 10,
									Integer.valueOf(receives[17])));
				}
			}
		}

		// 检查遗漏的条数，有遗漏则重新请求
		if (receives[0] == 95 && receives[1] == 96 && receives[2] == 36) {
			if (StartEntry.isHit(activity)) {
				if (receives[3] == 0x00) {
					// The missing list is rebuilt from scratch on each gap-check reply.
					activity.rawBytes.clear();

					// Checks indices 0 to max-1; with max 10, indices 0 to 9 are checked.
					for (int i = 0; i < StartEntry.getMaxValue(activity); i++) {
						if (!activity.labels.contains(Integer.toString(i))) {
							activity.rawBytes.add(PacketUtils.shortToBytes(i)[1]);
							LogUtils.i("~~~~~~~~~~~~~~~~~~~~~~遗漏条数：" + i);
						}
					}

					// Any gap switches to resend mode and asks for just those numbers. With none,
					// the three lists are handed to the chart with the batting point index, then
					// saved and uploaded, and the session flags reset.
					if (activity.rawBytes.size() > 0) {
						activity.pending = true;
						StartEntry.sendByteList(activity, activity.rawBytes);
					} else {
						LogUtils.i("上传完数据");
						// Page 1 is scrolled back to page 0 before the chart data is replaced.
						if (StartEntry.getCurrentPage(activity) == 1) {
							StartEntry.getChartPager(activity).setCurrentItem(0, true);
						}
						StartEntry.getChartAdapter(activity).updateData(activity.labels, activity.speedEntries,
								activity.forceEntries, StartEntry.getBattingPointIndex(activity));
						StartEntry.saveAndUpload(activity);
						StartEntry.getDataPopup(activity).dismiss();
						StartEntry.setSyncing(activity, false);
						StartEntry.setHasHit(activity, false);
						activity.pending = false;
					}
				}
			}
		}
	}

}
