/*
 * Reports each stage of the mood push (set, receive, intercept, show and click) to EventLogger and
 * AnalyzeHelper, always under ITEM_ID and the "mood_1530" slot. moodKeyFor maps ids 5..13 to the
 * content name placed in the event params and gives null for any other id. shouldTrace and
 * buildTraceKey let MoodPushManager log the set event once per trigger time, mood and token.
 */
package app.notification2

import ads.eventlog.EventLogger
import com.minovex.common.analyze.AnalyzeHelper
import push.PushEventParams
import push.PushScheduleHelper

object MoodPushTracker {
    private const val SLOT = "mood_1530"

    fun logSetMood(moodId: Int) {
        // Returns without logging for an id outside 5..13.
        val moodName = moodKeyFor(moodId) ?: return
        AnalyzeHelper.getInstance().logPushEvent(MoodPushManager.ITEM_ID, moodName, SLOT)
        trackEvent("push_set", "normal_push")
    }

    fun buildEventParams(
        payload: MoodPushPayload,
        floating: Boolean = false,
        source: String? = null,
    ): PushEventParams {
        // pushContent comes from displayedMoodId, not moodId, so a payload whose moodId was
        // cleared by validation still reports the mood it displays.
        return PushEventParams(
            pushContent = moodKeyFor(payload.displayedMoodId),
            bgId = if (floating) "bg_push_float_mood_1" else null,
            source = source,
            pushSlot = SLOT,
        )
    }

    @JvmStatic
    fun showPush(floating: Boolean, payload: MoodPushPayload) {
        val pushType = if (floating) "float_push" else "normal_push"
        if (floating) {
            EventLogger.logImpression(
                MoodPushManager.ITEM_ID,
                "floating",
                "local",
                null,
                null,
                false,
                null,
            )
        } else {
            EventLogger.logImpression(
                MoodPushManager.ITEM_ID,
                "normal",
                "local",
                null,
                null,
                false,
                null,
            )
        }
        AnalyzeHelper.getInstance().logUserEventWithConfig(
            MoodPushManager.ITEM_ID,
            payload.pushTime,
            pushType,
            "local",
            buildEventParams(payload, floating),
        )
        trackEvent("push_show", pushType, payload)
    }

    /**
     * The caller's source reaches the params only for floating pushes; normal pushes always report
     * "card".
     */
    fun onPushClicked(floating: Boolean, payload: MoodPushPayload, source: String = "card") {
        val pushType = if (floating) "float_push" else "normal_push"
        if (floating) {
            EventLogger.logClick(
                MoodPushManager.ITEM_ID,
                "floating",
                "local",
                null,
                null,
                false,
                null,
            )
        } else {
            EventLogger.logClick(
                MoodPushManager.ITEM_ID,
                "normal",
                "local",
                null,
                null,
                false,
                null,
            )
        }
        AnalyzeHelper.getInstance().logClickEventWithConfig(
            MoodPushManager.ITEM_ID,
            payload.pushTime,
            pushType,
            "local",
            buildEventParams(payload, floating, if (floating) source else "card"),
        )
        trackEvent("push_click", pushType, payload)
    }

    @JvmStatic
    fun logReceive() {
        // Receive and intercept have no payload, so their params hold only the slot.
        AnalyzeHelper.getInstance().logEventWithConfig(
            PushScheduleHelper.hourForSlot(SLOT),
            MoodPushManager.ITEM_ID,
            "local",
            PushEventParams(pushSlot = SLOT),
        )
        trackEvent("push_receive", "normal_push")
    }

    @JvmStatic
    fun logIntercept(reason: String) {
        AnalyzeHelper.getInstance().logInterceptEventWithConfig(
            PushScheduleHelper.hourForSlot(SLOT),
            reason,
            "normal_push",
            "local",
            PushEventParams(pushSlot = SLOT),
        )
        // The reason is folded into the event name string.
        trackEvent("push_intercept reason=$reason", "normal_push")
    }

    // No-op.
    private fun trackEvent(
        event: String,
        type: String,
        payload: MoodPushPayload? = null,
    ) {
    }

    /**
     * All four must hold: automatic, a mood in 5..13, a non-blank token, and a key differing from
     * the saved one. E.g. previousKey "T|7|t1" with triggerAt T, mood 7 and token "t1" returns
     * false.
     */
    fun shouldTrace(previousKey: String, triggerAt: Long, payload: MoodPushPayload): Boolean {
        return payload.automatic &&
            moodKeyFor(payload.moodId) != null &&
            payload.token.isNotBlank() &&
            previousKey != buildTraceKey(triggerAt, payload)
    }

    /**
     * Any change in trigger time, mood or token yields a new key.
     */
    fun buildTraceKey(triggerAt: Long, payload: MoodPushPayload): String = "$triggerAt|${payload.moodId}|${payload.token}"

    fun moodKeyFor(moodId: Int?): String? = when (moodId) {
        5 -> "mood_angry"
        6 -> "mood_anxious"
        7 -> "mood_fearful"
        8 -> "mood_sad"
        9 -> "mood_seeking"
        10 -> "mood_lost"
        11 -> "mood_weary"
        12 -> "mood_peaceful"
        13 -> "mood_thankful"
        else -> null
    }
}
