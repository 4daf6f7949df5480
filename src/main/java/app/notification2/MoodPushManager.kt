/*
 * Schedules one mood push per day and checks each delivered push against the plan it saved.
 * schedulePush stores a "day|moodId|token" plan in prefs and sends the same values as alarm
 * extras. parsePayload accepts extras only if they match that plan for today and nothing was shown
 * today. recordShown then feeds the mood into the history MoodPicker reads for the next pick.
 * Methods touching plan and history are synchronized on this object.
 */
package app.notification2

import alarm.Alarm
import android.content.Context
import android.content.Intent
import app.init.PushHelper
import app.push.PushSdk
import com.selravel.utils.DateUtils
import experiments.MoodFlowFlag
import prefs.PrefsHelper
import trace.TraceCache
import widget.WidgetRefresher
import java.util.UUID

object MoodPushManager {
    const val ITEM_ID = "mood_flow_0420_1530"
    const val ALARM_TYPE = "type_mood_0420"
    const val ACTION_MOOD_PUSH = "push_mood_0420"
    private const val KEY = "mood_flow_0420_push_enabled"
    /**
     * TOKEN, PLAN_DAY and PUSH_MOOD_ID key the alarm extras; the other names key prefs.
     */
    private const val TOKEN = "mood_flow_0420_push_token"
    private const val PLAN_DAY = "mood_flow_0420_plan_day"
    private const val PLAN = "mood_flow_0420_push_rotation_plan"
    private const val HISTORY = "mood_flow_0420_push_rotation_history"
    private const val LAST_SHOWN_DAY = "mood_flow_0420_push_last_shown_date"
    private const val PUSH_MOOD_ID = "mood_flow_0420_push_mood_id"
    private const val LAST_TRACE = "mood_flow_0420_push_last_traced_registration"

    @JvmStatic
    fun isMoodPushIntent(intent: Intent?): Boolean = intent?.getStringExtra("push_landing_route") == ACTION_MOOD_PUSH

    @JvmStatic
    fun isEnabled(): Boolean = PrefsHelper.getBoolean(KEY, false) && MoodFlowFlag.isRestricted()

    @JvmStatic
    @Synchronized
    fun refreshSchedule() {
        if (isEnabled()) schedulePush(System.currentTimeMillis())
    }

    @JvmStatic
    @Synchronized
    fun parsePayload(extension: Map<String, String>): MoodPushPayload? {
        if (!isEnabled()) return null
        val today = DateUtils.getToday()
        val planDay = extension[PLAN_DAY]
        val lastShownDay = PrefsHelper.getString(LAST_SHOWN_DAY, "")
        // Rejects extras unless their plan day is today and no push was recorded as shown today;
        // today!! throws if getToday returns null.
        if (!PushTimeCalculator.isPendingToday(planDay, today!!, lastShownDay)) return null
        val plan = PrefsHelper.getString(PLAN, "").split('|')
        // E.g. a saved plan "D|7|t1" accepts only extras with plan day D, mood "7" and token "t1",
        // so an alarm from an older plan fails the token check.
        return if (plan.size == 3 && plan[0] == today && plan[2] == extension[TOKEN] && plan[1] == extension[PUSH_MOOD_ID]) {
            MoodPushPayload.Factory.create(
                moodId = extension[PUSH_MOOD_ID]?.toIntOrNull(),
                action = "automatic",
                token = extension[TOKEN],
            ).takeIf { it.automatic }
        } else {
            null
        }
    }

    @JvmStatic
    @Synchronized
    fun recordShown(payload: MoodPushPayload) {
        val moodId = payload.moodId ?: return
        val today = DateUtils.getToday()
        // Only the first shown push of a day reaches the history.
        if (PrefsHelper.getString(LAST_SHOWN_DAY, "") == today) return
        PrefsHelper.putString(HISTORY, MoodPicker.trimHistory(loadRotationHistory(), moodId).joinToString(","))
        PrefsHelper.putString(LAST_SHOWN_DAY, today)
    }

    /**
     * An unset pref splits into one empty piece that toIntOrNull drops, so it reads as an empty
     * history.
     */
    private fun loadRotationHistory(): List<Int> = PrefsHelper.getString(HISTORY, "")
        .split(',')
        .mapNotNull { it.toIntOrNull() }

    @JvmStatic
    @Synchronized
    fun updateRegistration(context: Context) {
        val registered = MoodFlowFlag.isRestricted() && MoodFlowFlag.isMoodFlowInRange()
        PrefsHelper.putBoolean(KEY, registered)
        // Scheduling happens only when registered and the widget check passes; every other case
        // falls through and empties LAST_TRACE, so a later schedule logs its set event again.
        if (registered && WidgetRefresher.needsRefresh(context)) {
            schedulePush(System.currentTimeMillis())
            return
        }
        PushSdk.trackEvent(ITEM_ID)
        TraceCache.clear(ITEM_ID)
        PrefsHelper.putString(LAST_TRACE, "")
    }

    private fun schedulePush(now: Long) {
        val triggerAt = PushTimeCalculator.nextTargetTime(now)
        val planDay = DateUtils.getDateOffsetFromMillis(triggerAt, 0)
        val existingPlan = PrefsHelper.getString(PLAN, "").split('|')
        // Reusing a same-day plan keeps mood and token stable across refreshes, so an alarm
        // already sent still matches in parsePayload.
        val payload = if (existingPlan.size == 3 && existingPlan[0] == planDay) {
            MoodPushPayload.Factory.create(
                moodId = existingPlan[1].toIntOrNull(),
                action = "automatic",
                token = existingPlan[2],
            ).takeIf { it.automatic }
        } else {
            null
        } ?: run {
            val pick = MoodPicker.pickMood(loadRotationHistory())
            val token = UUID.randomUUID().toString()
            MoodPushPayload(pick, true, token).also {
                PrefsHelper.putString(PLAN, "$planDay|${it.moodId}|${it.token}")
            }
        }
        val alarm = PushHelper.buildNotification(
            ITEM_ID,
            ITEM_ID,
            ALARM_TYPE,
            triggerAt,
            false,
            mapOf(PLAN_DAY to planDay, PUSH_MOOD_ID to payload.moodId.toString(), TOKEN to payload.token),
        )
        PushSdk.sendEvent(
            Alarm.Builder()
                .name(ITEM_ID)
                .triggerAt(triggerAt)
                .repeating(false)
                .type(0)
                .id(alarm.id())
                .extras(alarm.extras())
                .build(),
        )
        val previousTrace = PrefsHelper.getString(LAST_TRACE, "")
        // Refreshing twice with the same plan builds the same key, so the set event is logged
        // once; the key is saved only after logging.
        if (MoodPushTracker.shouldTrace(previousTrace, triggerAt, payload)) {
            payload.moodId?.let { moodId ->
                MoodPushTracker.logSetMood(moodId)
                PrefsHelper.putString(LAST_TRACE, MoodPushTracker.buildTraceKey(triggerAt, payload))
            }
        }
    }
}
