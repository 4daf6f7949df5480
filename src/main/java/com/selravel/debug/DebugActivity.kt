/*
 * Hosts the debug tool screen: DebugScreen in Compose lists the tools from DebugToolCatalog, and
 * openTool either runs a tool through execute or opens a DebugToolDialog for the tool's series.
 * execute dispatches on the tool id to preference writes, SDK calls or other debug screens, then
 * rebuilds the status snapshot map kept in DebugViewModel. Marking chapters as read runs as a
 * coroutine in lifecycleScope. Its state lives in readingState, readingJob, processedCount and
 * readProgressText, and that state blocks other tools until the job ends. onPause and cancelling
 * the dialog both stop the job, and refreshSnapshot does nothing until onCreate has set the view
 * model.
 */
package com.selravel.debug

import app.amen.FavoriteMarkerRepository
import app.amen.ReadProgressRepository
import ads.bridge.AdEventFacade
import com.minovex.analytics.core.Analytics
import android.appwidget.AppWidgetManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import auth.AuthHelper
import badge.BadgeClearer
import com.minovex.abtest.AbTestManager
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter
import com.minovex.library.base.AppInfo
import com.minovex.library.base.DateUtil
import com.selravel.activity.ActivityDialogManager
import com.selravel.activity.OverDrawActivity
import com.selravel.base.BaseActivity
import com.selravel.debug.abtest.AbTestDebugActivity
import com.selravel.debug.compose.ComposeDemoActivity
import com.selravel.debug.compose.PushPendingListDebugActivity
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.ToastUtil
import app.config.AbTestHelper
import consent.ConsentManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.login.LoginManager
import me.leolin.shortcutbadger.ShortcutBadgeException
import app.notification.BaseReminder
import podcast.manager.PodcastManager
import prefs.PrefsHelper
import app.purchase.PurchaseHelper
import widget.WidgetRefresher
import quiz.QuizRewardSettings
import rate.us.RateUsManager
import app.remind.VelbeRiaManager
import remind.RemindInstallTracker
import app.resources.AnimRes
import app.image.Day30UsSurveyDialog
import app.widget.DailyVerseWidgetManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

class DebugActivity : BaseActivity() {
    /**
     * Assigned in onCreate; refreshSnapshot checks isInitialized before using it.
     */
    private lateinit var vm: DebugViewModel
    /**
     * The running chapter fill, kept so that cancelReading can stop it.
     */
    private var readingJob: Job? = null
    /**
     * Updated from onProgress, so the stop and failure messages report how many chapters were
     * handled before the job ended.
     */
    private var processedCount: Int = 0
    private var totalCount: Int = 0
    /**
     * Null until a fill starts; refreshSnapshot appends it on a new line under the account
     * snapshot.
     */
    private var readProgressText: String? = null
    /**
     * Compose state, so the busy flag passed to DebugScreen recomposes the screen when a fill
     * starts or ends.
     */
    private val readingState = mutableStateOf(false)

    /**
     * Unlike the companion's isEnabled, this reads the push bypass preference again on every
     * access.
     */
    object DebugFlags {
        val isEnabled: Boolean get() = isDebugPushEnabled()
    }

    companion object {
        /**
         * A constant false that reads no preference, unlike isDebugPushEnabled.
         */
        @JvmStatic
        fun isEnabled(): Boolean {
            return false
        }

        /** Same as isEnabled: the debug tools are off in this build. */
        @JvmStatic
        fun isDebugEnabled(): Boolean = isEnabled()

        /** The notification-interception bypass that the PUSH_BYPASS tool switches. */
        @JvmStatic
        fun isDebugPushEnabled(): Boolean = PrefsHelper.getBoolean("key_push_debug_switch", false)

        /** The debug switches as the notification code reads them. */
        val debugFlags: DebugFlags = DebugFlags

        /**
         * Passes no extras; the screen restores only its query and category from saved state.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, DebugActivity::class.java))
        }
    }

    /**
     * Checks the tool's id against the list that is visible right now, so a tool handed in from an
     * open dialog is refused with a toast if it is no longer listed; both execute and openTool go
     * through this check.
     */
    private fun isToolAvailable(tool: DebugTool): Boolean {
        if (getTools().any { it.id == tool.id }) return true
        showToast("当前构建不开放此工具")
        return false
    }

    /**
     * Dismisses whatever dialog ActivityDialogManager holds for this activity. Branches call it
     * before opening another screen or system UI so the tool dialog is not left on top.
     */
    private fun closeAdWindow() {
        ActivityDialogManager.getInstance().dismissDialog(this)
    }

    /**
     * The clip gets a fixed label, and the snapshot text is copied as it is.
     */
    private fun copySnapshot(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("调试工具", text))
        showToast("已复制状态快照")
    }

