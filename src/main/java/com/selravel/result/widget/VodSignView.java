/*
 * Combines a week progress row, a tip line and a permission prompt entry. setDate works out the
 * week's dates, updates the WeekDayView, then checks on an io thread whether every date has an
 * amen and sets the tip on the main thread. The entry's click handler, getShowEntryType and
 * refreshEntry share one priority: notification permission first, then overlay permission.
 * bindActivity must run before them, because it records the guide flag that gates the notification
 * case. The pending background check is disposed before each new setDate and on detach.
 */
package com.selravel.result.widget;

import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.selravel.activity.OverDrawActivity;
import com.selravel.base.App;
import com.selravel.utils.AppUtil;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;

import app.amen.AmenInfoBiz;
import app.binding.VodSigninOverDrawBinding;
import app.init.PushHelper;
import app.remind.ExcitationPicker;
import app.resources.AttrIds;
import app.resources.StringResources;
import widget.WidgetRefresher;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import theme2.ThemeHelper;

public class VodSignView extends RelativeLayout {
    public Disposable disposable;
    public VodSigninOverDrawBinding binding;
    String from;
    String screenSource;
    /**
     * Snapshot of isNotificationGuideEnabled taken in bindActivity. It stays false before that
     * call, so the notification case cannot be reported.
     */
    private boolean permissionGranted;

    public VodSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        binding = VodSigninOverDrawBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Leaves the entry hidden; refreshEntry decides later whether to show it.
     */
    public void bindActivity(Activity activity) {
        ThemeHelper theme = ThemeHelper.getInstance();
        theme.tintBackground(binding.permissionSettingEntry.rootView2, AttrIds.commonChildBackgroundGray, true);
        binding.permissionSettingEntry.rootView2.setVisibility(View.GONE);
        binding.permissionSettingEntry.rootView2.setOnClickListener(view -> onEntryClicked(activity, view));
        binding.permissionSettingEntry.permissionStatusIv.setImageDrawable(theme.getDrawable2(getContext(), AttrIds.switchClose));
        this.permissionGranted = WidgetRefresher.isNotificationGuideEnabled(getContext());
    }

    /**
     * Notification wins when both are missing, and NULL means neither needs prompting.
     */
    public PermissionType getShowEntryType() {
        if (isNotificationPermissionMissing()) {
            return PermissionType.NOTIFICATION;
        }
        if (isOverlayPermissionMissing()) {
            return PermissionType.FLOAT_WINDOW;
        }
        return PermissionType.NULL;
    }

    /**
     * Uses the same order as getShowEntryType; if neither permission is missing, the tap does
     * nothing.
     */
    private void onEntryClicked(Activity activity, View view) {
        if (isNotificationPermissionMissing()) {
            PushHelper.showPushGuide(activity, screenSource);
            return;
        }
        if (isOverlayPermissionMissing()) {
            OverDrawActivity.launch(activity, from);
            return;
        }
    }

    /**
     * All three must hold: guide flag set, API level TIRAMISU (33) or higher, and notifications
     * disabled. On older devices it is always false.
     */
    private boolean isNotificationPermissionMissing() {
        return permissionGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !WidgetRefresher.isNotificationEnabled(App.appContext);
    }

    private boolean isOverlayPermissionMissing() {
        return !Settings.canDrawOverlays(App.appContext);
    }

    /**
     * Shows the entry with the tip for the first missing permission, otherwise hides it.
     */
    public void refreshEntry() {
        if (isNotificationPermissionMissing()) {
            binding.permissionSettingEntry.rootView2.setVisibility(View.VISIBLE);
            binding.permissionSettingEntry.permissionTipTv.setText(StringResources.enable_prayer_alram);
            return;
        }
        if (isOverlayPermissionMissing()) {
            binding.permissionSettingEntry.rootView2.setVisibility(View.VISIBLE);
            binding.permissionSettingEntry.permissionTipTv.setText(StringResources.open_daily_verse_reminder);
            return;
        }
        binding.permissionSettingEntry.rootView2.setVisibility(View.GONE);
    }

    /**
     * Stops a pending week check once the view leaves the window, before it can set the tip.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppUtil.disposeQuietly(disposable);
    }

    /**
     * A four-character date gets the current year prefixed before parsing. On ParseException the
     * week list stays empty and the error is logged with the date.
     */
    public void setDate(String date) {
        List<String> datePrays = new ArrayList<>();
        try {
            if (date.length() == 4) {
                date = Calendar.getInstance().get(Calendar.YEAR) + date;
            }
            datePrays = DateUtils.getWeekDates(date);
        } catch (ParseException e) {
            CrashlyticsUtil.logException(new Exception("prayDate is " + date, e));
        }
        binding.dailyWeekView.updateDays(datePrays, date);
        // The previous check is disposed first so an older result cannot overwrite the tip.
        AppUtil.disposeQuietly(disposable);
        // datePrays is reassigned above, so the lambda captures this effectively final copy
        // instead.
        List<String> weekDates = datePrays;
        disposable = Observable.<Boolean>create(e -> {
                    // The week is perfect only if every date has some amen, and the loop stops at
                    // the first date without one.
                    boolean isPerfect = true;
                    for (String d : weekDates) {
                        if (!AmenInfoBiz.hasAnyAmenOnDate(d)) {
                            isPerfect = false;
                            break;
                        }
                    }
                    e.onNext(isPerfect);
                    e.onComplete();
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showTip, Throwable::printStackTrace);

    }

    /**
     * A perfect week gets the fixed tip string; otherwise a random excitation text is shown.
     */
    private void showTip(Boolean isPerfect) throws Exception {
        if (isPerfect) {
            binding.tvInfo.setText(StringResources.amen_perfect_week_tip);
        } else {
            binding.tvInfo.setText(ExcitationPicker.INSTANCE.randomExcitation(this.getContext()));
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setScreenSource(String screenSource) {
        this.screenSource = screenSource;
    }

    public enum PermissionType {
        NOTIFICATION,
        FLOAT_WINDOW,
        NULL
    }
}
