/*
 * A LinearLayout that shows the time as text with an AM/PM indicator. onFinishInflate binds the
 * text view, creates the indicator and calendar, and picks the time format. Attaching registers a
 * time-change receiver (only when live) and a system-settings observer, then draws once; detaching
 * unregisters both. Static helpers let outside code swap the calendar or trigger a redraw or
 * format refresh.
 */
package com.velvevo.oem.activity.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import java.util.Calendar;

import unnamed.ClockIndicator;
import unnamed.ClockUtils;
import unnamed.SettingsObserver;
import unnamed.TimeTickReceiver;

/**
 * This widget displays the current time as text together with an AM/PM
 * indicator.
 */
public class DigitalClock extends LinearLayout {
		
    /**
     * When live, overwritten with the current time on each update; when not live, whatever time it
     * holds is shown, and setCalendar can replace it.
     */
    private Calendar calendar;
    private String format;
    private ContentObserver observer;

    private TextView timeView;
    private ClockIndicator indicator;
    private boolean attached;
    private boolean live = true;
    private final Handler handler = new Handler();

    /**
     * Receives the time tick, time set and time zone broadcasts registered
     * in onAttachedToWindow().
     */
    private final BroadcastReceiver receiver = new TimeTickReceiver(this);
  
    public DigitalClock(Context context) {
        this(context, null);
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires onFinishInflate to have run, since it uses calendar, format, timeView and
     * indicator. The indicator shows morning when Calendar.AM_PM equals AM.
     */
    private void updateTime() {
        if (live) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        }

        CharSequence newTime = DateFormat.format(format, calendar);
        timeView.setText(newTime);
        indicator.setIsMorning(calendar.get(Calendar.AM_PM) == Calendar.AM);
    }

    public static void setCalendar(DigitalClock clock, Calendar calendar) {
        clock.calendar = calendar;
    }

    public static boolean isLive(DigitalClock clock) {
        return clock.live;
    }

    public static Handler getHandler(DigitalClock clock) {
        return clock.handler;
    }

    private void updateFormat() {
        format = ClockUtils.is24HourFormat(getContext()) ? "" : "";
        indicator.setShowAmPm(format == "");
    }

    public static void refreshTime(DigitalClock clock) {
        clock.updateTime();
    }

    public static void refreshFormat(DigitalClock clock) {
        clock.updateFormat();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.v("lihua", "onAttachedToWindow " + this);

        // The attached flag keeps a repeated attach from registering the receiver and observer
        // twice.
        if (!attached) {
            attached = true;

            // live must not change while attached, because detaching unregisters the receiver only
            // under the same check.
            if (live) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_TIME_TICK);
                filter.addAction(Intent.ACTION_TIME_CHANGED);
                filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                getContext().registerReceiver(receiver, filter);
            }

            // A new observer is made on each attach; notifyForDescendants set to true covers every
            // entry under Settings.System.
            observer = new SettingsObserver(this);
            getContext().getContentResolver()
                    .registerContentObserver(Settings.System.CONTENT_URI, true, observer);

            updateTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (attached) {
            attached = false;

            if (live) {
                getContext().unregisterReceiver(receiver);
            }

            getContext().getContentResolver().unregisterContentObserver(observer);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        timeView = (TextView) findViewById(R.id.clock_time);
        indicator = new ClockIndicator(this);
        calendar = Calendar.getInstance();
        updateFormat();
    }

    /**
     * Takes effect on registration only if called before the view is attached.
     */
    void setLive(boolean live) {
        this.live = live;
    }

    void setTypeface(Typeface font) {
        timeView.setTypeface(font);
    }

}