    /**
     * The order matters: the availability check comes first, then the busy guard. All branches run
     * inside one try, and any Exception is logged and shown as a toast with the tool title and
     * message. refreshSnapshot runs only when a branch finishes without returning early.
     */
    private fun execute(tool: DebugTool, value: String?) {
        if (!isToolAvailable(tool)) return
        // While a fill runs, only FILL_READING_PROGRESS with value "cancel" gets through; every
        // other tool, including a second start, stops here.
        if (isReading && !(tool.id == DebugToolId.FILL_READING_PROGRESS && value == "cancel")) {
            showToast("阅读记录正在写入，请等待或停止后再操作")
            return
        }
        try {
            when (tool.id) {
                DebugToolId.SET_GROUP_ID -> {
                    // The value is trimmed first. Blank input, or input with any non-digit such as
                    // "12a", returns before anything is written.
                    val newGroupId = value?.trim().orEmpty()
                    if (newGroupId.isEmpty() || !newGroupId.all { it.isDigit() }) {
                        showToast("请输入非空数字 GroupId")
                        return
                    }
                    AbTestHelper.getInstance().groupId = newGroupId
                    // The toast reads groupId2 back after the write; refreshSnapshot shows the
                    // same field.
                    showToast("整体 GroupId 已设为 %1\$s；已缓存实验需重启验证", AbTestHelper.getInstance().groupId2)
                }

                DebugToolId.FILL_READING_PROGRESS -> {
                    // Any value other than "cancel", including null, starts a fill.
                    if (value == "cancel") cancelReading() else startReading()
                }

                DebugToolId.CLEAR_PUSH_STATUS -> {
                    // These keys are overwritten with empty strings rather than removed.
                    listOf(
                        "key_enter_vod_date",
                        "key_enter_vod_date_night",
                        "key_second_vod_push",
                        "key_show_vod_float_date"
                    ).forEach { PrefsHelper.putString(it, "") }
                    showToast("已清除每日经文通知展示与进入记录")
                }

                DebugToolId.CLEAR_REMINDER_CACHE -> {
                    // Only the locally kept registration times are cleared; the toast notes that
                    // scheduled system reminders stay.
                    BaseReminder.clearReminderTimes()
                    showToast("已清除早晚经文提醒登记缓存；系统提醒未取消")
                }

                DebugToolId.RESET_LAW_PRIVACY_FLAG -> {
                    PrefsHelper.putBoolean("click_ok", true)
                    showToast("已重置 LAW 协议展示标志，下次符合地区条件时可展示")
                }

                // Does nothing itself; the refreshSnapshot after the when rebuilds the state
                // shown.
                DebugToolId.REFRESH_UMP_STATE -> showToast("隐私与 UMP 状态快照已刷新")

                DebugToolId.RESET_UMP -> {
                    ConsentManager.getInstance().reset()
                    showToast("已请求重置 UMP；请查看当前状态，下次 CMP 检查或重启后验证")
                }

                DebugToolId.CLEAR_UMP_DEBUG_CONFIG -> {
                    ConsentManager.getInstance().resetDebugSettings()
                    showToast("已清除 UMP 调试地区及测试设备配置；重启后验证")
                }

                DebugToolId.RESET_OVERLAY_GUIDE -> {
                    // Resets both the guide flag and its counter, so the guide logic sees a
                    // first-time state.
                    PrefsHelper.putBoolean("key_is_open_over_app", true)
                    PrefsHelper.putInt("open_over_amen_count", 0)
                    showToast("已重置悬浮窗授权引导记录；系统权限未撤销")
                }

                DebugToolId.LOG_OUT -> {
                    closeAdWindow()
                    AuthHelper.logoutAsync(this)
                    showToast("已发起退出登录请求，请核对账号状态")
                }

                DebugToolId.INITIALIZE_PURCHASE_SDK -> {
                    val purchaseHelper = PurchaseHelper.getInstance()
                    // Skips init when the helper already reports being initialized, so it is never
                    // started twice from here.
                    if (purchaseHelper.isInitialized) {
                        showToast("购买 SDK 已初始化，本次未重复执行")
                    } else {
                        purchaseHelper.init(this)
                        showToast("已发起购买 SDK 初始化，连接结果以 SDK 状态为准")
                    }
                }

                DebugToolId.SEND_APPSFLYER_TEST_EVENT -> {
                    Analytics.sendAppsFlyerTestEvent("test_1000000")
                    showToast("已调用 AppsFlyer 测试事件发送接口，后台入库需另核验")
                }

                DebugToolId.SET_PODCAST_PURCHASED -> {
                    PodcastManager.getInstance().markPurchased()
                    // Reads the podcast preference back after markPurchased, so the toast shows
                    // the stored flag.
                    showToast("播客本地购买标志已设为 %1\$s；当前权益判断仍固定开放", PrefsHelper.getBoolean("podcastHasPurchasePodcast", false).toString())
                }

                // Makes no change and only reports that the operation is not supported.
                DebugToolId.SET_PODCAST_UNPURCHASED -> showToast("当前构建不支持此历史标志操作")

                DebugToolId.CHECK_SUBSCRIPTION_GRACE -> {
                    val purchaseHelper = PurchaseHelper.getInstance()
                    // Both values are captured before checkSubscriptionExpiry, so the when can
                    // compare before and after. Example: subscribed before, still subscribed
                    // after, previous grace start 0 gives "grace started"; subscribed before but
                    // not after gives "grace expired, local state cleared".
                    val wasSubscribed = purchaseHelper.isSubscriptionSuccessful()
                    val previousGraceStart = purchaseHelper.getGracePeriodStartTime()
                    purchaseHelper.checkSubscriptionExpiry()
                    val result = when {
                        !wasSubscribed -> "当前本地订阅标志为未订阅，本次未修改"
                        !purchaseHelper.isSubscriptionSuccessful() -> "宽限已过，本地订阅状态已清除；未操作 Play 自动续费"
                        previousGraceStart == 0L -> "已开始 7 天宽限期，本地订阅状态保留"
                        else -> "仍在宽限期，本地订阅状态保留"
                    }
                    showToast(result)
                }

                DebugToolId.ADVANCE_PODCAST_START_DATE -> {
                    val current = PrefsHelper.getString("podcastListInit", DateUtil.getTodayString())
                    // Parsing is strict, so an impossible day such as 32 fails to parse. The regex
                    // demands exactly 8 digits, and the round-trip check rejects any text that
                    // formats back differently. A failed require throws with the stored value as
                    // its message, and the outer catch shows that in a toast.
                    val formatter = SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }
                    require(current.matches(Regex("[0-9]{8}"))) { current }
                    val parsed = requireNotNull(formatter.parse(current))
                    require(formatter.format(parsed) == current) { current }
                    // Subtracts a fixed 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms; the 10L keeps
                    // the product in Long.
                    val updated = formatter.format(Date(parsed.time - 10L * 24 * 60 * 60 * 1000))
                    PrefsHelper.putString("podcastListInit", updated)
                    showToast("播客起始日期已从 %1\$s 提前至 %2\$s", current, updated)
                }

                DebugToolId.SET_ORIGINAL_INSTALL_VERSION_OLD, DebugToolId.SET_ORIGINAL_INSTALL_VERSION_CURRENT -> {
                    // OLD stores versionCode 1; CURRENT stores the running app's version code.
                    val versionCode = if (tool.id == DebugToolId.SET_ORIGINAL_INSTALL_VERSION_OLD) 1 else AppInfo.getVersionCode()
                    PrefsHelper.putInt("kjvInstallVersionCode", versionCode)
                    showToast("原始安装 versionCode 已设为 %1\$d", versionCode)
                }

                DebugToolId.SET_INSTALL_DAYS, DebugToolId.SET_GRT_AMEN_COUNT -> {
                    // " 7 " becomes 7. A negative value, text, or a number too large for Int
                    // (toIntOrNull gives null) shows a toast and returns, which skips
                    // refreshSnapshot.
                    val number = value?.trim()?.toIntOrNull()?.takeIf { it >= 0 }
                        ?: run {
                            showToast("请输入可表示的非负整数")
                            return
                        }
                    if (tool.id == DebugToolId.SET_INSTALL_DAYS) {
                        RemindInstallTracker.getInstance().setInstallDaysTemporary(number)
                        showToast("安装天数已临时设为 %1\$d，仅本进程生效", number)
                    } else {
                        RemindInstallTracker.getInstance().setNewUserAmenAttribution(number)
                        showToast("新用户 Amen 归因次数已设为 %1\$d", number)
                    }
                }

                DebugToolId.PUSH_BYPASS -> {
                    // Only the exact string "true" turns the bypass on; null or any other value
                    // turns it off.
                    val enabled = value == "true"
                    PrefsHelper.putBoolean("key_push_debug_switch", enabled)
                    showToast(if (enabled) "已开启部分通知拦截绕过；系统权限仍需满足" else "已恢复正常通知拦截")
                }

                DebugToolId.REQUEST_PUSH_PERMISSION -> {
                    closeAdWindow()
                    // The request is skipped when notifications are already enabled.
                    if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                        showToast("通知权限已开启，本次未重复请求")
                    } else {
                        WidgetRefresher.requestNotificationPermission(this, "test_position")
                        showToast("已发起通知权限请求，请核对系统授权状态")
                    }
                }

                // These two switches show no toast; as with PUSH_BYPASS, only "true" turns them
                // on.
                DebugToolId.QUIZ_SKIP_REWARD_CALLBACK -> QuizRewardSettings.setSkipRewardCallback(value == "true")
                DebugToolId.QUIZ_SKIP_CLOSE_CALLBACK -> QuizRewardSettings.setSkipCloseCallback(value == "true")
                DebugToolId.RESET_FIRST_SESSION -> {
                    PrefsHelper.putBoolean("key_is_new_405_user_first_open", true)
                    showToast("首开标志已重置，下次正常启动按用户阶段条件重新判断")
                }

                DebugToolId.REQUEST_WIDGET -> {
                    // Pinning needs API 26 or higher and a launcher that reports support;
                    // otherwise only a toast is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && AppWidgetManager.getInstance(this)?.isRequestPinAppWidgetSupported == true) {
                        closeAdWindow()
                        DailyVerseWidgetManager.getInstance().showPinWidgetDialog(applicationContext, "DebugActivity")
                        showToast("已请求添加每日经文组件，请在系统界面确认")
                    } else {
                        showToast("当前系统或桌面不支持固定组件")
                    }
                }

