/*
 * Drives a two-page pager for swing training: page 0 lists stored trajectory files for the stroke
 * picked in a radio group, and page 1 shows a live view supplied by the main activity.
 * instantiateItem builds each page, keeps it in currentView and wires this adapter as the click,
 * item-click, long-click and radio listener. Picking a stroke or deleting a file reruns
 * refreshFileList, which feeds a reversed file array into one reused FileListAdapter. A long press
 * opens a full-screen confirm popup and records deletePosition, and that popup's OK button comes
 * back into onClick to delete the file.
 */
package com.example.kulangxiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.CurveActivity;
import com.example.kulangxiaoyu.activity.MainActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import unnamed.StoragePaths;
import unnamed.CommonUtils;
import unnamed.FileListAdapter;
import unnamed.TrainingFileFilter;
import unnamed.TrainingTouchListener;
import unnamed.TrainingDismissListener;
import unnamed.TrainingClickListener;
import unnamed.TrainingAnimationListener;

public class TrainingPageAdapter extends PagerAdapter implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Taken from the pager container when the first page is built, unless already set; also used
	 * to launch CurveActivity.
	 */
	Context context;
	/**
	 * Maps a radio-button id to the name sent as the "type" extra; an id with no entry sends a
	 * null extra.
	 */
	public Map<Integer, String> typeNames;
	Runnable refreshRunnable;
	/**
	 * Id of the last checked stroke button; it outlives page rebuilds and initViews restores it.
	 */
	public int checkedId;
	/**
	 * Row checkbox ticked by the last item click, kept so the next click can untick it.
	 */
	CheckBox selectedCheckBox;
	public PopupWindow popupWindow;
	/**
	 * Row pending deletion, read when the dialog's OK button fires.
	 */
	int deletePosition;
	private int refreshDelay;
	private RadioGroup radioGroup;
	private Button curveButton;
	private LinearLayout backgroundLayout;
	private ListView fileListView;
	private FileListAdapter fileListAdapter;
	private TextView emptyTextView;
	private File trailDir;
	private File[] files;
	/**
	 * This array is what the list adapter shows, so row positions index into it.
	 */
	private File[] reversedFiles;
	private MainActivity mainActivity;
	/**
	 * Page view inflated most recently; the popup is anchored to it.
	 */
	private View currentView;
	/**
	 * Set true when the dialog opens; within this class only setDialogShowing changes it
	 * otherwise.
	 */
	private boolean dialogShowing;

	/**
	 * With paramBoolean true the popup is an input form: paramString1 is the title and the message
	 * text is hidden. With false it is a confirmation: the input is hidden, the title is replaced
	 * only when paramString1 is non-empty, and paramString2 is the message.
	 */
	private void showDialog(String paramString1, String paramString2, boolean paramBoolean) {
		this.dialogShowing = true;
		View localView = View.inflate(this.context, R.layout.create_group, null);
		localView.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.detail_popacity));
		localView.findViewById(R.id.rl_dialog);
		EditText localEditText = (EditText) localView.findViewById(R.id.et_introduction);
		TextView localTextView1 = (TextView) localView.findViewById(R.id.tv_title);
		TextView localTextView2 = (TextView) localView.findViewById(R.id.add_hint_content);
		if (paramBoolean) {
			localTextView1.setText(paramString1);
			localEditText.setHint("我的挥拍");
			localTextView2.setVisibility(View.GONE);
		} else {
			localEditText.setVisibility(View.GONE);
			if (!paramString1.isEmpty()) {
				localTextView1.setText(paramString1);
			}
			localTextView2.setText(paramString2);
		}
		Button localButton1 = (Button) localView.findViewById(R.id.btn_ok);
		Button localButton2 = (Button) localView.findViewById(R.id.btn_cancel);
		// -1 by -1 is MATCH_PARENT both ways, so the popup covers the whole window; true makes it
		// focusable.
		this.popupWindow = new PopupWindow(localView, -1, -1, true);
		this.popupWindow.setTouchable(true);
		TrainingTouchListener localTrainingTouchListener = new TrainingTouchListener(this);
		this.popupWindow.setTouchInterceptor(localTrainingTouchListener);
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.showAtLocation(this.currentView, Gravity.START, 0, 0);
		TrainingDismissListener localTrainingDismissListener = new TrainingDismissListener(this);
		this.popupWindow.setOnDismissListener(localTrainingDismissListener);
		// OK is handled by this adapter's onClick under btn_ok, which deletes the row at
		// deletePosition; cancel goes to a separate listener that is given the dialog view.
		localButton1.setOnClickListener(this);
		TrainingClickListener localTrainingClickListener = new TrainingClickListener(this, localView);
		localButton2.setOnClickListener(localTrainingClickListener);
	}

	/**
	 * A missing directory changes nothing. Otherwise the first non-empty result creates the
	 * FileListAdapter and later ones only swap its array through setFiles, so the one adapter
	 * survives refreshes.
	 */
	private void refreshFileList() {
		int i;
		if (this.trailDir.exists()) {
			this.files = this.trailDir.listFiles(new TrainingFileFilter(this));
			if (this.files.length > 0) {
				this.emptyTextView.setVisibility(View.GONE);
				this.fileListView.setVisibility(View.VISIBLE);
				this.reversedFiles = new File[this.files.length];
				// list the files in reverse order
				for (i = 0; i < this.reversedFiles.length; i++) {
					// Index i takes files[length - 1 - i]: files a, b, c become c, b, a. What is
					// reversed is whatever order listFiles returned, which the File API does not
					// promise to be sorted.
					this.reversedFiles[i] = this.files[(-1 + this.reversedFiles.length - i)];
				}
				if (this.fileListAdapter == null) {
					this.fileListAdapter = new FileListAdapter(this.context, this.reversedFiles);
					this.fileListView.setAdapter(this.fileListAdapter);
					return;
				}
				this.fileListAdapter.setFiles(this.reversedFiles);
				return;
			}
			// No matching files: hide the list and show the empty-state text.
			this.fileListView.setVisibility(View.GONE);
			this.emptyTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets the activity's realTimeActive flag, lets it fill the page, sends a fixed six-byte
	 * command and posts refreshRunnable on the activity handler after refreshDelay ms; stopRefresh
	 * cancels that post.
	 */
	private void initRealTimePage(View paramView) {
		this.mainActivity.realTimeActive = true;
		showRealTimeView(paramView);
		byte[] command = { 0x5f, 0x60, 3, 3, 0, -59 };
		this.mainActivity.sendCommand(command);
		this.mainActivity.handler.postDelayed(this.refreshRunnable, this.refreshDelay);
	}

	private void showRealTimeView(View view) {
		this.mainActivity.getRealTimeView(view);
	}

	/**
	 * initViews runs first because refreshFileList writes to fileListView and emptyTextView. Every
	 * build inflates a new ListView, so an adapter kept from an earlier build is reattached before
	 * refreshing.
	 */
	private void initFilePage(View view) {
		initViews(view);
		if (this.fileListAdapter != null)
			this.fileListView.setAdapter(this.fileListAdapter);
		this.trailDir = new File(StoragePaths.trailListDir);
		refreshFileList();
	}

	private void initViews(View view) {
		this.radioGroup = (RadioGroup) view.findViewById(R.id.rg_units);
		// The saved id is checked before the listener is attached, so restoring it does not run
		// onCheckedChanged.
		this.radioGroup.check(this.checkedId);
		this.fileListView = (ListView) view.findViewById(R.id.lv_files);
		this.fileListView.setOnItemClickListener(this);
		this.fileListView.setOnItemLongClickListener(this);
		this.backgroundLayout = (LinearLayout) view.findViewById(R.id.ll_upload_bg);
		this.curveButton = (Button) view.findViewById(R.id.btn_upload);
		this.emptyTextView = (TextView) view.findViewById(R.id.tv_trajectory_name);
		this.curveButton.setOnClickListener(this);
		this.radioGroup.setOnCheckedChangeListener(this);
	}

	public void stopRefresh() {
		this.mainActivity.handler.removeCallbacks(this.refreshRunnable);
	}

	public void startCloseAnimation(View view) {
		Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.sure_bt);
		animation.setAnimationListener(new TrainingAnimationListener(this));
		view.startAnimation(animation);
	}
	   public void destroyItem(ViewGroup container, int position, Object object) {
	        container.removeView((View) object);
	    }
    /**
     * Page 0 is the file list, page 1 the real-time view.
     */
    public int getCount() {
        return 2;
    }
    /**
     * Any position other than 0 or 1 returns null.
     */
    public Object instantiateItem(ViewGroup container, int position) {
    	View view = null;
    	if (this.context == null) {
    		this.context = container.getContext();
    	}
    	if (this.context instanceof MainActivity) {
    		this.mainActivity = (MainActivity) this.context;
    	}
    	if (position == 0) {
			// Building the file page while the activity's media player exists cancels the refresh
			// posts, stops the player and clears realTimeActive.
			if (this.mainActivity.mediaPlayer != null) {
				stopRefresh();
				this.mainActivity.mediaPlayer.stop();
				this.mainActivity.realTimeActive = false;
			}
			this.currentView = View.inflate(this.context, R.layout.file_details_layout, null);
			container.addView(this.currentView);
			initFilePage(this.currentView);
			view = this.currentView;
		} else if (position == 1) {
			this.currentView = View.inflate(this.context, R.layout.activity_f_kl_report, null);
			container.addView(this.currentView);
			initRealTimePage(this.currentView);
			view = this.currentView;
		}
        return view;
    }
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    /**
     * Each listed stroke id sets its own background and becomes checkedId; an unlisted id leaves
     * both unchanged. The file list is refreshed in every case.
     */
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    	switch (checkedId) {
		case R.id.rb_horizontal_forehand_drive:
			this.backgroundLayout.setBackgroundResource(R.drawable.button_color_red);
			this.checkedId = R.id.rb_horizontal_forehand_drive;
			break;
		case R.id.rb_forehand_push:
			this.backgroundLayout.setBackgroundResource(R.drawable.button_color_blue);
			this.checkedId = R.id.rb_forehand_push;
			break;
		case R.id.rb_backhand_lift:
			this.backgroundLayout.setBackgroundResource(R.drawable.button_color_orange);
			this.checkedId = R.id.rb_backhand_lift;
			break;
		case R.id.rb_forehand_lift:
			this.backgroundLayout.setBackgroundResource(R.drawable.button_color_orange2);
			this.checkedId = R.id.rb_forehand_lift;
			break;
		case R.id.rb_horizontal_backhand_drive:
			this.backgroundLayout.setBackgroundResource(R.drawable.button_color_green);
			this.checkedId = R.id.rb_horizontal_backhand_drive;
			break;
		case R.id.rb_backhand_push:
			this.backgroundLayout.setBackgroundResource(R.drawable.button_color_purple);
			this.checkedId = R.id.rb_backhand_push;
			break;
		}
		refreshFileList();
    }
    /**
     * btn_upload opens CurveActivity with only the checked stroke's type. btn_ok belongs to the
     * delete dialog: it deletes the file in row deletePosition, refreshes and dismisses the popup;
     * the result of delete() is not checked.
     */
    public void onClick(View paramView) {
    	switch (paramView.getId()) {
		case R.id.btn_upload:
			Intent localIntent = new Intent(this.context, CurveActivity.class);
			Map localMap = this.typeNames;
			Integer localInteger = Integer.valueOf(this.checkedId);
			String str = (String) localMap.get(localInteger);
			localIntent.putExtra("type", str);
			this.context.startActivity(localIntent);
			break;
		case R.id.btn_ok:// 确定
			((File) this.fileListView.getItemAtPosition(this.deletePosition)).delete();
			refreshFileList();
			this.popupWindow.dismiss();
		}
    }
    /**
     * Keeps a single row marked: the previous checkbox is unticked before the clicked row's is
     * ticked.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	if (this.selectedCheckBox != null)
			this.selectedCheckBox.setChecked(false);
		this.selectedCheckBox = ((CheckBox) view.findViewById(R.id.cb_menu_selected));
		this.selectedCheckBox.setChecked(true);
		this.fileListAdapter.setSelectedPosition(position);
		// While the dialog is up a click only marks the row; otherwise the file's full text goes
		// to CurveActivity as "trail2show".
		if (!this.dialogShowing) {
			File localFile = (File) this.fileListView.getItemAtPosition(position);
			Context localContext = this.context;
			String str1 = localFile.getAbsolutePath();
			String str2 = CommonUtils.readFileToString(str1);
			Intent localIntent = new Intent(localContext, CurveActivity.class);
			try {
				String str3 = localFile.getName();
				// The name is URL-decoded as UTF-8 and the piece after the first underscore
				// becomes "filename": "3_abc_x.txt" gives "abc". If decoding throws, the stack
				// trace is printed and the extra is left out.
				String str4 = URLDecoder.decode(str3, "utf8");
				String str5 = str4.split("_")[1];
				localIntent.putExtra("filename", str5);
			} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
				localUnsupportedEncodingException.printStackTrace();
			}
			String str6 = (String) this.typeNames.get(Integer.valueOf(this.checkedId));
			localIntent.putExtra("type", str6);
			localIntent.putExtra("trail2show", str2);
			this.context.startActivity(localIntent);
		}
    }
    /**
     * The dialog opens before the position is stored, but OK can only be tapped later, so
     * deletePosition is set by then. Returning false leaves the long press unconsumed.
     */
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.showDialog("提示", "您是否要删除该挥速轨迹？", false);
        this.deletePosition = position;
        return false;
    }

	/**
	 * Static setter for the dialog flag, for classes that hold a reference to this adapter.
	 */
	public static void setDialogShowing(TrainingPageAdapter paramTrainingPageAdapter, boolean paramBoolean) {
		paramTrainingPageAdapter.dialogShowing = paramBoolean;
	}
}
