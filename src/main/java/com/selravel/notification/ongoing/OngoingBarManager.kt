/*
 * Posts, refreshes and cancels a persistent notification with four launcher buttons. refresh()
 * passes through OnceRunner and AbTestHelper's readiness callback into renderIfEnabled, which
 * either posts via postNotification or cancels. postNotification checks the system permission and
 * the channel importance, then builds a RenderState from the red dot and pre-Android-12 night
 * mode. It compares that state with the one saved in prefs through decideRender, which skips
 * identical re-posts and decides whether to log a show. The registered flag and render state in
 * PrefsHelper are shared with cancelNotification and getStatus, and clearRegistration resets both
 * whenever the bar is removed.
 */
package com.selravel.notification.ongoing

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.minovex.common.analyze.AnalyzeHelper
import compat.PendingIntentFlags
import app.config.AbTestHelper
import experiments.OngoingBarFlag
import prefs.PrefsHelper
import push.PushScheduleHelper
import resources.R
import theme2.ThemeHelper

object OngoingBarManager {

    /**
     * One ID is used for posting, for cancelling and for matching active notifications in
     * hasActiveNotification.
     */
    const val NOTIFICATION_ID_ONGOING = 1041
    /**
     * Written true after a post or when the bar is found still in the tray, cleared by
     * clearRegistration, and read by getStatus.
     */
    const val KEY_REGISTERED = "key_ongoing_bar_registered"
    /**
     * User switch for the bar; both readers default to true when it is unset.
     */
    const val KEY_ENABLED = "key_ongoing_bar_enabled"
    /**
     * Holds RenderState.toStorageString() of the last posted bar, so an unchanged state is not
     * posted again.
     */
    private const val KEY_RENDER_STATE = "key_ongoing_bar_render_state"

    /**
     * refresh() 的单次 pending 守卫：等待执行期间重复的 refresh 合并为一次渲染。
     */
    private val renderRunner = OnceRunner()

    /** 四个启动按钮与各自小红点共用一套点击分发，只在跳转键和 source 上分叉。 */
    private fun bindViews(
        context: Context,
        views: RemoteViews,
        redDot: OngoingBarStateResolver.RedDot
    ) {
        // 按主题解析按钮文字颜色。
        val textIds =
            listOf(
                R.id.ongoingPrayLabel,
                R.id.ongoingBibleLabel,
                R.id.ongoingQuizLabel,
                R.id.ongoingDevotionLabel
            )
        // setColorInt with separate light and dark values needs API 31. Older devices get one
        // color fixed at render time, which is why RenderState tracks systemDark only below S.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ 为浅色与深色分别设置文字颜色，由系统按当前模式选用。
            val lightText = resolveColor(context, R.style.KJV_White, R.attr.commonTextContentDark)
            val darkText = resolveColor(context, R.style.KJV_Black, R.attr.commonTextContentDark)
            textIds.forEach { views.setColorInt(it, "setTextColor", lightText, darkText) }
        } else {
            // Android 12 以下系统自适应不可用，继续使用本地夜间检测作为唯一判断。
            val textColor = resolveColor(
                context,
                if (isNightMode(context)) R.style.KJV_Black else R.style.KJV_White,
                R.attr.commonTextContentDark
            )
            textIds.forEach { views.setTextColor(it, textColor) }
        }

        // Each button has its own request code and action string, so the four PendingIntents stay
        // distinct and FLAG_UPDATE_CURRENT only replaces the extras of the matching one.
        setClickIntent(context, views, R.id.ongoingPray, "ongoing_pray", "pray_btn", redDot, 4101)
        setClickIntent(context, views, R.id.ongoingBible, "ongoing_bible", "bible_btn", redDot, 4102)
        setClickIntent(context, views, R.id.ongoingQuiz, "ongoing_quiz", "quiz_btn", redDot, 4103)
        setClickIntent(context, views, R.id.ongoingDevotion, "ongoing_devotion", "devotion_btn", redDot, 4104)

