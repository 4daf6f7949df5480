/*
 * Builds the lock screen's operation layer, which shows a clock, the current weekday and date, and
 * a randomly picked short verse with its reference, plus a refresh button that picks another
 * verse. Construction inflates the layout, fills the time and date, and loads a verse. While the
 * view is attached to a window it holds a minute-tick receiver that keeps the clock current, and
 * an event bus registration. Detaching releases both, so attach and detach must stay paired.
 */
package com.selravel.lock.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core.AppLogger;
import com.minovex.library.base.DateUtils;
import com.selravel.utils.ViewFinder;
import com.selravel.event.EventBusManager;
import com.selravel.home.model.VodInfo;
import com.selravel.lock.event.LockUpdateEvent;
import login2.RefreshEvent;
import com.selravel.lock.utils.LockTimeUtil;
import com.selravel.bean.vodmanage.VodManager;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

import kjv.bible.kingjamesbible.R;

/**
 * 锁屏-操作层
 */
public class LockMainOperationView extends FrameLayout {
    private AVLoadingIndicatorView loadingView;
    private TextView timeView;
    private TextView dateView;
    private TextView verseView;
    private TextView referenceView;

    // 手动刷新次数
    private int refreshCount = 0;

    public LockMainOperationView(Context context) {
        super(context);
        initView();
    }

    public LockMainOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LockMainOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Registration waits for attach rather than the constructor, and the isRegistered guard keeps
     * a repeated attach from registering twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        registerTimeReceiver();

        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register(this);
        }
    }

    /**
     * Undoes both registrations made on attach, so neither one outlives the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterTimeReceiver();

        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lock_main_operation_view, this, false);
        addView(rootView);
        loadingView = (AVLoadingIndicatorView) ViewFinder.findView(rootView, R.id.loading);
        referenceView = (TextView) ViewFinder.findView(rootView, R.id.reference);
        verseView = (TextView) ViewFinder.findView(rootView, R.id.verse);
        timeView = (TextView) ViewFinder.findView(rootView, R.id.txtv_LockTime);
        dateView = (TextView) ViewFinder.findView(rootView, R.id.txtv_LockDate);
        // setLetterSpacing exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dateView.setLetterSpacing(0.2f);
        }
        // Fills the clock at once, since the tick broadcast only arrives at the next minute
        // boundary.
        updateTime();

        findViewById(R.id.refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadVerse();
                refreshCount++;
            }
        });

        loadVerse();
    }

    public void loadVerse() {
        try {
            // 获取随机的日期
            Calendar calendar = Calendar.getInstance();
            // The default Calendar is lenient, so a day-of-month past the month's end rolls
            // forward: in a 31-day month, 40 lands on the 9th of the next month, and 0 lands on
            // the last day of the month before.
            calendar.set(Calendar.DATE, new Random().nextInt(365));
            // 加载此日期的经文
            String date = DateUtils.formatDate(calendar);
            // A null result leaves both text views showing what they showed before.
            VodInfo vod = VodManager.getInstance().getVodInfo(getContext(), date, false, null);
            if (vod != null) {
                referenceView.setText("--" + vod.reference);
                // A verse of 100 characters or more is not shown; the method calls itself with a
                // fresh random date until a shorter one turns up.
                if (vod.verse.length() < 100) verseView.setText(vod.verse);
                else {
                    // 经文过长，换一条
                    loadVerse();
                }
            }
        } catch (Exception e) {
            // Any failure, including one from the lookup, is only logged, and the previous verse
            // stays on screen.
            AppLogger.error("LockMainOperationView", "loadVerse failed: " + Log.getStackTraceString(e));
        }
    }

    /**
     * 更新时间，只更新现在时间、日期
     */
    public void updateTime() {
        if (timeView != null) {
            timeView.setText(getHourString());
        }
        Calendar cal = GregorianCalendar.getInstance();
        // Builds the full weekday name, a comma, then the abbreviated month and day, all in the
        // device locale.
        SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE", Locale.getDefault());
        SimpleDateFormat SdfMonth = new SimpleDateFormat("MMM d", Locale.getDefault());
        if (dateView != null) {
            dateView.setText(sdfDay.format(cal.getTime()) + ", " + SdfMonth.format(cal.getTime()));
        }
    }

    /**
     * Turns a result like "10:25" into "10 : 25"; null becomes an empty string, and a result that
     * does not split into exactly two parts comes back unchanged.
     */
    private String getHourString() {
        String hourString = LockTimeUtil.formatTime(System.currentTimeMillis());
        if (hourString == null) {
            return "";
        }
        if (hourString.contains(":")) {
            String[] t = hourString.split(":");

            if (t.length == 2) {
                return t[0] + " : " + t[1];
            }
        }
        return hourString;
    }

    /**
     * Non-null exactly while a receiver is registered; register and unregister use it as their
     * flag.
     */
    protected UiChangingReceiver timeReceiver;

    /**
     * 注册广播接收器：时间
     */
    public void registerTimeReceiver() {
        // The early return stops a second receiver from being registered, which a later unregister
        // would leave behind.
        if (timeReceiver != null) {
            return;
        }
        IntentFilter itFilter = new IntentFilter();
        // ACTION_TIME_TICK is sent once a minute and only reaches receivers registered at runtime,
        // so it has to be registered here rather than in the manifest.
        itFilter.addAction(Intent.ACTION_TIME_TICK);
        timeReceiver = new UiChangingReceiver();
        AppLogger.log("charge", "registerReceiver ACTION_TIME_TICK");
        getContext().registerReceiver(timeReceiver, itFilter);
    }

    public void unregisterTimeReceiver() {
        if (timeReceiver == null) {
            return;
        }
        AppLogger.log("charge", "unregisterChargeStateChangeReceiver");
        // Android throws if the receiver is not registered, which is what the null check above
        // guards against.
        getContext().unregisterReceiver(timeReceiver);
        // Clearing the field lets registerTimeReceiver run again on the next attach.
        timeReceiver = null;
    }

    private class UiChangingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            AppLogger.log("charge", "UIChangingReceiver: " + intent.getAction());
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action))
                onTimeTick(action);
        }

    }

    /**
     * Called by the receiver for every non-empty action; only ACTION_TIME_TICK refreshes the time
     * and date.
     */
    protected void onTimeTick(String action) {
        if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_TIME_TICK)) {
            updateTime();
        }
    }


    public void release() {
    }

    @Subscribe
    public void onEvent(Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof RefreshEvent) {
        } else if (object instanceof LockUpdateEvent) {
        }
    }
}
