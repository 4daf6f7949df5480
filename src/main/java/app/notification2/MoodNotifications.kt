/*
 * Posts the mood push as a custom notification and routes its clicks back into the app.
 * postNotification passes a chain of gates, most of them logging an interception reason, and then
 * builds collapsed and expanded RemoteViews. Both views share one PendingIntent made by
 * buildIntent, and the method may also queue a floating copy through saveToInbox. handleClick
 * reads back the extras that buildIntent wrote. The push_click_tracked flag keeps a click that is
 * handled by openPush or handleClick from being tracked twice.
 */
package app.notification2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.RemoteViews
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.RawRes2
import app.resources.ResourceIds
import app.resources.StringResources
import app.resources.StyleRes
import com.selravel.activity.OverDrawActivity
import com.selravel.activity.SplashActivity
import com.selravel.base.App
import com.selravel.debug.DebugActivity
import com.selravel.notification.receiver.FloatWindowHelper
import com.selravel.utils.DateUtils
import com.selravel.yuku.alkitab.base.util.MainThreadHandler
import notify.IntentFactory
import notification2.NotificationHelper
import widget.WidgetRefresher
import compat.PendingIntentFlags
import content.NotificationContent

/**
 * Mood 通知发送器
 */
object MoodNotifications {

    /**
     * This channel is used both to post the notification and, on Android O and later, to check
     * whether the user disabled it.
     */
    private const val MOOD_NOTIFICATION_CHANNEL_ID = "mood-notification-channel-0420"

    @JvmStatic
    fun cancelNotification(context: Context) {
        // Cancels id 42015, the id postNotification posts under. It does nothing if the service is
        // missing or is not a NotificationManager.
        context.getSystemService(Context.NOTIFICATION_SERVICE)?.let { systemService ->
            if (systemService is NotificationManager) {
                systemService.cancel(42015)
            }
        }
    }

