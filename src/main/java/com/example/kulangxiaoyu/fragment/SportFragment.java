/*
 * Drives the daily sport summary screen. It shows one day's stroke counts, duration, calories, top
 * speed and goal percentage in count views and two animated hexagon charts, and runs a side drawer
 * that renames, calibrates, restarts or updates the connected device. Day records come from three
 * places: JSON files in StoragePaths.mainDataListDir, which the next and before buttons step
 * through with listIndex; the server, for dates picked in the date popup; and device packets.
 * Record and summary packets fill ten-slot arrays at receivedCount, and saveAndUpload then turns
 * those slots into SportMainBean files, posts them and shows the first day. Commands go out as 20-
 * or 6-byte frames through MainActivity, and the device's replies arrive in onCommandReceived.
 */
package com.example.kulangxiaoyu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ChangciHistoryRecordsActivity;
import com.example.kulangxiaoyu.activity.HuiPaiDetailsActivity;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.activity.UpdateDeviceActivity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.MyContans;
import com.example.kulangxiaoyu.beans.SportMainBean;
import com.example.kulangxiaoyu.beans.TotalBean;
import com.example.kulangxiaoyu.views.CountView;
import com.example.kulangxiaoyu.views.MyHexagonBar;
import com.example.kulangxiaoyu.views.MyHexagonView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AnimationEndListener;
import unnamed.CommonUtils;
import unnamed.BarRunnable;
import unnamed.CalorieCalculator;
import unnamed.DateClickListener;
import unnamed.DateComparator;
import unnamed.DatePopupWindow;
import unnamed.DeviceCallback;
import unnamed.FirstAsyncCallback;
import unnamed.LineDataUploadCallback;
import unnamed.StoragePaths;
import unnamed.PopupDismissListener3;
import unnamed.PopupTouchListener6;
import unnamed.PrefUtils;
import unnamed.ProgressThread;
import unnamed.ResourceUtils;
import unnamed.SportMainUploadCallback;
import unnamed.SubmitCountCallback;
import unnamed.StyleUtils;
import unnamed.TimeUtils;
import unnamed.TitleClickListener;
import unnamed.ViewClickListener;

/**
 * Registers itself as drawer, click, popup-dismiss and device callback listener. MainActivity gets
 * this fragment through setDeviceController in onActivityCreated.
 */
