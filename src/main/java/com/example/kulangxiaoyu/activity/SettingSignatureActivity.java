/*
 * Edits one free-text value, either a signature or a product line as chosen by the "flagType"
 * extra, and returns it to the caller. launch starts the screen for a result. initViews sets the
 * title, then fills in either a hint or the given text, moves the cursor to the end and shows a
 * count out of 75. ContentTextWatcher keeps that count current through getCountView. The right
 * title button returns the text under "signature" with result code 100, or under "brand" with 99
 * for every other type.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.ContentTextWatcher;
import unnamed.KeyboardUtils;

public class SettingSignatureActivity extends Activity implements View.OnClickListener {
    private ImageButton mTitleLeft, mTerightIcon;
    private TextView mTitleName;
    private EditText mContent;
    private TextView mNumber;
    /**
     * Both are read from the intent before initViews, which depends on them.
     */
    private String FlagType, Content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingsignature);
        FlagType = getIntent().getStringExtra("flagType");
        Content = getIntent().getStringExtra("content");
        initViews();
    }
    private void initViews() {
        mTitleLeft = (ImageButton) findViewById(R.id.command_left_IB);
        mTitleName = (TextView) findViewById(R.id.command_title_name);
        mTerightIcon = (ImageButton) findViewById(R.id.command_right_IB);
        mTerightIcon.setBackgroundResource(R.drawable.button_achi);
        mTerightIcon.setOnClickListener(this);
        mTitleLeft.setOnClickListener(this);

        // A type other than these two keeps the layout's default title.
        if ("signature".equals(FlagType)) {
            mTitleName.setText(getResources().getString(R.string.title_sign));
        } else if ("brand".equals(FlagType)) {
            mTitleName.setText(getResources().getString(R.string.title_product));

        }

        mContent = (EditText) findViewById(R.id.lv_set_exit_zhuye_et);
        mNumber = (TextView) findViewById(R.id.lv_set_exit_zhuye_number);

        // Any type other than "signature" gets the product hint.
        if ("signature".equals(FlagType)) {
            if (TextUtils.isEmpty(Content)) {
                mContent.setHint(getResources().getString(R.string.hint_sign));
            } else {
                mContent.setText(Content);
            }
        } else {
            if (TextUtils.isEmpty(Content)) {
                mContent.setHint(getResources().getString(R.string.hint_product));
            } else {
                mContent.setText(Content);
            }
        }
        KeyboardUtils.moveCursorToEnd(mContent);

        // For example, 12 characters of given text show "12/75".
        mNumber.setText(mContent.getText().toString().length() + "/75");
        mContent.addTextChangedListener(new ContentTextWatcher(this));
    }
    /**
     * Static accessor that ContentTextWatcher uses to update the counter.
     */
    public static TextView getCountView(SettingSignatureActivity settingSigna) {
        return settingSigna.mNumber;
    }

    /**
     * content may be empty, in which case the screen shows a hint instead of text.
     */
    public static void launch(Activity act, String flagType, String content, int requestCode) {
        Intent i=new Intent(act, SettingSignatureActivity.class);
        i.putExtra("flagType", flagType);
        i.putExtra("content", content);
        act.startActivityForResult(i, requestCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.command_left_IB:
                finish();
                break;
            // The result codes are 100 and 99, not RESULT_OK, so callers must test for those
            // values.
            case R.id.command_right_IB:

                Intent data=new Intent();
                if ("signature".equals(FlagType)) {
                    data.putExtra("signature", mContent.getText().toString());
                    setResult(100, data);
                } else {
                    data.putExtra("brand", mContent.getText().toString());
                    setResult(99, data);
                }

                // The keyboard is hidden before the screen closes.
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
