/*
 * Runs the UMP consent flow from one process-wide instance: init fetches ConsentInformation,
 * checkConsent requests an update, a REQUIRED status loads the consent form, and the form is shown
 * at once only when a live MainActivity is focused, otherwise it is parked in pendingForm until
 * onHomeFocusChanged reports a resume. Volatile flags gate the flow: inFlight blocks new requests
 * until an update failure, a non-REQUIRED status, a form load failure or a form dismissal clears
 * it, formShowing blocks a second show, and formShown makes later checkConsent calls return after
 * one error-free dismissal, until reset. Each update callback and form dismissal copies the SDK's
 * privacy-options status into PrefsHelper, so isPrivacyOptionsRequired can answer when that status
 * is UNKNOWN. Nothing happens in checkConsent until init has been called.
 */
package consent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.activity.MainActivity;
import com.selravel.base.ActivityLifecycleTracker;

import ads.core.LocalPrefs;
import logging2.Logger2;
import prefs.PrefsHelper;

/**
 * Google User Messaging Platform (UMP) 同意管理
 * <p>
 * 生命周期要点：
 * 1. init 只取 consentInformation，不发网络请求
 * 2. checkCMP 通过 formShown 跳过已展示 + inFlight 去重 避免多个请求
 * 3. 表单展示要求：form 已就绪 + 当前停留 MainActivity 才能真正弹出
 * <p>
 * 调用 reset() 后下次 checkCMP 会重新拉取
 */
public class ConsentManager {

    private static final String TAG = "UmpManager";

    /**
     * The holder class is initialized on the first call, so JVM class loading creates the single
     * instance lazily and exactly once.
     */
    public static ConsentManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        private static final ConsentManager instance = new ConsentManager();