    @JvmStatic
    fun buildIntent(context: Context, payload: MoodPushPayload, automatic: Boolean): Intent {
        // Only moodId and the action come from this updated copy. Token, displayed mood id and
        // push time are read from the payload as passed in.
        val clickPayload = payload.withAutomatic(automatic)
        // NEW_TASK lets this start from a non-activity context. A null mood id is stored as -1,
        // the same default handleClick reads back.
        return IntentFactory.createIntent(context, "push_mood_0420")
            .setClass(context, SplashActivity::class.java)
            .putExtra("key_push_id", "mood_flow_0420_1530")
            .putExtra("mood_flow_0420_push_mood_id", clickPayload.moodId ?: -1)
            .putExtra("mood_flow_0420_push_action", if (clickPayload.automatic) "automatic" else "manual")
            .putExtra("mood_flow_0420_push_token", payload.token)
            .putExtra("mood_flow_0420_push_display_mood_id", payload.displayedMoodId ?: -1)
            .putExtra("push_time", payload.pushTime)
            .putExtra("push_content", MoodPushTracker.moodKeyFor(payload.displayedMoodId))
            .putExtra("push_slot", "mood_1530")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Resolve theme colour from an attribute reference (e.g. [AttrIds.commonTextTitle]).
     */
    private fun resolveThemeColor(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    @JvmStatic
    fun buildRemoteViews(
        context: Context,
        content: NotificationContent,
        rootIntent: PendingIntent,
        expanded: Boolean
    ): RemoteViews {
        // Expanded views always use the large layout. Collapsed views use the 48 variant on
        // Android S and later, and the 64 variant below that.
        val layoutId = when {
            expanded -> LayoutIds.notification_mood_0420_large
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> LayoutIds.notification_mood_0420_small_48
            else -> LayoutIds.notification_mood_0420_small_64
        }
        // Colours resolve against the KJV_White style, not the caller's current theme.
        val resolvedContext = ContextThemeWrapper(context, StyleRes.KJV_White)
        val remoteViews = RemoteViews(context.packageName, layoutId).apply {
            setImageViewResource(ResourceIds.mood_push_icon_iv, DrawableIds.ic_mood_push_0420)
            setTextViewText(ResourceIds.tv_title, content.title)
            setTextViewText(ResourceIds.tv_content, content.body)
            setTextViewText(ResourceIds.tv_action, context.getString(StringResources.go))
            setTextColor(ResourceIds.tv_title, resolveThemeColor(resolvedContext, AttrIds.commonTextTitle))
            setTextColor(ResourceIds.tv_content, resolveThemeColor(resolvedContext, AttrIds.commonTextContentLight))
            setTextColor(ResourceIds.tv_action, resolveThemeColor(resolvedContext, AttrIds.commonNavbarIndicatorWhite))
            // The whole row and the action label fire the same PendingIntent.
            setOnClickPendingIntent(ResourceIds.linear_parent, rootIntent)
            setOnClickPendingIntent(ResourceIds.tv_action, rootIntent)
        }
        return remoteViews
    }

    /** Tracks the click and opens the app from the mood push. */
    @JvmStatic
    fun openPush(context: Context, payload: MoodPushPayload, automatic: Boolean, source: String) {
        // Tracked here as floating. The extra set below makes handleClick skip tracking this same
        // click again.
        MoodPushTracker.onPushClicked(true, payload, source)
        val intent = buildIntent(context, payload, automatic).putExtra("push_click_tracked", true)
        context.startActivity(intent)
        cancelNotification(context)
    }

    @JvmStatic
    fun postNotification(context: Context, extension: Map<String, String>) {
        if (!WidgetRefresher.isNotificationEnabled(context)) {
            MoodPushTracker.logIntercept("notification_permission_close")
            return
        }

        // Skips while any activity is open, unless the debug flag is on.
        if (App.getActivityCount() > 0 && !DebugActivity.debugFlags.isEnabled) {
            MoodPushTracker.logIntercept("app_foreground")
            return
        }

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (manager == null) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = manager.getNotificationChannel(MOOD_NOTIFICATION_CHANNEL_ID)
            // A channel that does not exist yet passes; only a channel set to IMPORTANCE_NONE
            // blocks.
            if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) {
                MoodPushTracker.logIntercept("notification_permission_close")
                return
            }
        }

        val payload = MoodPushManager.parsePayload(extension)
        if (payload == null) {
            MoodPushTracker.logIntercept("business_interception")
            return
        }

        val moodId = payload.moodId
        // A null mood id returns without logging an interception, unlike the earlier gates.
        if (moodId == null) {
            return
        }
        val body = context.getString(getMoodBodyRes(moodId))
        val content = NotificationContent(
            title = context.getString(StringResources.how_are_you_feeling_today),
            body = body,
            tag = "mood_flow_0420_1530"
        )
        // The hour-stamped copy drives the click intent and the show tracking. recordShown and the
        // floating copy get the payload as parsed.
        val clickPayload = payload.withHour(DateUtils.getCurrentHour())
        // Uses a fixed request code of 42016 with FLAG_UPDATE_CURRENT, so a later post replaces
        // the extras of the earlier matching pending intent instead of adding a new one.
        val rootPendingIntent = PendingIntent.getActivity(
            context,
            42016,
            buildIntent(context, clickPayload, automatic = false),
            PendingIntentFlags.compat(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        NotificationHelper.showSimpleNotification(
            context,
            buildRemoteViews(context, content, rootPendingIntent, expanded = false),
            buildRemoteViews(context, content, rootPendingIntent, expanded = true),
            MOOD_NOTIFICATION_CHANNEL_ID,
            "Mood Notification",
            42015,
            RawRes2.sound
        )
        MoodPushManager.recordShown(payload)
        MoodPushTracker.showPush(floating = false, payload = clickPayload)
        // The floating copy is considered only when the overdraw check passes, and it is posted to
        // the main thread.
        if (OverDrawActivity.isOverDrawEnabled()) {
            MainThreadHandler.runOnMainThread { saveToInbox(context, content, payload) }
        }
    }

    /**
     * Ids 5 to 12 have their own body text. Any other id, for example 3 or -1, falls back to the
     * thankful text.
     */
    private fun getMoodBodyRes(moodId: Int): Int {
        return when (moodId) {
            5 -> StringResources.push_mood_body_angry
            6 -> StringResources.push_mood_body_anxious
            7 -> StringResources.push_mood_body_fearful
            8 -> StringResources.push_mood_body_sad
            9 -> StringResources.push_mood_body_seeking
            10 -> StringResources.push_mood_body_lost
            11 -> StringResources.push_mood_body_weary
            12 -> StringResources.push_mood_body_peaceful
            else -> StringResources.push_mood_body_thankful
        }
    }

    private fun saveToInbox(context: Context, saveContent: NotificationContent, mood: MoodPushPayload) {
        // Rechecks the gates at the time it runs. It also requires MoodPushManager.isEnabled,
        // which postNotification does not check.
        if (!MoodPushManager.isEnabled() || !WidgetRefresher.isNotificationEnabled(context)) {
            return
        }
        if (App.getActivityCount() > 0 && !DebugActivity.debugFlags.isEnabled) {
            return
        }
        FloatWindowHelper.getInstance().showMoodFloat(saveContent, mood)
    }

    @JvmStatic
    fun handleClick(context: Context, intent: Intent): Boolean {
        // Returns false and does nothing for intents that are not mood pushes.
        if (!MoodPushManager.isMoodPushIntent(intent)) {
            return false
        }
        // Clicks opened through openPush are already tracked. Other clicks rebuild the payload
        // from the extras buildIntent wrote, using the same -1 defaults.
        if (!intent.getBooleanExtra("push_click_tracked", false)) {
            val payload = MoodPushPayload.create(
                moodId = intent.getIntExtra("mood_flow_0420_push_mood_id", -1),
                action = intent.getStringExtra("mood_flow_0420_push_action"),
                token = intent.getStringExtra("mood_flow_0420_push_token"),
                displayedMoodId = intent.getIntExtra("mood_flow_0420_push_display_mood_id", -1),
                pushTime = intent.getStringExtra("push_time")
            )
            MoodPushTracker.onPushClicked(floating = false, payload = payload)
            // Marks the intent so that handling it again does not track the click twice.
            intent.putExtra("push_click_tracked", true)
        }
        // Every mood push intent clears both the posted notification and the floating window.
        cancelNotification(context)
        FloatWindowHelper.getInstance().dismiss()
        return true
    }
}
