/*
 * Shows the lock screen clock and date above a daily verse, whose day can be stepped back and
 * forward with two arrows. verseDate holds the day shown. loadVerse fills the verse, the reference
 * and a date label for that day and rebinds the arrow clicks, falling back to today when verseDate
 * is empty. The forward arrow only advances while the shown day is earlier than the current date,
 * and it is dimmed when the two are equal. A minute-tick receiver registered on attach and removed
 * on detach keeps the clock current.
 */
package com.selravel.lock.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppLogger;
import com.minovex.library.base.DateUtils;
import com.minovex.library.base.StringUtil;
import com.selravel.utils.ViewFinder;
import com.selravel.home.model.VodInfo;
import com.selravel.lock.utils.LockTimeUtil;
import com.selravel.manager.VodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import kjv.bible.kingjamesbible.R;

/**
 * 锁屏-时间与经文
 */
public class LockMainTimeVerseView extends FrameLayout {
    // 当前经文日期
    private String verseDate;
    private TextView timeView;
    private TextView dateView;
    private TextView verseDateView;
    private TextView verseContentView;
    private TextView verseReferenceView;
    private ImageView nextVerseView;
    private ImageView preVerseView;

    public LockMainTimeVerseView(Context context) {
        super(context);
        initView();
    }

    public LockMainTimeVerseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LockMainTimeVerseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the receiver exists only while
        // the view is on screen.
        registerTimeReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterTimeReceiver();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lock_main_time_verse_view, this, false);
        addView(rootView);
        timeView = (TextView) ViewFinder.findView(rootView, R.id.txtv_LockTime);
        dateView = (TextView) ViewFinder.findView(rootView, R.id.txtv_LockDate);
        verseContentView = (TextView) ViewFinder.findView(rootView, R.id.txtv_VerseContent);
        verseReferenceView = (TextView) ViewFinder.findView(rootView, R.id.txtv_VerseReference);
        verseDateView = (TextView) ViewFinder.findView(rootView, R.id.txtv_VerseDate);
        nextVerseView = (ImageView) ViewFinder.findView(rootView, R.id.imgv_NextVerse);
        preVerseView = (ImageView) ViewFinder.findView(rootView, R.id.imgv_PreVerse);

        // Both the verse and the clock are filled during construction, before the view is first
        // drawn.
        loadVerse();
        updateTime();
    }

    /**
     * 加载指定日期经文，日期由verseDate决定，为空时取默认日期
     */
    public void loadVerse() {
        // An empty verseDate falls back to today's date string, and later arrow clicks step from
        // that value.
        if (StringUtil.isEmpty((CharSequence) verseDate)) {
            verseDate = DateUtils.getTodayDate();
        }
        // A null result leaves all three texts as they were, even though verseDate may already
        // hold the new day.
        VodInfo vod = VodManager.getInstance().getVod(getContext(), verseDate);
        if (vod != null) {
            verseContentView.setText(vod.verse);
            verseReferenceView.setText("-- " + vod.reference);
            verseDateView.setText(DateUtils.formatDisplayDate(getContext(), verseDate));
        }
        // Setting a listener replaces the previous one, so rebinding on every load still leaves
        // one listener per arrow.
        preVerseView.setOnClickListener(view -> onPreVerseClick(view));
        nextVerseView.setOnClickListener(view -> onNextVerseClick(view));
    }


    /**
     * Steps back one day with no lower limit in this method, then sets the forward arrow to 0.3
     * alpha only when the new day equals the current date, and to full alpha otherwise.
     */
    private void onPreVerseClick(View view) {
        String nowDate = DateUtils.getCurrentDate();
        try {
            verseDate = DateUtils.getPreviousDate(verseDate);
            loadVerse();
            int compare = DateUtils.compareDate(verseDate, nowDate);
            if (compare == 0) {
                nextVerseView.setAlpha(0.3f);
            } else {
                nextVerseView.setAlpha(1f);
            }
        } catch (Exception e) {
            // A failure from the date helpers is only printed, and the arrow's alpha is then left
            // as it was.
            e.printStackTrace();
        }
    }

    /**
     * Advances only while verseDate is before the current date, then recomputes the dimming. For
     * example, with verseDate one day back, a click moves to the current date and dims the arrow
     * to 0.3, and a further click changes nothing.
     */
    private void onNextVerseClick(View view) {
        String nowDate = DateUtils.getCurrentDate();
        try {
            int compare = DateUtils.compareDate(verseDate, nowDate);
            if (compare < 0) {
                verseDate = DateUtils.getNextDate(verseDate);
                loadVerse();
            }
            compare = DateUtils.compareDate(verseDate, nowDate);
            if (compare == 0) {
                nextVerseView.setAlpha(0.3f);
            } else {
                nextVerseView.setAlpha(1f);
            }
        } catch (ParseException e) {
            // Only ParseException is caught here; other exceptions propagate out of the click
            // handler.
            e.printStackTrace();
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
        // Produces the weekday name, then the abbreviated month and day, joined by a comma and
        // formatted in the device locale.
        SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE", Locale.getDefault());
        SimpleDateFormat SdfMonth = new SimpleDateFormat("MMM d", Locale.getDefault());
        if (dateView != null) {
            dateView.setText(sdfDay.format(cal.getTime()) + ", " + SdfMonth.format(cal.getTime()));
        }
    }

    /**
     * Splits a time like "10:25" around its colon into "10 : 25"; null becomes an empty string,
     * and anything that does not split into two parts is returned as is.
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
     * Non-null exactly while a receiver is registered with the context.
     */
    protected UiChangingReceiver timeReceiver;

    /**
     * 注册广播接收器：时间
     */
    public void registerTimeReceiver() {
        // Returns early so that repeated attaches never register a second receiver.
        if (timeReceiver != null) {
            return;
        }
        IntentFilter itFilter = new IntentFilter();
        // ACTION_TIME_TICK fires each minute and can only be received by a receiver registered at
        // runtime.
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
        getContext().unregisterReceiver(timeReceiver);
        // Reset so the next attach registers a new receiver.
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
     * Any action other than ACTION_TIME_TICK is ignored.
     */
    protected void onTimeTick(String action) {
        if (!TextUtils.isEmpty(action) && action.equals(Intent.ACTION_TIME_TICK)) {
            updateTime();
        }
    }

    /**
     * 不显示 左右切换图标
     */
    public void hideNavigation() {
        // GONE removes both arrows from the layout rather than just hiding them; each arrow is
        // null-checked.
        if (preVerseView != null) {
            preVerseView.setVisibility(GONE);
        }
        if (nextVerseView != null) {
            nextVerseView.setVisibility(GONE);
        }
    }

    /**
     * 禁止点击经文
     */
    public void disableVerseClick() {
        // setOnClickListener makes a view clickable even when passed null, so setClickable(false)
        // has to come after it for the text to stop taking taps.
        if (verseContentView != null) {
            verseContentView.setOnClickListener(null);
            verseContentView.setClickable(false);
        }
    }
}