@SuppressLint("NewApi")
public class SportFragment extends BaseFragment implements DrawerLayout.DrawerListener, View.OnClickListener,
		PopupWindow.OnDismissListener, DeviceCallback {
	private TextView dateText;
	private CountView highFarCount;
	private CountView smashCount;
	private CountView parryCount;
	private CountView driveCount;
	private CountView pickCount;
	private CountView cutCount;
	private MyHexagonView hexagonView;
	/**
	 * Fraction of the daily target reached, capped at 1 in showDailyData. The hexagon animation
	 * reads it through getDailyProgress.
	 */
	private Float dailyProgress;
	/**
	 * Each stroke type's share of the day's total. showDailyData raises any share below 0.02 to
	 * 0.02, and getBarRatios hands all six to the bar chart.
	 */
	private Float highFarRatio;
	private Float smashRatio;
	private Float driveRatio;
	private Float cutRatio;
	private Float pickRatio;
	private Float parryRatio;
	private MyHexagonBar hexagonBar;
	private ImageButton nextButton;
	private ImageButton prevButton;
	private ImageView iconOne;
	private ImageView iconTwo;
	private ImageView iconThree;
	private ImageView iconFour;
	private ImageView iconFive;
	private ImageView avatarView;
	private TextView historyButton;
	private LinearLayout contentLayout;
	private Date today;
	private MyApplication app;
	View rootView;
	private CountView maxSpeedCount;
	private CountView durationCount;
	private CountView calorieCount;
	private CountView totalCount;
	private CountView percentCount;
	private DrawerLayout drawerLayout;
	private LinearLayout drawerContent;
	public DatePopupWindow dateHolder;
	private float[] hexagonValues;
	private float[] barValues;
	/**
	 * Animation threads. showDailyData starts a new one only while its field is null, and the
	 * static setters below reassign these fields.
	 */
	private Thread hexagonThread;
	private Thread barThread;
	public String selectedDate;
	private SimpleDateFormat dateFormat;
	/**
	 * Millisecond time of 2015-01-01 in the default time zone. buildDailyRecords stops at the
	 * first day stamp earlier than this.
	 */
	private long startTimestamp;
	/**
	 * Names of the per-day summary files, sorted by DateComparator. listIndex points into this
	 * list.
	 */
	private List<String> fileNames = new ArrayList<>();
	private Gson gson;
	/**
	 * Position in fileNames of the day on screen. It is -1 after next runs past the last file, and
	 * it is set back to 0 after before runs past the first.
	 */
	private int listIndex;
	private TextView connectionStatusText;
	private TextView deviceNameText;
	private TextView deviceInfoText;
	private TextView calibrateText;
	private TextView restartText;
	private TextView versionText;
	private TextView batteryText;
	private LinearLayout drawerToggleLayout;
	private LinearLayout nameLayout;
	private LinearLayout deviceLayout;
	private LinearLayout calibrateLayout;
	private LinearLayout restartLayout;
	private LinearLayout updateLayout;
	/**
	 * Spinner inside the popup last opened by showPopup. sendCommand and renameDevice make it
	 * visible, so a popup must already exist when they run.
	 */
	private View loadingView;
	private PopupWindow popupWindow;
	private EditText nameEditText;
	SportMainBean mainBean;
	/**
	 * Drawer action that the popup's OK button runs. onClick sets it right after showPopup.
	 */
	public int pendingButtonId;
	/**
	 * Bytes of the name last sent by renameDevice. The rename echo in onCommandReceived overwrites
	 * them in place with the device's copy.
	 */
	byte[] nameBytes;
	/**
	 * Days built by buildDailyRecords from the last packet batch. They are also handed to the
	 * history screen.
	 */
	public List<SportMainBean> sportRecords = new ArrayList<>();
	/**
	 * True from the first record packet until a batch is saved. While it is true, the history
	 * button does nothing.
	 */
	public boolean liveMode = false;
	private Context context;
	private String deviceType;
	View.OnClickListener viewClickListener = new ViewClickListener(this);
	private int lastDate;
	/**
	 * Number of slots filled by summary packets so far, which is also the slot the next record and
	 * summary packets write to. Packets are dropped once it reaches 10.
	 */
	int receivedCount = 0;
	/**
	 * Last slot written by a summary packet. buildDailyRecords walks slots 0 through maxIndex.
	 */
	int maxIndex = 0;
	/**
	 * Per-day values taken from device packets, one slot per receivedCount value, at most ten days
	 * in one batch.
	 */
	int[] dateStamps = new int[10];
	int[] durations = new int[10];
	int[] calories = new int[10];
	int[] smashTimesArr = new int[10];
	int[] parryTimesArr = new int[10];
	int[] pickTimesArr = new int[10];
	int[] emptyTimesArr = new int[10];
	int[] maxSpeeds = new int[10];
	int[] highFarTimesArr = new int[10];
	int[] driveTimesArr = new int[10];
	int[] cutTimesArr = new int[10];

	// 20-byte device packet: header 0x5F 0x60, command 0xA5, argument, checksum in the last byte
	private void sendCommand(byte paramByte) {
		// The checksum is taken over a separate 19-byte copy. It matches the first 19 bytes of cmd
		// because bytes 4 to 18 stay zero in both arrays.
		byte[] checksumInput = new byte[19];
		checksumInput[0] = 95;
		checksumInput[1] = 96;
		checksumInput[2] = -91;
		checksumInput[3] = paramByte;
		byte[] cmd = new byte[20];
		cmd[0] = 95;
		cmd[1] = 96;
		cmd[2] = -91;
		cmd[3] = paramByte;
		cmd[19] = CommonUtils.checksum(checksumInput);
		// Shows the spinner of the popup last opened by showPopup. The reply handler in
		// onCommandReceived dismisses that popup.
		loadingView.setVisibility(View.VISIBLE);
		((MainActivity) getActivity()).sendCommand(cmd);
	}

	/**
	 * Shows the day at index in fileNames by reading and parsing its JSON file. Two out-of-range
	 * cases set listIndex to a marker value: stepping before the first day leaves it at 0, and
	 * stepping past the last day sets it to -1 so that before can restart from the end. Any other
	 * out-of-range index does nothing.
	 */
	private void loadRecord(int index) {
        if (index < fileNames.size() && index >= 0) {
            String json = CommonUtils.readFileToString(StoragePaths.mainDataListDir + (String) fileNames.get(index));
            mainBean = (SportMainBean) gson.fromJson(json, SportMainBean.class);
            showDailyData(mainBean.data);
        } else if (index == -1) {
            Toast.makeText(getActivity(), "没有更多数据可刷新了", Toast.LENGTH_SHORT).show();
            listIndex = 0;
        } else if (index == fileNames.size()) {
            Toast.makeText(getActivity(), "没有更多数据可刷新了", Toast.LENGTH_SHORT).show();
            listIndex = -1;
        }
	}

	/**
	 * Fills every count view from one day's data and recomputes the progress and ratio fields that
	 * the chart threads read. Counts arrive as decimal strings and go through Integer.parseInt, so
	 * a non-numeric field throws NumberFormatException.
	 */
	private void showDailyData(SportMainBean.data data) {
		this.dateText.setText(data.SportDate);
		int highFarTimes = Integer.parseInt(data.SportTypeAmount.HighFarTimes);
		int smashTimes = Integer.parseInt(data.SportTypeAmount.SmashTimes);
		int driveTimes = Integer.parseInt(data.SportTypeAmount.DriveTimes);
		int cutTimes = Integer.parseInt(data.SportTypeAmount.CutTimes);
		int pickTimes = Integer.parseInt(data.SportTypeAmount.PickTimes);
		int parryTimes = Integer.parseInt(data.SportTypeAmount.ParryTimes);
		int total = highFarTimes + smashTimes + driveTimes + cutTimes + pickTimes + parryTimes;
		// SportDuration is in seconds. For example, 754 becomes 12.566… minutes, and with scale 1
		// and rounding mode 4 (ROUND_HALF_UP) it shows as 12.6.
		double duration = Integer.parseInt(data.SportDuration) / 60.0D;
		float durationF = new BigDecimal(duration).setScale(1, 4).floatValue();
		this.durationCount.animateNumber(durationF);
		int gender = PrefUtils.getInt2(getActivity(), "sex", 1);
		int age = PrefUtils.getInt2(getActivity(), "age", 30);
		int weight = PrefUtils.getInt2(getActivity(), "weight", 60);
		float sportFuel = PrefUtils.getFloat(getActivity(), "sportfuel", 0.4F);
		// Calories use whole minutes from integer division, so 754 seconds counts as 12.
		int calories = CalorieCalculator.estimateCalories(gender, age, weight, Integer.parseInt(data.SportDuration) / 60, sportFuel);
		this.calorieCount.animateNumber(calories);
		this.highFarCount.animateNumber(highFarTimes);
		this.smashCount.animateNumber(smashTimes);
		this.driveCount.animateNumber(driveTimes);
		this.cutCount.animateNumber(cutTimes);
		this.pickCount.animateNumber(pickTimes);
		this.parryCount.animateNumber(parryTimes);
		this.maxSpeedCount.animateNumber(Integer.parseInt(data.MaxSpeed));
		this.totalCount.animateNumber(total);
		int target = PrefUtils.getInt2(getActivity(), MyContans.TARGET_NUMBER, 1000);
		// With 437 strokes against the default target of 1000 this is 0.437. Anything above the
		// target is capped at 1 further down.
		this.dailyProgress = (float) total / target;
		this.highFarRatio = (float) highFarTimes / total;
		this.smashRatio = (float) smashTimes / total;
		this.driveRatio = (float) driveTimes / total;
		this.cutRatio = (float) cutTimes / total;
		this.pickRatio = (float) pickTimes / total;
		this.parryRatio = (float) parryTimes / total;
		int resId;
		// Only device types m1, m4 and m5 get the type-specific wave image and gradient. Other
		// types keep the views' own styles.
		if (this.deviceType.equalsIgnoreCase("m1") || this.deviceType.equalsIgnoreCase("m4")
				|| this.deviceType.equalsIgnoreCase("m5")) {
			resId = StyleUtils.getDrawableId(this.app, "wave_" + this.deviceType);
			this.hexagonView.setWaveResId(resId);
			this.hexagonBar.setShader(
					new LinearGradient(0.0F, 0.0F, 200.0F, 200.0F, StyleUtils.getColor2(this.app, "probar_start_" + this.deviceType),
							StyleUtils.getColor2(this.app, "probar_end_" + this.deviceType), Shader.TileMode.MIRROR));
		}
		if (this.dailyProgress  > 1.0F) {
			this.dailyProgress = 1.0F;
		}
		// Any share under 2% is raised to 0.02. For example, 3 drives out of 400 strokes (0.0075)
		// shows as 0.02, so the six shares may add up to more than 1.
		if (this.driveRatio  < 0.02F) {
			this.driveRatio = 0.02F;
		}
		if (this.pickRatio < 0.02F) {
			this.pickRatio = 0.02F;
		}
		if (this.cutRatio < 0.02F) {
			this.cutRatio = 0.02F;
		}
		if (this.parryRatio < 0.02F) {
			this.parryRatio = 0.02F;
		}
		if (this.smashRatio < 0.02F) {
			this.smashRatio = 0.02F;
		}
		if (this.highFarRatio < 0.02F) {
			this.highFarRatio = 0.02F;
		}
		// An animation thread starts only when none is recorded. Repeated calls while one is
		// running just update the fields it reads.
		if (this.hexagonThread == null) {
			this.hexagonView.resetAnimation();
			startHexagonThread();
		}
		if (this.barThread == null) {
			this.hexagonBar.resetAnimation();
			startBarThread();
		}
		if (target != 0) {
			// 437 of 1000 gives 43.7, which rounds half up to 44. A target of 0 shows 0 instead of
			// dividing.
			Double percentD = (double) total / target * 100.0D;
			double percentDouble = new BigDecimal(percentD.doubleValue()).setScale(0, 4).doubleValue();
			int percentInt = (int) percentDouble;
			this.percentCount.animateNumber(percentInt);
		} else {
			this.percentCount.animateNumber(0);
		}
	}

	/**
	 * Writes each day in a server TotalBean to local files, then rebuilds fileNames and shows
	 * index 0. Each map key is a date. Its Main part goes to mainDataListDir as
	 * <date>main.coollang, and its Detail part goes to dataDir as <date>.coollang only when it
	 * holds data. One bean is reused for every entry, which works because it is serialized before
	 * the next entry overwrites it.
	 */
	private void saveDailyTotals(TotalBean paramTotalBean) {
		SportMainBean b = new SportMainBean();
		Iterator iter = paramTotalBean.errDesc.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry main = (Map.Entry) iter.next();
			b.date = (String) main.getKey();
			b.data = ((TotalBean.data) main.getValue()).Main;
			String json = gson.toJson(b);
			CommonUtils.writeStringToFile(json, StoragePaths.mainDataListDir+ b.date + "main.coollang");
			if (((TotalBean.data) main.getValue()).Detail.Data.size() > 0) {
				String data = gson.toJson(((TotalBean.data) main.getValue()).Detail);
				CommonUtils.writeStringToFile(data, StoragePaths.dataDir + (String) main.getKey() + ".coollang");
			}
		}
		reloadFileNames();
		loadRecord(0);
	}

	/**
	 * Posts the JSON list of days as the DailyTotal form field, using CommonUtils.cookieStore for
	 * the session. SubmitCountCallback handles the reply.
	 */
	private void uploadDailyTotal(String paramString) {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		RequestParams params = new RequestParams();
		params.addBodyParameter("DailyTotal", paramString);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.badminton.example/SportController/addSportRecordDailyTotal", params,
				new SubmitCountCallback(this));
	}

	/**
	 * Opens a full-screen confirmation popup over rootView. With showEditText, the edit box
	 * replaces the content text. Otherwise the box is hidden, and an empty title keeps the
	 * layout's own title. It also repoints loadingView and nameEditText to this popup's views,
	 * which later commands rely on. The OK button is routed to onClick, which then runs
	 * pendingButtonId.
	 */
	private void showPopup(String title, String content, boolean showEditText) {
		View localView = View.inflate(getActivity(), R.layout.popup_rename, null);
		Animation localAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_enter);
		localView.startAnimation(localAnimation);
		this.loadingView = localView.findViewById(R.id.loading);
		this.nameEditText = ((EditText) localView.findViewById(R.id.et_rename));
		// Needs app.currentLocation to be set, even for calibrate and restart, because the device
		// name is read before showEditText is checked.
		this.nameEditText.setText(this.app.currentLocation.deviceName.trim());
		TextView localTextView1 = (TextView) localView.findViewById(R.id.title);
		TextView localTextView2 = (TextView) localView.findViewById(R.id.popup_content);
		if (showEditText) {
			localTextView1.setText(title);
			localTextView2.setVisibility(View.GONE);
		} else {
			this.nameEditText.setVisibility(View.GONE);
			if (!title.isEmpty()) {
				localTextView1.setText(title);
			}
			localTextView2.setText(content);
		}
		Button okButton = (Button) localView.findViewById(R.id.action_ok);
		Button cancelButton = (Button) localView.findViewById(R.id.action_cancel);
		// -1 is MATCH_PARENT for both sizes, and true makes the popup focusable so the edit box
		// can take input.
		this.popupWindow = new PopupWindow(localView, -1, -1, true);
		this.popupWindow.setTouchable(true);
		this.popupWindow.setTouchInterceptor(new PopupTouchListener6(this));
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.showAtLocation(this.rootView, Gravity.START, 0, 0);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(new PopupDismissListener3(this, localView));
	}

	/**
	 * Runs the confirmed drawer action. Rename sends the edited name, calibrate sends argument 3
	 * and restart sends argument 1 through sendCommand. The action_ok case dismisses the popup and
	 * opens the update screen.
	 */
	private void handlePopupAction(int id) {
		switch (id) {
		case R.id.action_ok:
			this.popupWindow.dismiss();
			startActivity(new Intent(getActivity(), UpdateDeviceActivity.class));
			break;
		case R.id.tv_drawer_rename:
			renameDevice();
			break;
		case R.id.tv_drawer_calibrate:
			sendCommand((byte) 3);
			break;
		case R.id.tv_drawer_restart:
			sendCommand((byte) 1);
		}
	}

	/**
	 * Builds a 6-byte frame with command byte 0x28 and zero bytes 3 and 4, with the checksum over
	 * the first 5 bytes in the last byte. Unlike sendCommand, it does not touch loadingView, so it
	 * works without any popup.
	 */
	private void requestStatus() {
        byte[] arr = new byte[5];
        arr[0] = 95;
        arr[1] = 96;
        arr[2] = 40;
        byte[] command = new byte[6];
        command[0] = 95;
        command[1] = 96;
        command[2] = 40;
        command[5] = CommonUtils.checksum(arr);
        ((MainActivity) getActivity()).sendCommand(command);
    }

    /**
     * Disconnects and resets the title bar and device button to the unconnected look. It does
     * nothing when no device is attached. app.currentLocation is cleared last because the calls before it
     * still use the device.
     */
    private void resetDeviceState() {
        if (app.currentLocation != null) {
            app.currentLocation.disconnect();
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.connected = false;
            connectionStatusText.setText(ResourceUtils.getStringById(context, R.string.connect_device));
            toggleDrawer();
            mainActivity.titleText.setText(ResourceUtils.getStringById(context, R.string.universal));
            // Non-CN locales get the English connect-button image. Device types other than ku then
            // overwrite it with their themed background.
            if (!getResources().getConfiguration().locale.getCountry().equals("CN")) {
                mainActivity.deviceButton.setBackgroundResource(R.drawable.ic_connect_device_en);
            } else {
                mainActivity.deviceButton.setBackgroundResource(R.drawable.ic_connect_device);
            }
            if (!deviceType.equalsIgnoreCase("ku")) {
                StyleUtils.setViewBackground(app, "mydevice_" + deviceType, mainActivity.deviceButton);
            } else {
                mainActivity.deviceButton.setBackgroundResource(R.drawable.top_m_1);
            }
            app.currentLocation = null;
        }
    }

    // Sends the new device name, padded with spaces to 16 bytes
    private void renameDevice() {
        if (!TextUtils.isEmpty(nameEditText.getText().toString())) {
			nameBytes = nameEditText.getText().toString().getBytes();
			byte[] arr = new byte[19];
            arr[0] = 95;
            arr[1] = 96;
            arr[2] = -94;
            // Length is counted in bytes from getBytes with the platform charset, so multi-byte
            // characters use up the 16 slots faster. For example, the 6-byte name "Racket" fills
            // bytes 3 to 8, and spaces (32) fill bytes 9 to 18.
            if (nameBytes.length <= 16) {
                for (int i = 0; i < 16; i++) {
                    if (i < nameBytes.length) {
                        arr[i + 3] = nameBytes[i];
                    } else {
                        arr[i + 3] = 32;
                    }
                }
                byte[] command = new byte[20];
                for (int i = 0; i < arr.length; i++) {
                    command[i] = arr[i];
                }
                // The checksum covers the 19 header and name bytes and is stored in the last of
                // the 20 bytes.
                command[19] = CommonUtils.checksum(arr);
                loadingView.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).sendCommand(command);
            } else {
                Toast.makeText(getActivity(), "名字过长，请重新设置", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "设备名字不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces fileNames with the names of the files in mainDataListDir, sorted by DateComparator.
     * If the directory does not exist, the old list stays unchanged.
     */
    private void reloadFileNames() {
        File mainDataDir = new File(StoragePaths.mainDataListDir);
        if (mainDataDir.exists()) {
            fileNames.clear();
            File[] files = mainDataDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                fileNames.add(files[i].getName());
            }
            Collections.sort(fileNames, new DateComparator(this));
        }
    }

    /**
     * The thread is stored in hexagonThread before it starts, so a second showDailyData call does
     * not start another one.
     */
    private void startHexagonThread() {
        hexagonThread = new ProgressThread(this);
        hexagonThread.start();
    }

    private void startBarThread() {
        barThread = new Thread(new BarRunnable(this));
        barThread.start();
    }

    /**
     * "connectivity" is the value of Context.CONNECTIVITY_SERVICE. With no active network the
     * result is false.
     */
    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Looks up colors and backgrounds by resource name with the deviceType suffix. For example,
     * type m4 uses countViewColor_m4 for the six stroke counters and countViewColor2_m4 for the
     * four bottom counters. It also hides the top_right image. initViews calls it only for m1, m4
     * and m5.
     */
    private void applyThemeColors() {
        CountView[] topCountViews = {highFarCount, smashCount, parryCount, driveCount, pickCount, cutCount};
        CountView[] bottomCountViews = {durationCount, calorieCount, maxSpeedCount, totalCount};
        ImageView wrongTitle = (ImageView) rootView.findViewById(R.id.top_right);
        StyleUtils.setBackgroundColorById(app, "bg_" + deviceType, drawerContent);
        StyleUtils.setTextColors(app, "countViewColor_" + deviceType, topCountViews);
        StyleUtils.setViewBackground(app, "btn_changci_bg_" + deviceType, historyButton);
        StyleUtils.setTextColors(app, "countViewColor2_" + deviceType, bottomCountViews);
        wrongTitle.setVisibility(View.GONE);
    }

    /**
     * Shows the last values cached in preferences, or "0" where none is stored. fileNames is
     * loaded only once the first sync has run, which is the same condition under which
     * onActivityCreated calls loadRecord(0).
     */
    private void restoreCountViews() {
        durationCount.setText(PrefUtils.getString2(getActivity(), MyContans.sporttime, "0"));
        calorieCount.setText(PrefUtils.getString2(getActivity(), MyContans.calori, "0"));
        highFarCount.setText(PrefUtils.getString2(getActivity(), MyContans.gaoyuan, "0"));
        smashCount.setText(PrefUtils.getString2(getActivity(), MyContans.kousha, "0"));
        driveCount.setText(PrefUtils.getString2(getActivity(), MyContans.pingchou, "0"));
        cutCount.setText(PrefUtils.getString2(getActivity(), MyContans.cuoqiu, "0"));
        pickCount.setText(PrefUtils.getString2(getActivity(), MyContans.tiaoqiu, "0"));
        parryCount.setText(PrefUtils.getString2(getActivity(), MyContans.pingdang, "0"));
        maxSpeedCount.setText(PrefUtils.getString2(getActivity(), MyContans.maxspeed, "0"));
        totalCount.setText(PrefUtils.getString2(getActivity(), MyContans.totaltimes, "0"));
        percentCount.setText(PrefUtils.getString2(getActivity(), MyContans.percent, "0"));
        if (!PrefUtils.getBoolean2(getActivity(), "firstAsync", true)) {
            reloadFileNames();
        }
    }

	/**
	 * Plays count_number_anim on the given view, and AnimationEndListener receives this fragment
	 * for its end handling.
	 */
	public void animateView(View paramView) {
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.count_number_anim);
		animation.setAnimationListener(new AnimationEndListener(this));
		paramView.startAnimation(animation);
	}

	/**
	 * Dispatches clicks by view id: date arrows, chart, drawer rows, popup OK and the history
	 * button.
	 */
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.next:
			// From -1 this lands on 0, so next wraps to the first file after running past the end.
			this.listIndex += 1;
			loadRecord(this.listIndex);
			break;
		case R.id.before:
			// After next runs past the end, listIndex is -1, so it is first moved to the last
			// index. With 5 files, before then shows index 3, the day before the last one shown.
			if (this.listIndex == -1) {
				this.listIndex = (this.fileNames.size() - 1);
			}
			this.listIndex -= 1;
			loadRecord(this.listIndex);
			break;
		case R.id.hexagon_bar:
			// The detail screen gets the shown date as the timeStemp extra, read straight from
			// dateText.
			Intent hp1Intent = new Intent(context, HuiPaiDetailsActivity.class);
			hp1Intent.putExtra("timeStemp", (String) this.dateText.getText());
			startActivity(hp1Intent);
			break;
		case R.id.list_entry:
            toggleDrawer();
            MainActivity activity = (MainActivity) getActivity();
            // Shows the update dialog when no device is connected, and disconnects through
            // resetDeviceState otherwise.
            if (app.currentLocation == null || !activity.connected) {
                activity.showUpdateDialog();
            } else {
                resetDeviceState();
            }
            break;
		case R.id.layout_name:
			// pendingButtonId is set after the popup opens, which is in time because OK can only
			// be pressed later.
			showPopup(ResourceUtils.getStringById(context, R.string.change_device_name), ResourceUtils.getStringById(context,R.string.input_device_name), true);
			this.pendingButtonId = R.id.tv_drawer_rename;
			break;
		case R.id.v_drawer_device:
			requestStatus();
			break;
		case R.id.layout_calibrate:
			showPopup("", getString(R.string.calibrate_device), false);
			this.pendingButtonId = R.id.tv_drawer_calibrate;
			break;
		case R.id.layout_restart:
			showPopup("", getString(R.string.reboot_device), false);
			this.pendingButtonId = R.id.tv_drawer_restart;
			break;
		case R.id.layout_update:
			MainActivity mainActivity = (MainActivity) getActivity();
			mainActivity.stopRefresh();
			startActivity(new Intent(mainActivity, UpdateDeviceActivity.class));
			break;
		case R.id.action_ok:
			handlePopupAction(this.pendingButtonId);
			break;
		case R.id.hp_10:
			// History is blocked while a device batch is arriving. A -1 index is mapped to the
			// last file before it is passed to the application, so the history screen gets a valid
			// position.
			if (!this.liveMode) {
				if (this.listIndex == -1) {
					this.listIndex = this.fileNames.size() - 1;
				}
				this.app.setMode(this.listIndex);
				this.app.setHistoryList(this.fileNames);
				this.app.setSportList(this.sportRecords);
				Intent hpi = new Intent(context, ChangciHistoryRecordsActivity.class);
				hpi.putExtra("timeStemp", (String) this.dateText.getText());
				// The raw cast works because fileNames is created as an ArrayList in its
				// initializer.
				hpi.putStringArrayListExtra("dateList", (ArrayList) this.fileNames);
				startActivity(hpi);
			}
			break;
		}
	}

	/**
	 * Decodes eight counters from byte pairs 3-4 through 17-18 of a summary packet, caches each
	 * one in preferences for restoreCountViews, and stores them in slot receivedCount. It then
	 * advances receivedCount, so a day's record packet has to arrive before its summary packet for
	 * both to share a slot. Packets after the tenth are ignored.
	 */
	private void parseSummaryPacket (byte[] paramArrayOfByte) {
        if (receivedCount < 10) {
            int smashTimes = CommonUtils.hexBytesToInt(paramArrayOfByte[3], paramArrayOfByte[4]);
            PrefUtils.putString(getActivity(), "kousha", Integer.toString(smashTimes));
            int parryTimes = CommonUtils.hexBytesToInt(paramArrayOfByte[5], paramArrayOfByte[6]);
            PrefUtils.putString(getActivity(), "pingdang", Integer.toString(parryTimes));
            int pickTimes = CommonUtils.hexBytesToInt(paramArrayOfByte[7], paramArrayOfByte[8]);
            PrefUtils.putString(getActivity(), "tiaoqiu", Integer.toString(pickTimes));
            int emptyTimes = CommonUtils.hexBytesToInt(paramArrayOfByte[9], paramArrayOfByte[10]);
            PrefUtils.putString(getActivity(), "konghui", Integer.toString(emptyTimes));
            int maxSpeed = CommonUtils.hexBytesToInt(paramArrayOfByte[11], paramArrayOfByte[12]);
            PrefUtils.putString(getActivity(), "maxspeed", Integer.toString(maxSpeed));
            int highFarTimes = CommonUtils.hexBytesToInt(paramArrayOfByte[13], paramArrayOfByte[14]);
            PrefUtils.putString(getActivity(), "gaoyuan", Integer.toString(highFarTimes));
            int driveTimes = CommonUtils.hexBytesToInt(paramArrayOfByte[15], paramArrayOfByte[16]);
            PrefUtils.putString(getActivity(), "pingchou", Integer.toString(driveTimes));
            int cutTimes = CommonUtils.hexBytesToInt(paramArrayOfByte[17], paramArrayOfByte[18]);
            PrefUtils.putString(getActivity(), "cuoqiu", Integer.toString(cutTimes));
            // Empty swings (bytes 9-10) are stored but not counted in the total.
            int totalTimes = (smashTimes + parryTimes + pickTimes + highFarTimes + driveTimes + cutTimes);
            PrefUtils.putString(getActivity(), "totaltimes", Integer.toString(totalTimes));
            int target = PrefUtils.getInt2(getActivity(), MyContans.TARGET_NUMBER, 1000);
            double percent = target != 0 ? (double) totalTimes / (double) target * 100.0D : 0.0D;
            double percentRounded = new BigDecimal(percent).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Stored through Double.toString, so a rounded 44 is saved as "44.0".
            PrefUtils.putString(getActivity(), "percent", Double.toString(percentRounded));
            smashTimesArr[receivedCount] = smashTimes;
            parryTimesArr[receivedCount] = parryTimes;
            pickTimesArr[receivedCount] = pickTimes;
            emptyTimesArr[receivedCount] = emptyTimes;
            maxSpeeds[receivedCount] = maxSpeed;
            highFarTimesArr[receivedCount] = highFarTimes;
            driveTimesArr[receivedCount] = driveTimes;
            cutTimesArr[receivedCount] = cutTimes;
            maxIndex = receivedCount;
            receivedCount += 1;
        }
	}

	/**
	 * Reads a day stamp, a total amount and a duration in seconds from a record packet. It caches
	 * these and the computed calories in preferences, then writes slot receivedCount without
	 * advancing it; the following summary packet fills the rest of that slot. liveMode is set even
	 * when all ten slots are used.
	 */
	private void parseRecordPacket (byte[] paramArrayOfByte) {
		liveMode = true;
		if (this.receivedCount < 10) {
			lastDate = CommonUtils.hexBytesToInt(paramArrayOfByte[3], paramArrayOfByte[4]);
			PrefUtils.putString(getActivity(), "date", Integer.toString(lastDate));
            LogUtils.i("222222222222222222222---------------" + lastDate);
			int totalTimes = CommonUtils.hexBytesToInt(paramArrayOfByte[5], paramArrayOfByte[6]);
            int totalSportAmount = CommonUtils.hexBytesToInt(paramArrayOfByte[7], paramArrayOfByte[8]);
			PrefUtils.putString(getActivity(), "sportamount", Integer.toString(totalSportAmount));
			int duration = CommonUtils.hexBytesToInt(paramArrayOfByte[9], paramArrayOfByte[10]);
            PrefUtils.putString(getActivity(), "sporttime", Integer.toString(duration));
            int gender = PrefUtils.getInt2(getActivity(), "sex", 1);
            int age = PrefUtils.getInt2(getActivity(), "age", 30);
            int weight = PrefUtils.getInt2(getActivity(), "weight", 60);
            float sportFuel = PrefUtils.getFloat(getActivity(), "sportfuel", 0.4F);
			// Calories use whole minutes, so 119 seconds counts as 1.
			int calculatedCalorie = CalorieCalculator.estimateCalories(gender, age, weight, duration / 60, sportFuel);
			PrefUtils.putString(getActivity(), "calori", Integer.toString(calculatedCalorie));
			dateStamps[receivedCount] = lastDate;
			durations[receivedCount] = duration;
			calories[receivedCount] = calculatedCalorie;
		}
	}

	/**
	 * Turns slots 0 to maxIndex into SportMainBean days, writes each one to mainDataListDir and
	 * collects them in sportRecords. It returns true when it finishes, or when a day falls before
	 * startTimestamp, in which case it keeps the days built so far. It returns false only when the
	 * first slot's date is not today. In that case it restarts the transfer with sendStartCommand
	 * and clears receivedCount so the next batch refills from slot 0.
	 */
	public boolean buildDailyRecords() {
        sportRecords.clear();
        for(int i = 0; i < maxIndex + 1; ++i) {
            SportMainBean sportmainbean = new SportMainBean();
            // the device counts days since the epoch
            String[] arrayOfString = TimeUtils.formatTime(dateStamps[i] * 24 * 60 * 60).split(" ");
            int ss = (int) (startTimestamp / 1000L);
            // For example, a day count of 16000 is 1,382,400,000 seconds, which is before the
            // 2015-01-01 start, so the loop ends there and returns true.
            if(ss > dateStamps[i] * 24 * 60 * 60) {
                return true;
            }

            // Only the first space-separated token from formatTime is compared with today's
            // yyyy-MM-dd text.
            if(i == 0 && !arrayOfString[0].contentEquals(dateFormat.format(today))) {
                ((MainActivity)getActivity()).sendStartCommand();
                receivedCount = 0;
                Toast.makeText(getActivity(), ResourceUtils.getStringById(context, R.string.sport_verify_time), Toast.LENGTH_SHORT).show();
                return false;
            }

            sportmainbean.date = arrayOfString[0];
            sportmainbean.data = sportmainbean.new data();
            sportmainbean.data.CarolineTotal = Integer.toString(this.calories[i]);
            sportmainbean.data.MaxSpeed = Integer.toString(this.maxSpeeds[i]);
            // QuantityTotal comes from the single cached sportamount value, so every day in a
            // batch gets the amount from the last record packet.
            sportmainbean.data.QuantityTotal = PrefUtils.getString3(this.getActivity(), "sportamount");
            sportmainbean.data.SportDate = arrayOfString[0];
            sportmainbean.data.SportDuration = Integer.toString(this.durations[i]);
            SportMainBean.data.SportTypeAmount sporttypeamount = sportmainbean.data.new SportTypeAmount();
            sporttypeamount.CutTimes = Integer.toString(cutTimesArr[i]);
            sporttypeamount.PickTimes = Integer.toString(this.pickTimesArr[i]);
            sporttypeamount.ParryTimes = Integer.toString(this.parryTimesArr[i]);
            sporttypeamount.SmashTimes = Integer.toString(this.smashTimesArr[i]);
            sporttypeamount.HighFarTimes = Integer.toString(this.highFarTimesArr[i]);
            sporttypeamount.DriveTimes = Integer.toString(this.driveTimesArr[i]);
            sporttypeamount.EmptyTimes = Integer.toString(this.emptyTimesArr[i]);
            sportmainbean.data.SportTypeAmount = sporttypeamount;
            String json = this.gson.toJson(sportmainbean);
            if(json != null) {
                CommonUtils.writeStringToFile(json, StoragePaths.mainDataListDir + sportmainbean.date + "main.coollang");
            }

            this.sportRecords.add(sportmainbean);
        }

        return true;
	}

    /**
     * Runs only if buildDailyRecords returns true. It then writes the whole list to mainDataDir as
     * main.coollang, uploads it, resets listIndex and receivedCount, reloads fileNames and shows
     * index 0.
     */
    @Override
	public void saveAndUpload() {
		if (buildDailyRecords()) {
            liveMode = false;
            String json = gson.toJson(this.sportRecords);
            if(json != null) {
                CommonUtils.writeStringToFile(json, StoragePaths.mainDataDir + "main.coollang");
            }

            // With wifi_limit off the upload always runs; with it on, the upload runs only over
            // Wi-Fi. Local files are written either way.
            if(!PrefUtils.getBoolean2(this.getActivity(), MyContans.wifi_limit, false)) {
                uploadDailyTotal(json);
            } else if(this.isWifiConnected()) {
                uploadDailyTotal(json);
            }

            listIndex = 0;
            receivedCount = 0;
            reloadFileNames();
            Toast.makeText(getActivity(), ResourceUtils.getStringById(context, R.string.sport_data_saved), Toast.LENGTH_SHORT).show();
            loadRecord(listIndex);
        }
	}

	/**
	 * Opening the drawer also sends requestStatus. Closing it sends nothing.
	 */
	@Override
	public void toggleDrawer() {
		if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			requestStatus();
			drawerLayout.openDrawer(Gravity.RIGHT);
			return;
		}
		drawerLayout.closeDrawer(Gravity.RIGHT);
	}

	/**
	 * Sets up state in a fixed order. First come the date format and start time, then context, app
	 * and deviceType, which initViews reads. Views and cached counts follow, then registration
	 * with MainActivity and today's date. Before the first sync has run, it asks the server for
	 * sync data and line points instead of loading a local file.
	 */
	@Override
	@SuppressLint("SimpleDateFormat")
	public void onActivityCreated(Bundle paramBundle) {
		super.onActivityCreated(paramBundle);
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			this.startTimestamp = this.dateFormat.parse("2015-01-01").getTime();
		} catch (ParseException localParseException) {
			localParseException.printStackTrace();
		}
		MainActivity activity = (MainActivity) getActivity();
		this.context = activity;
		this.app = ((MyApplication) activity.getApplication());
		this.deviceType = this.app.mapType.toLowerCase();
		initViews();
		restoreCountViews();
		activity.setDeviceController(this);
		activity.linknRefresh(this.rootView);
		activity.titleText.setOnClickListener(new TitleClickListener(this, activity));
		this.today = new Date();
		this.dateText.setText(this.dateFormat.format(this.today));
		this.dateText.setOnClickListener(new DateClickListener(this));
		if (!PrefUtils.getBoolean2(getActivity(), "firstAsync", true)) {
			loadRecord(0);
		}
		if (PrefUtils.getBoolean2(getActivity(), "firstAsync", true)) {
			// This Gson serializes only @Expose fields and supports complex map keys. Both
			// callbacks share it.
			Gson gson = new GsonBuilder().enableComplexMapKeySerialization().excludeFieldsWithoutExposeAnnotation().create();
			HttpUtils localHttpUtils = new HttpUtils();
			localHttpUtils.configCookieStore(CommonUtils.cookieStore);
			localHttpUtils.send(HttpRequest.HttpMethod.POST, "http://api.badminton.example/SportController/firstAsync", new FirstAsyncCallback(this, gson));
			localHttpUtils.send(HttpRequest.HttpMethod.POST, "http://api.badminton.example/PracticeController/getPracticeLinePoint",
					new LineDataUploadCallback(this, gson));
		}
	}

	/**
	 * Handles two checksum-verified reply types. A rename echo (command byte 0xA2) copies the
	 * device's copy of the name into nameBytes and applies it to the app, the drawer and the
	 * title. A 0xA5 reply switches on byte 3 and dismisses the popup; for 1 and 3 it also
	 * disconnects through resetDeviceState.
	 */
	@Override
	public void onCommandReceived(byte[] paramArrayOfByte) {
		if ((paramArrayOfByte[0] == 95) && (paramArrayOfByte[1] == 96) && (paramArrayOfByte[2] == -94)
				&& (CommonUtils.verifyChecksum(paramArrayOfByte))) {
			// Only nameBytes.length bytes are read, so renameDevice must have run first. Any pad
			// spaces the device sends beyond that length are dropped.
			for (int i = 0; i < this.nameBytes.length; i++) {
				this.nameBytes[i] = paramArrayOfByte[i + 3];
			}
			String title = new String(this.nameBytes);
			this.app.currentLocation.deviceName = title;
			this.deviceNameText.setText(title);
			((MainActivity) getActivity()).titleText.setText(title);
			this.popupWindow.dismiss();
		}
		if ((paramArrayOfByte[0] == 95) && (paramArrayOfByte[1] == 96) && (paramArrayOfByte[2] == -91) && (CommonUtils.verifyChecksum(paramArrayOfByte))) {
			switch (paramArrayOfByte[3]) {
			case 1:
				this.popupWindow.dismiss();
				resetDeviceState();
				Toast.makeText(getActivity(), ResourceUtils.getStringById(context, R.string.turn_off_sucess), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				this.popupWindow.dismiss();
				Toast.makeText(getActivity(), "正在待机", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				this.popupWindow.dismiss();
				resetDeviceState();
				Toast.makeText(getActivity(), "正在重启", Toast.LENGTH_SHORT).show();
				break;
			case 6:
				this.popupWindow.dismiss();
				Toast.makeText(getActivity(), "正在校准", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Picks a battery background for five 20-point bands. For example, a level of 35 falls in the
	 * 21-40 band and uses bg_battery40_<type>, or bg_battery2 for ku. Levels above 100 clear the
	 * background and show a charging label. Levels of 0 and below change nothing.
	 */
	@Override
	@SuppressLint("NewApi")
	public void updateBattery() {
		if ((this.app.batteryLevel > 0) && (this.app.batteryLevel <= 20)) {
			if (!this.app.mapType.equalsIgnoreCase("ku")) {
				StyleUtils.setViewBackground(this.app, "bg_battery20_" + this.deviceType, this.batteryText);
			} else {
				this.batteryText.setBackgroundResource(R.drawable.bg_battery);
			}
			this.batteryText.setText(Integer.toString(this.app.batteryLevel) + "%");
		} else if ((20 < this.app.batteryLevel) && (this.app.batteryLevel <= 40)) {
			if (!this.app.mapType.equalsIgnoreCase("ku")) {
				StyleUtils.setViewBackground(this.app, "bg_battery40_" + this.deviceType, this.batteryText);
			} else {
				this.batteryText.setBackgroundResource(R.drawable.bg_battery2);
			}
			this.batteryText.setText(Integer.toString(this.app.batteryLevel) + "%");
		} else if ((40 < this.app.batteryLevel) && (this.app.batteryLevel <= 60)) {
			if (!this.app.mapType.equalsIgnoreCase("ku")) {
				StyleUtils.setViewBackground(this.app, "bg_battery60_" + this.deviceType, this.batteryText);
			} else {
				this.batteryText.setBackgroundResource(R.drawable.bg_battery3);
			}
			this.batteryText.setText(Integer.toString(this.app.batteryLevel) + "%");
		} else if ((60 < this.app.batteryLevel) && (this.app.batteryLevel <= 80)) {
			if (!this.app.mapType.equalsIgnoreCase("ku")) {
				StyleUtils.setViewBackground(this.app, "bg_battery80_" + this.deviceType, this.batteryText);
			} else {
				this.batteryText.setBackgroundResource(R.drawable.bg_battery4);
			}
			this.batteryText.setText(Integer.toString(this.app.batteryLevel) + "%");
		} else if ((80 < this.app.batteryLevel) && (this.app.batteryLevel <= 100)) {
			if (!this.app.mapType.equalsIgnoreCase("ku")) {
				StyleUtils.setViewBackground(this.app, "bg_battery100_" + this.deviceType, this.batteryText);
			} else {
				this.batteryText.setBackgroundResource(R.drawable.bg_battery5);
			}
			this.batteryText.setText(Integer.toString(this.app.batteryLevel) + "%");
		} else if (100 < this.app.batteryLevel) {
			this.batteryText.setBackground(null);
			this.batteryText.setText("正在充电");
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		// Inflated without a parent. onActivityCreated and initViews then look up every view from
		// this rootView.
		this.rootView = paramLayoutInflater.inflate(R.layout.sport, null, false);
		return this.rootView;
	}

	@Override
	public void onDataReceived(byte[] paramArrayOfByte) {
		parseRecordPacket(paramArrayOfByte);
	}

	@Override
	public void onConnectionChanged(boolean paramBoolean) {
		// true shows the R.string.device_disconnected text, and false shows a literal label.
		if (paramBoolean) {
			this.connectionStatusText.setText(ResourceUtils.getStringById(getActivity(), R.string.device_disconnected));
			return;
		}
		this.connectionStatusText.setText("连接设备");
	}

	/**
	 * Reads the date picked in DatePopupWindow's static selectedDate. If a local
	 * <date>main.coollang file exists it is shown directly. Otherwise the date is posted to the
	 * server and SportMainUploadCallback handles the answer. A null date does nothing.
	 */
	@Override
	public void onDismiss() {
		this.selectedDate = DatePopupWindow.selectedDate;
		if (this.selectedDate != null) {
			String str = StoragePaths.mainDataListDir + selectedDate + "main.coollang";
			File mainFile = new File(str);
			if (mainFile.exists()) {
				String json = CommonUtils.readFileToString(mainFile.getAbsolutePath());
				SportMainBean sportMainBean = ((SportMainBean) this.gson.fromJson(json, SportMainBean.class));
				showDailyData(sportMainBean.data);
				return;
			}
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.configCookieStore(CommonUtils.cookieStore);
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("date", selectedDate);
			httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.badminton.example/SportController/getSportRecordDailyTotal", requestParams, new SportMainUploadCallback(this));
		}
	}

    @Override
    public void onSummaryReceived(byte[] bytes) {
        parseSummaryPacket(bytes);
    }

    @Override
	public void onDrawerClosed(View paramView) {
	}

	@Override
	public void onDrawerOpened(View paramView) {
	}

	@Override
	public void onDrawerSlide(View paramView, float paramFloat) {
	}

	@Override
	public void onDrawerStateChanged(int paramInt) {
		// Any drawer state change while no device is connected closes the drawer again, so it
		// stays open only with a connection.
		if (!((MainActivity) getActivity()).connected) {
			this.drawerLayout.closeDrawer(Gravity.RIGHT);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page-tracking end and start are paired between onPause and onResume under the same page
		// name.
		MobclickAgent.onPageEnd("SportFragmentScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SportFragmentScreen");
	}

	/**
	 * Binds every view from rootView and registers listeners. The five icons and the avatar use
	 * viewClickListener, and the rest use this fragment's onClick. gson is created here, so
	 * loadRecord and onDismiss need initViews to have run first.
	 */
	private void initViews() {
		this.dateText = ((TextView) this.rootView.findViewById(R.id.time));
		this.hexagonView = ((MyHexagonView) this.rootView.findViewById(R.id.hexagon_sotle));
		this.hexagonBar = ((MyHexagonBar) this.rootView.findViewById(R.id.hexagon_bar));
		this.contentLayout = ((LinearLayout) this.rootView.findViewById(R.id.content));
		this.highFarCount = ((CountView) this.rootView.findViewById(R.id.count_gao_yuan));
		this.smashCount = ((CountView) this.rootView.findViewById(R.id.count_kou_sha));
		this.parryCount = ((CountView) this.rootView.findViewById(R.id.count_ping_dang));
		this.driveCount = ((CountView) this.rootView.findViewById(R.id.count_ping_chou));
		this.pickCount = ((CountView) this.rootView.findViewById(R.id.count_tiao_qiu));
		this.cutCount = ((CountView) this.rootView.findViewById(R.id.count_cuo_qiu));
		this.percentCount = ((CountView) this.rootView.findViewById(R.id.count_percent));
		this.totalCount = ((CountView) this.rootView.findViewById(R.id.count_total));
		this.durationCount = ((CountView) this.rootView.findViewById(R.id.count_time));
		this.calorieCount = ((CountView) this.rootView.findViewById(R.id.count_calorie));
		this.maxSpeedCount = ((CountView) this.rootView.findViewById(R.id.count_max_speed));
		this.iconOne = ((ImageView) this.rootView.findViewById(R.id.icon_gao_yuan));
		this.iconTwo = ((ImageView) this.rootView.findViewById(R.id.icon_ping_dang));
		this.iconThree = ((ImageView) this.rootView.findViewById(R.id.icon_kou_sha));
		this.iconFour = ((ImageView) this.rootView.findViewById(R.id.icon_cuo_qiu));
		this.iconFive = ((ImageView) this.rootView.findViewById(R.id.icon_tiao_qiu));
		this.avatarView = ((ImageView) this.rootView.findViewById(R.id.top_avatar));
		this.nextButton = ((ImageButton) this.rootView.findViewById(R.id.next));
		this.prevButton = ((ImageButton) this.rootView.findViewById(R.id.before));
		this.iconOne.setOnClickListener(this.viewClickListener);
		this.iconTwo.setOnClickListener(this.viewClickListener);
		this.iconThree.setOnClickListener(this.viewClickListener);
		this.iconFour.setOnClickListener(this.viewClickListener);
		this.iconFive.setOnClickListener(this.viewClickListener);
		this.avatarView.setOnClickListener(this.viewClickListener);
		this.historyButton = ((TextView) this.rootView.findViewById(R.id.hp_10));
		this.hexagonBar.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);
		this.prevButton.setOnClickListener(this);
		this.historyButton.setOnClickListener(this);
		this.gson = new Gson();
		this.drawerLayout = ((DrawerLayout) this.rootView.findViewById(R.id.drawer));
		// Registering this fragment as drawer listener is what lets onDrawerStateChanged close the
		// drawer while disconnected.
		this.drawerLayout.setDrawerListener(this);
		this.drawerContent = ((LinearLayout) this.rootView.findViewById(R.id.drawer_content));
		this.connectionStatusText = ((TextView) this.rootView.findViewById(R.id.v_drawer_title));
		this.deviceNameText = ((TextView) this.rootView.findViewById(R.id.tv_drawer_rename));
		this.deviceInfoText = ((TextView) this.rootView.findViewById(R.id.device_intro));
		this.batteryText = ((TextView) this.rootView.findViewById(R.id.tv_drawer_battery));
		this.calibrateText = ((TextView) this.rootView.findViewById(R.id.tv_drawer_calibrate));
		this.restartText = ((TextView) this.rootView.findViewById(R.id.tv_drawer_restart));
		this.drawerToggleLayout = ((LinearLayout) this.rootView.findViewById(R.id.list_entry));
		this.nameLayout = ((LinearLayout) this.rootView.findViewById(R.id.layout_name));
		this.deviceLayout = ((LinearLayout) this.rootView.findViewById(R.id.v_drawer_device));
		this.calibrateLayout = ((LinearLayout) this.rootView.findViewById(R.id.layout_calibrate));
		this.restartLayout = ((LinearLayout) this.rootView.findViewById(R.id.layout_restart));
		this.updateLayout = ((LinearLayout) this.rootView.findViewById(R.id.layout_update));
		this.versionText = ((TextView) this.rootView.findViewById(R.id.tv_drawer_version));
		this.drawerToggleLayout.setOnClickListener(this);
		this.nameLayout.setOnClickListener(this);
		this.deviceLayout.setOnClickListener(this);
		this.calibrateLayout.setOnClickListener(this);
		this.restartLayout.setOnClickListener(this);
		this.updateLayout.setOnClickListener(this);
		if ((this.deviceType.equalsIgnoreCase("m1")) || (this.deviceType.equalsIgnoreCase("m4")) || (this.deviceType.equalsIgnoreCase("m5"))) {
			applyThemeColors();
		}
	}

	/**
	 * These static accessors expose private state to helper listeners, callbacks and threads,
	 * which receive the fragment as an argument.
	 */
	public static Context getContext(SportFragment fragment) {
		return fragment.context;
	}

	public static Gson getGson(SportFragment fragment) {
		return fragment.gson;
	}

	public static SimpleDateFormat getDateFormat(SportFragment fragment) {
		return fragment.dateFormat;
	}

	public static void showDailyDataOf(SportFragment fragment, SportMainBean.data data) {
		fragment.showDailyData(data);
	}

	public static void saveDailyTotalsOf(SportFragment fragment, TotalBean totalBean) {
		fragment.saveDailyTotals(totalBean);
	}

	/**
	 * A boxed Float that stays null until showDailyData first runs.
	 */
	public static Float getDailyProgress(SportFragment fragment) {
		return fragment.dailyProgress;
	}

	public static MyHexagonView getHexagonView(SportFragment fragment) {
		return fragment.hexagonView;
	}

	public static void setHexagonThread(SportFragment fragment, Thread thread) {
		fragment.hexagonThread = thread;
	}

	public static MyHexagonBar getHexagonBar(SportFragment fragment) {
		return fragment.hexagonBar;
	}

	/** 六个占比，顺序与 MyHexagonBar 的轴相同：高远、扣杀、平抽、搓球、挑球、平挡 */
	public static float[] getBarRatios(SportFragment fragment) {
		// Unboxes the six Float fields, so showDailyData must have set them first.
		return new float[] { fragment.highFarRatio, fragment.smashRatio, fragment.driveRatio,
				fragment.cutRatio, fragment.pickRatio, fragment.parryRatio };
	}

	public static void setBarThread(SportFragment fragment, Thread thread) {
		fragment.barThread = thread;
	}

	public static PopupWindow getPopupWindow(SportFragment fragment) {
		return fragment.popupWindow;
	}
}
