/*
 * Keeps at most one tracked dialog per activity in each of two slots, and picks the next startup
 * prompt for the main screen. showDialogInActivity and showDialogInContext each refuse when their
 * slot already holds a showing dialog. Otherwise they record the new dialog under a weak
 * reference, and release the slot from the dismiss listener or when show() throws. Activities are
 * weak map keys, and the removal helpers compare stored references by identity, so a late dismiss
 * of an older dialog cannot clear a newer entry. showPendingDialog walks an ordered else-if chain
 * where only the first passing check acts.
 */
package com.selravel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.quote.moodflow.MoodFlowEntryGate;
import com.selravel.quote.moodflow.MoodFlowStartupPrompt;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.achievement.FaithAchievementManager;
import app.display.BaseDialog;
import app.dialog.relogin.OldUserReloginDialog;
import app.image.ImageGuideDialog;
import app.init.BatteryPermissionHelper;
import app.init.PushHelper;
import app.main.MainTabHelper;
import app.survey.SurveyDialog;
import prefs.PrefsHelper;
import rate.us.RateUsManager;

/**
 * Activity 级弹窗管理：每个页面维护自己的弹窗。
 */
public class ActivityDialogManager {
    // 保存每个 Activity 当前正在展示的弹窗。
    private final WeakHashMap<Activity, WeakReference<BaseDialog>> activityDialogs = new WeakHashMap<>();
    /**
     * Slot for showDialogInContext; an activity can hold an entry here and in activityDialogs at
     * the same time.
     */
    private final WeakHashMap<Activity, WeakReference<BaseDialog>> contextDialogs = new WeakHashMap<>();
    /**
     * Set by the system push, SDK push and overlay branches and never reset, so this single
     * instance shows at most one of those three guides.
     */
    private boolean guideShown;

    public static ActivityDialogManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Also prunes the entry when its dialog was collected or is no longer showing, so stale
     * entries do not block later dialogs.
     */
    private boolean hasShowingContextDialog(Activity activity) {
        WeakReference<BaseDialog> ref = contextDialogs.get(activity);
        BaseDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        contextDialogs.remove(activity);
        return false;
    }

    /**
     * Called from the dismiss listener; the identity check keeps a newer dialog's entry when an
     * older one is dismissed late.
     */
    private void removeActivityDialog(WeakReference<Activity> activityRef, WeakReference<BaseDialog> dialogRef, DialogInterface dialog) {
        Activity activity = activityRef.get();
        if (activity != null && activityDialogs.get(activity) == dialogRef) {
            activityDialogs.remove(activity);
        }
    }

    private void removeContextDialog(WeakReference<Activity> activityRef, WeakReference<BaseDialog> dialogRef, DialogInterface dialog) {
        Activity activity = activityRef.get();
        if (activity != null && contextDialogs.get(activity) == dialogRef) {
            contextDialogs.remove(activity);
        }
    }