        static ConsentManager getInstance() {
            return instance;
        }
    }

    /**
     * Null until init runs; methods copy it into a local first so the null check and the later
     * calls use the same instance.
     */
    private volatile ConsentInformation consentInformation;
    /**
     * Application context from init, used to load the form and to read LocalPrefs for analytics.
     */
    private Context context;
    /**
     * While null, getRequestParameters builds fresh default parameters for each request;
     * resetDebugSettings sets it back to null.
     */
    @Nullable
    private ConsentRequestParameters requestParameters;

    /** 表单已成功展示过（进程级），据此跳过，避免反复弹窗 */
    private volatile boolean formShown;
    /** 表单当前是否正在弹出（onConsentFormDismissed 前保持 true） */
    private volatile boolean formShowing;
    /** 正在 requestConsentInfoUpdate/loadConsentForm，防止并发重入 */
    private volatile boolean inFlight;
    /** 当前 MainActivity 是否处于可见状态 */
    private volatile boolean homeFocused;
    /** 已加载但尚未满足展示条件的表单 */
    @Nullable
    private volatile ConsentForm pendingForm;

    /**
     * checkCMP 入口：做进程级去重后调一次 requestConsentInfoUpdate。
     */
    public void checkConsent(@NonNull Activity activity) {
        // Snapshot passed into the success lambda so the status check reads the same instance that
        // made the request.
        ConsentInformation info = consentInformation;
        if (info == null) {
            Logger2.error(TAG, "checkCMP skipped: not init");
            return;
        }
        // Set only after a dismissal without error, so a failed show does not block later checks.
        if (formShown) {
            Logger2.info(TAG, "checkCMP skipped: form already shown in this process");
            return;
        }
        if (inFlight) {
            Logger2.info(TAG, "checkCMP skipped: already in flight");
            return;
        }
        // Set before the async request so a second call made before any callback, such as two
        // quick resumes, logs "already in flight" and returns.
        inFlight = true;
        trackEvent("ump_consent_info_request_start");
        Logger2.info(TAG, "requestConsentInfoUpdate start");
        info.requestConsentInfoUpdate(activity, getRequestParameters(),
                () -> onConsentInfoUpdateSuccess(info), this::onConsentInfoUpdateFailure);
    }

    /** 同意信息更新成功回调：REQUIRED 则加载表单，否则释放 inFlight */
    private void onConsentInfoUpdateSuccess(ConsentInformation info) {
        Logger2.info(TAG, "onConsentInfoUpdateSuccess, " + describeState());
        // Saved before branching so the privacy-options cache refreshes whether or not a form is
        // needed.
        savePrivacyOptionsRequired();
        // Only REQUIRED loads a form, and inFlight stays true through the load; NOT_REQUIRED,
        // OBTAINED or UNKNOWN end the flow here.
        if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            loadConsentForm();
        } else {
            inFlight = false;
        }
    }

    /** 同意信息更新失败回调：释放 inFlight */
    private void onConsentInfoUpdateFailure(FormError formError) {
        inFlight = false;
        logError("onConsentInfoUpdateFailure", formError);
        // The cache is still refreshed on failure; savePrivacyOptionsRequired skips the write when
        // the status is UNKNOWN.
        savePrivacyOptionsRequired();
    }

    /** 加载表单成功：满足展示条件就立即展示，否则缓存 */
    private void onConsentFormLoaded(ConsentForm consentForm) {
        // A null home means MainActivity is not focused or not alive; the form is parked and
        // inFlight stays true, so checkConsent will not request again until the form is shown or
        // the state is reset.
        Activity home = getHomeActivity();
        if (home == null) {
            pendingForm = consentForm;
            Logger2.info(TAG, "form loaded but home not focused, pending");
        } else {
            showConsentForm(home, consentForm);
        }
    }

    /** 加载表单失败：释放 inFlight */
    private void onConsentFormLoadFailure(FormError formError) {
        inFlight = false;
        logError("onConsentFormLoadFailure", formError);
    }

    /**
     * 加载同意表单
     */
    private void loadConsentForm() {
        ConsentInformation info = consentInformation;
        // Clearing inFlight on this early exit lets a later checkConsent retry once init has run.
        if (info == null || context == null) {
            inFlight = false;
            return;
        }
        Logger2.info(TAG, "loadConsentForm start, isConsentFormAvailable=" + info.isConsentFormAvailable());
        trackEvent("ump_consent_form_load_start");
        UserMessagingPlatform.loadConsentForm(context,
                this::onConsentFormLoaded,
                this::onConsentFormLoadFailure);
    }

    /**
     * 获取当前可展示表单的 Activity：
     * homeFocused 为 false 或当前 Activity 不是存活的 MainActivity 时返回 null。
     */
    @Nullable
    private Activity getHomeActivity() {
        if (!homeFocused) return null;
        Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
        if (!(activity instanceof MainActivity)) return null;
        if (activity.isFinishing() || activity.isDestroyed()) return null;
        return activity;
    }

    /**
     * 展示同意表单，正在展示或已展示过则跳过。
     */
    private void showConsentForm(@NonNull Activity activity, @NonNull ConsentForm form) {
        // Blocks a second show from either onConsentFormLoaded or onHomeFocusChanged while a form
        // is on screen or after a successful one.
        if (formShowing || formShown) {
            Logger2.info(TAG, "showConsentForm skipped: showing=" + formShowing + ", formShown=" + formShown);
            return;
        }
        // Set before show so a resume arriving while the form is up is skipped by the guard above.
        formShowing = true;
        Logger2.info(TAG, "showConsentForm on " + activity.getClass().getSimpleName());
        trackEvent("ump_consent_form_try_show");
        // 展示成功/失败都收口到 onConsentFormDismissed，由它统一打日志 + 释放 inFlight/showing
        form.show(activity, this::onConsentFormDismissed);
    }

    /** 同意表单结束（成功/失败）：释放状态位，成功打点，刷新隐私按钮可见性 */
    private void onConsentFormDismissed(@Nullable FormError formError) {
        // Both flags clear even on error, and formShown then stays false, so the next checkConsent
        // starts a new request.
        formShowing = false;
        inFlight = false;
        if (formError == null) {
            formShown = true;
            trackEventWithPurpose("ump_consent_form_show_success");
        } else {
            logError("onConsentFormDismissed", formError);
        }
        savePrivacyOptionsRequired();
        Logger2.info(TAG, "consent form dismissed, " + describeState());
    }

    /** 隐私选项表单结束（成功/失败）：不释放同意表单的状态位 */
    private void onPrivacyOptionsFormDismissed(@Nullable FormError formError) {
        // On error the privacy cache is not refreshed.
        if (formError == null) {
            trackEventWithPurpose("ump_privacy_form_show_success");
            savePrivacyOptionsRequired();
            Logger2.info(TAG, "privacy options form dismissed, " + describeState());
        } else {
            logError("showPrivacyOptionsForm failed", formError);
        }
    }

    /**
     * 进入隐私管理设置按钮入口
     */
    public void showPrivacyOptionsForm(@NonNull Activity activity) {
        Logger2.info(TAG, "showPrivacyOptionsForm");
        trackEvent("ump_privacy_form_try_show");
        // No init or flag checks are made here; any failure arrives as the FormError in the
        // dismissal callback.
        UserMessagingPlatform.showPrivacyOptionsForm(activity, this::onPrivacyOptionsFormDismissed);
    }

    /** 空实现 */
    public void onContextAttached(@NonNull Context ctx) {
    }

    /**
     * 上报当前 MainActivity 是否可见，可见时展示缓存的表单。
     */
    public void onHomeFocusChanged(@NonNull Activity activity, boolean resumed) {
        // A pause only clears homeFocused; any parked form stays until the next resume.
        homeFocused = resumed;
        if (resumed) {
            ConsentForm pending = this.pendingForm;
            // Uses the activity passed in directly, without the MainActivity and tracker checks of
            // getHomeActivity.
            if (pending != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // Cleared before showing so a repeated resume cannot pick up the same form again.
                this.pendingForm = null;
                showConsentForm(activity, pending);
            }
        }
    }

    /** 调试用：重置同意状态，下次 checkCMP 会重新拉取 */
    public void reset() {
        // Before init this is a no-op and leaves every flag as it is.
        ConsentInformation info = consentInformation;
        if (info == null) return;
        // SDK-side stored consent is cleared; the local flags and the cached privacy value below
        // are cleared to match.
        info.reset();
        formShown = false;
        formShowing = false;
        pendingForm = null;
        inFlight = false;
        PrefsHelper.setBoolean("ump_privacy_options_required", false);
        Logger2.info(TAG, "consent info reset");
    }

    /** 只构造 consentInformation 实例，不发网络 */
    public void init(@NonNull Context ctx) {
        // The application context is kept so this process-wide singleton holds no Activity.
        context = ctx.getApplicationContext();
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
        Logger2.info(TAG, "init done, " + describeState());
    }

    /** 隐私按钮是否展示 */
    public boolean isPrivacyOptionsRequired() {
        ConsentInformation info = consentInformation;
        if (info != null) {
            ConsentInformation.PrivacyOptionsRequirementStatus status = info.getPrivacyOptionsRequirementStatus();
            // UNKNOWN, as before any successful update, falls back to the cached value; a known
            // status also refreshes the cache, e.g. REQUIRED writes true and returns true.
            if (status != ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN) {
                boolean required = status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
                PrefsHelper.setBoolean("ump_privacy_options_required", required);
                return required;
            }
        }
        // Nothing cached yet answers false.
        return PrefsHelper.getBoolean("ump_privacy_options_required", false);
    }

    // ---------------------------------- tool ----------------------------------------------

    private ConsentRequestParameters getRequestParameters() {
        ConsentRequestParameters params = requestParameters;
        if (params != null) {
            return params;
        }
        // Built anew on each call; nothing stores it back into requestParameters.
        return new ConsentRequestParameters.Builder().build();
    }

    /** 缓存隐私按钮可见性：REQUIRED 可见 */
    private void savePrivacyOptionsRequired() {
        ConsentInformation info = consentInformation;
        if (info == null) return;
        ConsentInformation.PrivacyOptionsRequirementStatus status =
                info.getPrivacyOptionsRequirementStatus();
        // Skipping UNKNOWN keeps the last known value instead of overwriting it with false.
        if (status == ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN) return;
        PrefsHelper.setBoolean("ump_privacy_options_required",
                status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
    }

    private String consentStatusName(int status) {
        // Any int outside the four known constants also maps to "UNKNOWN".
        switch (status) {
            case ConsentInformation.ConsentStatus.UNKNOWN:
                return "UNKNOWN";
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                return "NOT_REQUIRED";
            case ConsentInformation.ConsentStatus.REQUIRED:
                return "REQUIRED";
            case ConsentInformation.ConsentStatus.OBTAINED:
                return "OBTAINED";
            default:
                return "UNKNOWN";
        }
    }

    /** 格式化当前状态字符串，用于关键节点日志 */
    public String describeState() {
        ConsentInformation info = consentInformation;
        if (info == null) return "consentInformation=null(not init)";
        return "consentStatus=" + consentStatusName(info.getConsentStatus())
                + ", canRequestAds=" + info.canRequestAds()
                + ", privacyOptions=" + info.getPrivacyOptionsRequirementStatus()
                + ", formAvailable=" + info.isConsentFormAvailable()
                + ", inFlight=" + inFlight
                + ", showing=" + formShowing
                + ", formShown=" + formShown
                + ", homeFocused=" + homeFocused;
    }

    /** 清除调试 geography / testDeviceId 偏好并重置 requestParameters */
    public void resetDebugSettings() {
        // Empty strings clear both debug preferences, and the null requestParameters makes the
        // next request use defaults.
        PrefsHelper.setString("ump_debug_geography", "");
        PrefsHelper.setString("ump_debug_test_device_id", "");
        requestParameters = null;
    }

    /** 重置表单展示相关状态位及缓存表单 */
    public void resetFormState() {
        // formShown is kept, so a form already shown in this process still blocks checkConsent;
        // clearing inFlight lets a new request start.
        homeFocused = false;
        pendingForm = null;
        inFlight = false;
        formShowing = false;
    }

    private void trackEvent(String event) {
        AnalyzeHelper.getInstance().logEvent(event);
    }

    /** 事件附带 IABTCF purpose，未初始化时为空串 */
    private void trackEventWithPurpose(String event) {
        Context appContext = context;
        // The purpose value is the stored IABTCF_PurposeConsents string, or empty when init has
        // not run or the key is absent.
        String purpose = appContext != null
                ? LocalPrefs.getInstance(appContext).getString("IABTCF_PurposeConsents", "")
                : "";
        Bundle bundle = new Bundle();
        bundle.putString("purpose", purpose);
        AnalyzeHelper.getInstance().logBundleEvent(event, bundle);
    }

    private void logError(String tag, @Nullable FormError err) {
        // A null error logs only the tag.
        if (err == null) {
            Logger2.error(TAG, tag);
        } else {
            Logger2.error(TAG, tag + ", errorCode=" + err.getErrorCode()
                    + ", errorMsg=" + err.getMessage());
        }
    }

    /** 空实现 */
    public void onConsentChanged(@Nullable String gppString, @Nullable String usPrivacyString) {
    }
}
