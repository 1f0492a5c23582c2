/*
 * A RelativeLayout that inflates the failloadview layout into itself and offers a click listener
 * for its reload button plus a show or hide switch.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velvevo.oem.R;

public class FailLoadView extends RelativeLayout {

    private Button reloadButton;

    public FailLoadView(Context context) {
        // Built from code, it inflates its layout as the attribute constructor does.
        this(context, null);
    }

    public FailLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot true, the layout's views become children of this view, so findViewById
        // then finds the button.
        LayoutInflater.from(context).inflate(R.layout.failloadview, this,true);
        reloadButton = (Button) findViewById(R.id.bt_reload);
    }

    public void setOnReloadClickListner(OnClickListener clickListner) {
        reloadButton.setOnClickListener(clickListner);
    }

    public void setVisible(boolean v) {
        if (v) {
            setVisibility(View.VISIBLE);
        } else {
            // Hiding uses GONE, so the view also gives up its layout space.
            setVisibility(View.GONE);
        }
    }
}