        // Only the dot equal to redDot is visible; NONE hides all four.
        listOf(
            R.id.ongoingPrayDot to OngoingBarStateResolver.RedDot.PRAY,
            R.id.ongoingBibleDot to OngoingBarStateResolver.RedDot.BIBLE,
            R.id.ongoingQuizDot to OngoingBarStateResolver.RedDot.QUIZ,
            R.id.ongoingDevotionDot to OngoingBarStateResolver.RedDot.DEVOTION
        ).forEach { (id, dot) ->
            views.setViewVisibility(id, if (redDot == dot) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Shares the object lock with renderIfEnabled, which calls it re-entrantly, so a cancel and a
     * render cannot interleave their prefs writes.
     */
    @JvmStatic
    @Synchronized
    fun cancelNotification(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
            ?.cancel(NOTIFICATION_ID_ONGOING)
        clearRegistration()
    }

    private fun setClickIntent(
        context: Context,
        views: RemoteViews,
        viewId: Int,
        route: String,
        source: String,
        redDot: OngoingBarStateResolver.RedDot,
        requestCode: Int
    ) {
        // These extras are what OngoingBarClickActivity reads back. The dot name is passed so the
        // click handler can tell whether this button carried the dot.
        val intent = Intent(context, OngoingBarClickActivity::class.java)
            .setAction("${context.packageName}.ongoing_bar.$route")
            .putExtra("push_landing_route", route)
            .putExtra("ongoing_source", source)
            .putExtra("ongoing_red_dot", redDot.name)
        views.setOnClickPendingIntent(
            viewId,
            PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntentFlags.flags(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        )
    }

    /**
     * With the stored state removed, the next post compares against null and counts as a change.
     */
    private fun clearRegistration() {
        PrefsHelper.putBoolean(KEY_REGISTERED, false)
        PrefsHelper.remove(KEY_RENDER_STATE)
    }

    /**
     * 按 Context 当前配置判断是否处于夜间模式。
     */
    private fun isNightMode(context: Context): Boolean {
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Keeps only the application context, so the deferred render does not reference the caller's
     * Activity. Calls made while a render is pending are dropped, but a call made during the
     * render schedules one more.
     */
    @JvmStatic
    fun refresh(context: Context) {
        val applicationContext = context.applicationContext
        renderRunner.runOnce(
            runWhenReady = AbTestHelper.getInstance()::runWhenReady,
            action = { refreshWhenReady(applicationContext) }
        )
    }

    private fun refreshWhenReady(context: Context) {
        renderIfEnabled(context)
    }

    @Synchronized
    private fun renderIfEnabled(context: Context) {
        // The bar shows only when the flag allows at least one variant and the user switch is on;
        // otherwise any existing bar is removed and registration is cleared.
        if (OngoingBarFlag.isBarAtLeastOne() && PrefsHelper.getBoolean(KEY_ENABLED, true)) {
            postNotification(context, recordStats = true, notificationId = NOTIFICATION_ID_ONGOING)
        } else {
            cancelNotification(context)
        }
    }

    /**
     * Resolves the attribute in the given theme. A referenced color resource is loaded through
     * ContextCompat, an inline color comes from data, and an unresolved attribute falls back to
     * ThemeHelper.
     */
    private fun resolveColor(context: Context, themeRes: Int, resIds: Int): Int {
        val contextThemeWrapper = ContextThemeWrapper(context, themeRes)
        val typedValue = TypedValue()
        val resolved = contextThemeWrapper.theme.resolveAttribute(resIds, typedValue, true)
        if (!resolved) {
            return ThemeHelper.getInstance().getColor(resIds)
        }

        return if (typedValue.resourceId != 0) {
            ContextCompat.getColor(contextThemeWrapper, typedValue.resourceId)
        } else {
            typedValue.data
        }
    }

    /** 发出常驻通知；recordStats 时写回注册态与渲染态，并按渲染决策上报展示。 */
    private fun postNotification(
        context: Context,
        recordStats: Boolean,
        notificationId: Int
    ) {
        // Without a NotificationManager nothing is posted and prefs stay unchanged.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance =
                android.app.NotificationManager.IMPORTANCE_DEFAULT

            // Re-creating an existing channel keeps the importance the user set, so the
            // IMPORTANCE_NONE check below sees the user's choice.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "ongoing-bar-0410-v2",
                    "Quick access",
                    importance
                ).apply {
                    setSound(null, null)
                    enableVibration(false)
                    setShowBadge(false)
                }
            )
        }
        val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.getNotificationChannel("ongoing-bar-0410-v2")
        } else {
            null
        }
        val masterAllowed = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // True below O or when the channel cannot be read; only a channel the user has blocked
        // stops the post.
        val channelAllowed =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                channel == null ||
                channel.importance != NotificationManager.IMPORTANCE_NONE
        if (!masterAllowed || !channelAllowed) {
            // 入口关闭时清走旧通知与注册态。
            notificationManager.cancel(NOTIFICATION_ID_ONGOING)
            clearRegistration()
            return
        }
        // Only variant two shows a dot. Every other variant renders NONE, which also makes is2
        // false in the stats.
        val redDot = if (OngoingBarFlag.isBarTwo()) {
            OngoingBarStateResolver.resolveRedDot()
        } else {
            OngoingBarStateResolver.RedDot.NONE
        }
        // systemDark is always false on Android 12+ because colors adapt there without a re-post.
        // Below 12, switching night mode changes the state and forces a re-render.
        val renderState = RenderState(
            redDot = redDot,
            systemDark = Build.VERSION.SDK_INT < Build.VERSION_CODES.S && isNightMode(context)
        )
        val isStillActive = hasActiveNotification(notificationManager)
        // Empty or malformed stored text parses to null.
        val previousRenderState =
            RenderState.parse(PrefsHelper.getString(KEY_RENDER_STATE, ""))
        // When recordStats is false the bar is always posted and a show is never logged.
        val decision =
            if (recordStats) decideRender(isStillActive, previousRenderState, renderState)
            else RenderDecision(notify = true, traceShow = false)
        if (recordStats && isStillActive) {
            // 通知仍在托盘中时持久化注册态。
            PrefsHelper.putBoolean(KEY_REGISTERED, true)
        }
        // Returns here when the bar is in the tray and the state is unchanged, for example a
        // previous PRAY|false and a current PRAY|false.
        if (!decision.notify) return
        // 小版式与大版式各自绑定文字颜色、点击与小红点。
        val smallRemoteViews =
            RemoteViews(
                context.packageName,
                R.layout.notification_ongoing_bar_0410_small
            )
        val largeRemoteViews =
            RemoteViews(
                context.packageName,
                R.layout.notification_ongoing_bar_0410
            )
        bindViews(context, smallRemoteViews, redDot)
        bindViews(context, largeRemoteViews, redDot)

        // setOngoing keeps the bar from being swiped away, and setOnlyAlertOnce keeps re-posts
        // under the same ID silent.
        val notification =
            NotificationCompat.Builder(context, "ongoing-bar-0410-v2")
                .setSmallIcon(R.drawable.ic_notification)
                .setCustomContentView(smallRemoteViews)
                .setCustomBigContentView(largeRemoteViews)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build()
        notificationManager.notify(notificationId, notification)
        if (recordStats) {
            PrefsHelper.putBoolean(KEY_REGISTERED, true)
            // The saved state is what the next decideRender compares against.
            PrefsHelper.putString(KEY_RENDER_STATE, renderState.toStorageString())
            val is2 = redDot != OngoingBarStateResolver.RedDot.NONE
            val id = notificationId.toString()
            val hour = PushScheduleHelper.currentHour()
            // True when the bar was missing from the tray, or when the dot changed between two
            // known states.
            if (decision.traceShow) {
                AnalyzeHelper.getInstance().logOngoingBarStat(
                    id,
                    hour,
                    "pray-bible-quiz-devotion",
                    is2
                )
            }
        }
    }