                DebugToolId.PREVIEW_RATE -> {
                    closeAdWindow()
                    // Clears the rate-prompt flags and counters, then opens the dialog with empty
                    // arguments.
                    PrefsHelper.putBoolean("is_click_rate_ok", false)
                    listOf("show_rate_time", "vod_scroll_end_times", "mark_as_read_times", "close_amen_result_times").forEach { PrefsHelper.putInt(it, 0) }
                    PrefsHelper.remove("rate_dialog_first_show_time")
                    PrefsHelper.putBoolean("is_old_user_open_rate", false)
                    RateUsManager.showDialog(this, "", "")
                }

                DebugToolId.PREVIEW_OVERLAY_GUIDE -> {
                    closeAdWindow()
                    // Only ShortcutBadgeException is caught here, so the guide still opens after a
                    // badge failure; other exceptions reach the outer catch.
                    try {
                        BadgeClearer.clearBadge(this)
                    } catch (e: ShortcutBadgeException) {
                        CrashlyticsUtil.logException(e)
                        showToast("桌面角标清除失败，仍继续打开悬浮窗引导")
                    }
                    OverDrawActivity.launch(this, "")
                    // Must follow the launch so that it replaces the transition of the activity
                    // just started.
                    overridePendingTransition(AnimRes.alpha_out, AnimRes.alpha_in)
                }