    /**
     * The entry is removed before dismissing, so the listener's identity check then finds nothing
     * left to remove.
     */
    public void dismissDialog(Activity activity) {
        WeakReference<BaseDialog> ref = activityDialogs.remove(activity);
        BaseDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean hasActivityDialog(Activity activity) {
        WeakReference<BaseDialog> ref = activityDialogs.get(activity);
        BaseDialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        activityDialogs.remove(activity);
        return false;
    }

    public boolean showDialogInActivity(Activity activity, BaseDialog dialog) {
        // Returns false without touching the map for a null, finishing or destroyed activity, or
        // when a showing dialog already holds the slot.
        if (activity == null || dialog == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        if (hasActivityDialog(activity)) {
            return false;
        }
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        WeakReference<BaseDialog> dialogRef = new WeakReference<>(dialog);
        // The slot is claimed before show(). If show() throws for a bad window token or illegal
        // state, the catch releases it only while it still holds this dialog's reference.
        activityDialogs.put(activity, dialogRef);
        dialog.setOnDismissListener(d -> removeActivityDialog(activityRef, dialogRef, d));
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            if (activityDialogs.get(activity) == dialogRef) {
                activityDialogs.remove(activity);
            }
            return false;
        }
        return true;
    }

    public void showPendingDialog(MainTabHelper activity, Activity dialogActivity) {
        // activity supplies the amen flow type for the rate dialog; dialogActivity hosts every
        // prompt. Nothing runs while a context dialog is showing or the mood-flow consumer is
        // active.
        if (activity == null || dialogActivity == null) return;
        if (hasShowingContextDialog(dialogActivity)) {
            return;
        }
        if (MoodFlowEntryGate.isMoodFlowConsumerActive()) {
            return;
        }
        // Order sets priority: battery, system push, old-user relogin, image guide, SDK push
        // guide, overlay tip. Then, only when the mood-flow startup prompt is not due, come rate,
        // survey and achievement.
        if (BatteryPermissionHelper.shouldRequestBattery(dialogActivity)) {
            BatteryPermissionHelper.showBatteryDialog(dialogActivity);
        } else if (PushHelper.shouldShowSystemPushDialog(dialogActivity) &&
                !guideShown) {
            PushHelper.showSystemPushPermission(dialogActivity);
            guideShown = true;
        } else if (OldUserReloginDialog.Companion.shouldShowDialog()) {
            PrefsHelper.putBoolean("is_show_old_user_relogin_dialog",false);
            new OldUserReloginDialog(dialogActivity, true).show();
        } else if (ImageGuideDialog.shouldShow()) {
            new ImageGuideDialog(dialogActivity).show();
        } else if (PushHelper.shouldShowSdkPushGuide(dialogActivity) && !guideShown) {
            PushHelper.showSdkPushGuide(dialogActivity);
            guideShown = true;
            AnalyzeHelper.getInstance().logDialogShow("push_guide_dlg", "auto", "home_scr");
        } else if (OverDrawGuideDialog.shouldShowOverlayTip() && !OverDrawActivity.isRunning() && !guideShown) {
            OverDrawGuideDialog.showOverlayTipIfNeeded(dialogActivity, "");
            guideShown = true;
        } else if (!MoodFlowStartupPrompt.shouldShow(dialogActivity)) {
            if (RateUsManager.isReviewAllowed() && PrefsHelper.getBoolean("is_show_rate_dialog_in_activity",false)) {
                // The rate flag is consumed as it is acted on, so one stored request yields one
                // star dialog.
                PrefsHelper.putBoolean("is_show_rate_dialog_in_activity",false);
                RateUsManager.showStarDialog(dialogActivity, "amen", activity.getAmenFlowType());
            } else if (SurveyDialog.Companion.shouldShowSurvey()) {
                new SurveyDialog(dialogActivity).show();
            } else if (PrefsHelper.getBoolean("show_achievement_gospel_spreader",false)) {  // 成就通知
                // The achievement flag is cleared after marking, so each set flag produces the
                // notice once.
                FaithAchievementManager.markAchievementArrived(dialogActivity, "achievement_7");
                PrefsHelper.putBoolean("show_achievement_gospel_spreader",false);
            }
        }
    }

    /**
     * Walks the dialog's wrapper chain to its hosting activity. A wrapper whose base is itself
     * ends the walk with false instead of looping.
     */
    public boolean showDialogInContext(BaseDialog dialog) {
        if (dialog == null) {
            return false;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext == context) {
                return false;
            }
            context = baseContext;
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        // Window focus is required too, so a context dialog is refused while another window holds
        // focus.
        if (activity.isFinishing() || activity.isDestroyed() || !activity.hasWindowFocus() || hasShowingContextDialog(activity)) {
            return false;
        }
        if (MoodFlowEntryGate.isMoodFlowConsumerActive()) {
            return false;
        }

        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        WeakReference<BaseDialog> dialogRef = new WeakReference<>(dialog);
        contextDialogs.put(activity, dialogRef);
        dialog.setOnDismissListener(d -> removeContextDialog(activityRef, dialogRef, d));
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            if (contextDialogs.get(activity) == dialogRef) {
                contextDialogs.remove(activity);
            }
            return false;
        }
        // If show() returned without the dialog showing, the slot is released and false returned.
        if (!dialog.isShowing()) {
            contextDialogs.remove(activity);
            return false;
        }
        AnalyzeHelper.getInstance().logStreakStatusClick();
        return true;
    }

    /**
     * The instance is created on the first getInstance call; class initialisation runs that
     * creation once.
     */
    private static class InstanceHolder {
        private static final ActivityDialogManager INSTANCE = new ActivityDialogManager();

        static ActivityDialogManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    private ActivityDialogManager() {
    }
}