    /**
     * 上报常驻条点击；pushAction 为按钮的 source（pray_btn/bible_btn/quiz_btn/devotion_btn）。
     */
    @JvmStatic
    fun reportClick(pushAction: String, redDot: Boolean) {
        // Logged under the bar's notification ID and the current hour, the same keys the show stat
        // uses.
        AnalyzeHelper.getInstance().logOngoingBarEvent(
            NOTIFICATION_ID_ONGOING.toString(),
            PushScheduleHelper.currentHour(),
            pushAction,
            redDot
        )
    }

    /**
     * 设置页「常驻栏状态」：已注册、入口开关开启、系统通知权限开启且此刻托盘能查到本通知时为 1，否则为 0。
     */
    @JvmStatic
    fun getStatus(context: Context): Int {
        // active is false when the NotificationManager is unavailable or when listing active
        // notifications throws.
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        return computeStatus(
            registered = PrefsHelper.getBoolean(KEY_REGISTERED, false),
            settingEnabled = PrefsHelper.getBoolean(KEY_ENABLED, true),
            notificationPermission = NotificationManagerCompat.from(context).areNotificationsEnabled(),
            active = notificationManager != null && hasActiveNotification(notificationManager),
        )
    }

    /**
     * notify says whether to post; traceShow says whether to log a show after posting.
     */
    data class RenderDecision(val notify: Boolean, val traceShow: Boolean)