                DebugToolId.ENVIRONMENT_INFO, DebugToolId.PRIVACY_INFO, DebugToolId.SCREEN_INFO -> {
                    // Opens the info tool's dialog with that same tool selected.
                    openSeriesDialog(tool.seriesId ?: tool.rawId, tool.id)
                }

                DebugToolId.PENDING_NOTIFICATIONS -> {
                    closeAdWindow()
                    PushPendingListDebugActivity.start(this)
                }

                DebugToolId.AMEN_STREAK_TOOLS -> {
                    closeAdWindow()
                    DebugInitializer.init(this)
                }

                DebugToolId.VIEW_STYLE_PREVIEW -> {
                    closeAdWindow()
                    UITestActivity.start(this)
                }

                DebugToolId.FAITH_ACHIEVEMENTS -> {
                    closeAdWindow()
                    AchievementTestActivity.start(this)
                }

                DebugToolId.QUIZ_FREE_TOOLS -> {
                    closeAdWindow()
                    QuizFreeTestActivity.start(this)
                }

                DebugToolId.DATABASE_TOOLS -> {
                    closeAdWindow()
                    DbTestActivity.start(this)
                }

                DebugToolId.API_TOOLS -> {
                    closeAdWindow()
                    ApiTestActivity.start(this)
                }

