/*
 * Opens a sports-shop website in an outside viewer, choosing the cn host for a Chinese locale and
 * the www host otherwise. onCreate opens the page and sets openedInCreate, so the onResume that
 * follows does not open it a second time. A later resume opens it again, and onStop finishes the
 * activity.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.umeng.message.PushAgent;

public class OliverWebActivity
extends Activity {
    private boolean openedInCreate;

    /**
     * Fires a VIEW intent for the URL, so whichever app handles it shows the page.
     */
    private void openUrl(String string) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(string));
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_oliver_web);
        PushAgent.getInstance(this).onAppStart();
        String string = "http://cn.sport-shop.example";
        if (!MyApplication.getInstance().isChineseLocale()) {
            string = "http://www.sport-shop.example";
        }
        this.openUrl(string);
        this.openedInCreate = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the onResume that directly follows onCreate, which has already opened the page.
        if (this.openedInCreate) {
            this.openedInCreate = false;
            return;
        }
        String string = "http://cn.sport-shop.example";
        if (!MyApplication.getInstance().isChineseLocale()) {
            string = "http://www.sport-shop.example";
        }
        this.openUrl(string);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop removes this screen from the back stack once it is hidden.
        this.finish();
    }
}