    data class RenderState(
        val redDot: OngoingBarStateResolver.RedDot,
        val systemDark: Boolean
    ) {
        /**
         * For example, QUIZ with systemDark false is stored as "QUIZ|false".
         */
        fun toStorageString(): String = "${redDot.name}|$systemDark"

        companion object {
            /**
             * Inverse of toStorageString. Returns null for empty text, a field count other than
             * two, an unknown dot name, or a flag that is not exactly "true" or "false".
             */
            fun parse(value: String): RenderState? {
                val parts = value.split('|')
                if (parts.size != 2) return null
                val redDot = OngoingBarStateResolver.RedDot.entries.find { it.name == parts[0] } ?: return null
                val systemDark = when (parts[1]) {
                    "true" -> true
                    "false" -> false
                    else -> return null
                }
                return RenderState(redDot, systemDark)
            }
        }
    }

    /**
     * 通知不在托盘时总是发出并上报展示；渲染态未变时跳过；否则重新发出，红点变化时才上报展示。
     */
    fun decideRender(
        active: Boolean,
        previous: RenderState?,
        current: RenderState
    ): RenderDecision {
        if (!active) return RenderDecision(notify = true, traceShow = true)
        if (previous == current) return RenderDecision(notify = false, traceShow = false)
        // A null previous with the bar active posts without logging, as happens after the stored
        // state is removed. PRAY→DEVOTION logs a show, while a change in systemDark alone posts
        // silently.
        return RenderDecision(
            notify = true,
            traceShow = previous != null && previous.redDot != current.redDot
        )
    }

    fun computeStatus(
        registered: Boolean,
        settingEnabled: Boolean,
        notificationPermission: Boolean,
        active: Boolean,
    ): Int = if (registered && settingEnabled && notificationPermission && active) {
        1
    } else {
        0
    }

    /**
     * Matches by ID, and on O+ also by channel, so the same ID on another channel does not count.
     * Any exception counts as not active.
     */
    private fun hasActiveNotification(
        notificationManager: NotificationManager
    ): Boolean = try {
        notificationManager.activeNotifications.any {
            it.id == NOTIFICATION_ID_ONGOING &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                    it.notification.channelId == "ongoing-bar-0410-v2")
        }
    } catch (_: Throwable) {
        false
    }
}