                DebugToolId.PREVIEW_SURVEY -> {
                    closeAdWindow()
                    Day30UsSurveyDialog(this).show()
                }

                DebugToolId.MAX_DEBUG -> {
                    closeAdWindow()
                    MaxAdapter.showMediationDebugger(this)
                }

                DebugToolId.GRT_DEBUG -> {
                    closeAdWindow()
                    AdEventFacade.attachActivity(this)
                }

                DebugToolId.COMPOSE_DEMO -> {
                    closeAdWindow()
                    ComposeDemoActivity.launch(this)
                }

                DebugToolId.AB_TEST_OVERRIDES -> {
                    closeAdWindow()
                    AbTestDebugActivity.start(this)
                }
            }
            // Reached only when a branch has not returned early and nothing has thrown.
            refreshSnapshot()
        } catch (e: Exception) {
            CrashlyticsUtil.logException(e)
            showToast("%1\$s 执行失败：%2\$s", tool.title, e.localizedMessage.orEmpty())
        }
    }

    /**
     * Asks the catalog each time without caching, so callers always see the current visible list.
     */
    private fun getTools(): List<DebugTool> {
        return DebugToolCatalog.getVisibleTools(false)
    }

    private fun hideKeyboard() {
        currentFocus?.also {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }
    }

    private fun openSeries(seriesId: String) {
        openSeriesDialog(seriesId, null)
    }

    /**
     * Matching on seriesId or rawId lets a tool without a series act as its own one-item series.
     * In that case the title and description come from the tool itself; otherwise they come from
     * the catalog category. The snapshots and busy lambdas read live state each time the dialog
     * asks.
     */
    private fun openSeriesDialog(seriesId: String, selectedId: DebugToolId?) {
        val seriesTools = getTools().filter { it.seriesId == seriesId || it.rawId == seriesId }
        if (seriesTools.isEmpty()) return
        hideKeyboard()
        refreshSnapshot()
        val dialog = DebugToolDialog(
            context = this,
            title = if (seriesTools.first().seriesId != null) DebugToolCatalog.getCategoryTitle(seriesId) else seriesTools.first().title,
            description = if (seriesTools.first().seriesId != null) DebugToolCatalog.getCategoryDescription(seriesId) else seriesTools.first().description,
            tools = seriesTools,
            snapshots = { vm.values() },
            busy = { isReading },
            selectedActionId = selectedId,
            onExecute = ::execute,
            onCopy = ::copySnapshot
        )
        // Closing the dialog by cancelling it also stops a running fill.
        dialog.setOnCancelListener { cancelReading() }
        // showDialogInActivity returns false when it will not show the dialog; the user is then
        // told to close the existing window.
        if (ActivityDialogManager.getInstance().showDialogInActivity(this, dialog).not()) {
            showToast("当前工具窗口无法打开，请关闭现有窗口后重试")
            return
        }
        selectedId?.takeIf { seriesTools.find { tool -> tool.id == it }?.kind == DebugToolKind.DETAIL && it == DebugToolId.SCREEN_INFO }?.let {
            vm.values()[it.rawId]
        }
    }

    /**
     * Tools in a series, DETAIL tools and LOG_OUT open through the dialog; every other tool runs
     * at once with a null value.
     */
    private fun openTool(tool: DebugTool) {
        if (!isToolAvailable(tool)) return
        if (tool.seriesId != null || tool.kind == DebugToolKind.DETAIL || tool.id == DebugToolId.LOG_OUT) {
            openSeriesDialog(tool.seriesId ?: tool.rawId, tool.id)
        } else {
            execute(tool, null)
        }
    }

    /**
     * Locale.ROOT keeps the formatting independent of the device locale.
     */
    private fun buildAccountSnapshot(): String {
        val account = FavoriteMarkerRepository.getCurrentUserId()
        val login = LoginManager.getInstance().isLoggedIn
        return String.format(Locale.ROOT, "当前账号：%1\$s；登录：%2\$s。写入真实阅读记录；登录时按原流程逐章同步。", account, login.toString())
    }

    /**
     * Replaces the whole map, unlike onProgress, which merges into it; progress is rebuilt here
     * from readProgressText.
     */
    private fun refreshSnapshot() {
        if (!::vm.isInitialized) return
        val groupId = AbTestHelper.getInstance().groupId2.orEmpty()
        val environment = buildString {
            append("GroupId=").append(groupId)
            append("\ncountry=").append(AbTestManager.getInstance().getCountry(this@DebugActivity))
            append("\ndyeingTag=").append(AbTestManager.getInstance().dyeingTag)
            append("\nallTag=").append(AbTestManager.getInstance().allTag)
        }
        val account = buildAccountSnapshot()
        vm.setValues(
            mapOf(
                "summary" to "release · 4.4.0 · GroupId=$groupId",
                DebugToolId.ENVIRONMENT_INFO.rawId to environment,
                DebugToolId.SET_GROUP_ID.rawId to groupId,
                DebugToolId.FILL_READING_PROGRESS.rawId to account + (readProgressText?.let { "\n$it" } ?: ""),
                "read_progress" to readProgressText.orEmpty()
            )
        )
    }

    private val isReading: Boolean
        get() = readingState.value
    private fun setReading(value: Boolean) {
        readingState.value = value
    }

    /**
     * The account id and login state are captured up front. isSameAccount compares them with the
     * live values on every call, so the task can tell when the account changed mid-run.
     */
    private fun startReading() {
        if (isReading) return
        val capturedAccount = FavoriteMarkerRepository.getCurrentUserId()
        val capturedLogin = LoginManager.getInstance().isLoggedIn
        val accountSnapshot = buildAccountSnapshot()
        // The last chapter of book 65 is left as it is
        val chapters = VelbeRiaManager.getInstance().allKJVBook.flatMap { book ->
            (0 until book.chapter_count).filterNot { book.bookId == 65 && it == book.chapter_count - 1 }.map { DebugReadChapter(book.bookId.toLong(), it) }
        }
        // The counters, busy flag and progress text are set before launch, so the screen shows the
        // busy state and "0 / N" at once.
        processedCount = 0
        totalCount = chapters.size
        setReading(true)
        readProgressText = String.format(Locale.ROOT, "本地已处理 %1\$d / %2\$d 章", processedCount, totalCount)
        refreshSnapshot()
        showToast("开始补齐当前账号阅读进度；离页会停止后续写入")
        // Runs in lifecycleScope, so it is also cancelled on destroy; onPause cancels it sooner.
        readingJob = lifecycleScope.launch {
            try {
                DebugReadProgressTask(clockMillis = SystemClock::uptimeMillis).run(
                    chapters = chapters,
                    isSameAccount = {
                        FavoriteMarkerRepository.getCurrentUserId() == capturedAccount && LoginManager.getInstance().isLoggedIn == capturedLogin
                    },
                    write = { chapter -> ReadProgressRepository.markChapterFinished(chapter.bookId, chapter.chapter) },
                    onProgress = { processed, total ->
                        processedCount = processed
                        readProgressText = String.format(Locale.ROOT, "本地已处理 %1\$d / %2\$d 章", processed, total)
                        vm.setValues(vm.values() + mapOf(DebugToolId.FILL_READING_PROGRESS.rawId to accountSnapshot + "\n" + readProgressText.orEmpty(), "read_progress" to readProgressText.orEmpty()))
                    }
                )
                // Success text; the finally block then pushes it into the snapshot.
                readProgressText = "本地阅读进度已补齐，保留末章现状；登录账号按原流程同步"
                ToastUtil.showShortText(readProgressText)
            } catch (e: CancellationException) {
                readProgressText = String.format(Locale.ROOT, "已停止，本地已处理 %1\$d 章；已写记录和已发同步不会撤回", processedCount)
                if (!isFinishing && !isDestroyed) ToastUtil.showShortText(readProgressText)
                // Rethrown so the coroutine ends as cancelled instead of completing normally.
                throw e
            } catch (e: Exception) {
                CrashlyticsUtil.logException(e)
                readProgressText = String.format(Locale.ROOT, "处理失败，本地已处理 %1\$d 章：%2\$s", processedCount, e.localizedMessage.orEmpty())
                if (!isFinishing && !isDestroyed) ToastUtil.showShortText(readProgressText)
            } finally {
                // Runs for success, stop and failure alike, clearing the busy flag and refreshing
                // the snapshot.
                setReading(false)
                refreshSnapshot()
            }
        }
    }

    private fun cancelReading() {
        // Cancels only a job that is still active; a finished or absent job is left alone.
        readingJob?.takeIf { it.isActive }?.cancel()
    }

    /**
     * Formats with Locale.ROOT. Example: "%1$d" with 7 becomes "7".
     */
    private fun showToast(text: String, vararg args: Any?) {
        ToastUtil.showShortText(text.format(Locale.ROOT, *args))
    }

    /**
     * While this activity shows a dialog, messages are suppressed.
     */
    override fun shouldSuppressMessage(): Boolean {
        return ActivityDialogManager.getInstance().hasActivityDialog(this)
    }

    override fun applyTopInset(statusBarTop: Int) {
        // Compose 统一接管页面内容
    }

    override fun applyBottomPadding(navBarBottom: Int) {
        // Compose 统一接管页面内容
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enableEdgeToEdge is called only below API 35.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) enableEdgeToEdge()
        vm = ViewModelProvider(this)[DebugViewModel::class.java]
        savedInstanceState?.let {
            // Restores the search text. The restored category is dropped when no visible tool
            // belongs to it.
            vm.onQueryChange(it.getString("debug_query").orEmpty())
            vm.onCategoryChange(it.getString("debug_category")?.takeIf { category -> getTools().any { tool -> tool.categoryId == category } })
        }
        // Recomposition reads the view model values and isReading again, and calls getTools again.
        setContent {
            DebugScreen(
                tools = getTools(),
                query = vm.query(),
                category = vm.selectedKey(),
                snapshots = vm.values(),
                busy = isReading,
                onQueryChange = vm::onQueryChange,
                onCategoryChange = vm::onCategoryChange,
                onOpenTool = ::openTool,
                onOpenSeries = ::openSeries,
                onBack = ::finish
            )
        }
    }

    override fun onDestroy() {
        // Dismisses any dialog held for this activity before the base class tears down.
        ActivityDialogManager.getInstance().dismissDialog(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Leaving the page stops further writes; the start toast warns the user of this.
        cancelReading()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        updateSystemBarIcons(this)
        // Rebuilds the snapshot so changes made in screens opened from here appear on return.
        refreshSnapshot()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the same keys that onCreate reads back.
        outState.putString("debug_query", vm.query())
        outState.putString("debug_category", vm.selectedKey())
        super.onSaveInstanceState(outState)
    }
}
