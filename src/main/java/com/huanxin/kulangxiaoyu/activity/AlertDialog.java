/*
 * Fills the layout from the launching intent's extras and routes both buttons to onClick. The
 * screen closes on either button or on any unhandled touch.
 */
package com.huanxin.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

/**
 * A screen shown as a dialog that asks the user to confirm: extra "msg" is the question, "title"
 * the title, "titleIsCancel" hides the title, "cancel" shows a cancel button. OK returns
 * RESULT_OK with the extras it was started with; cancel or a touch outside returns nothing.
 */
public class AlertDialog extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		TextView titleView = (TextView) findViewById(R.id.title);
		TextView messageView = (TextView) findViewById(R.id.alert_message);
		Button cancelButton = (Button) findViewById(R.id.btn_cancel);
		Button okButton = (Button) findViewById(R.id.btn_confirm);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);

		Intent intent = getIntent();
		String msg = intent.getStringExtra("msg");
		String title = intent.getStringExtra("title");
		// Missing extras keep the layout's own text.
		if (msg != null) {
			messageView.setText(msg);
		}
		if (title != null) {
			titleView.setText(title);
		}
		// Checked after the title text is set, so it hides the title even when one was passed.
		if (intent.getBooleanExtra("titleIsCancel", false)) {
			titleView.setVisibility(View.GONE);
		}
		if (intent.getBooleanExtra("cancel", false)) {
			cancelButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			Intent data = new Intent();
			// Echoes the launch extras back, so the caller receives with the result the same
			// values it sent.
			if (getIntent().getExtras() != null) {
				data.putExtras(getIntent().getExtras());
			}
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.btn_cancel:
			// Finishing without setResult reports a cancelled result.
			finish();
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the screen without a result.
		finish();
		return true;
	}
}
