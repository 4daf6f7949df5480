/*
 * Turns Mood Flow screen appearances and button taps into AnalyzeHelper screen-show and
 * button-click calls, and passes each event to the private trackEvent hook as well. The select and
 * record screen calls first drop any source that is not on a fixed list. Mood taps are mapped from
 * numeric mood ids to button keys. The private constants hold every screen and button name, so
 * callers supply only a source or a mood id.
 */
package com.selravel.quote.moodflow

import com.minovex.common.analyze.AnalyzeHelper

/**
 * Screen and button analytics for the Mood Flow pages.
 */
object MoodFlowAnalytics {
    /** Local event hook; currently does nothing. */
    private fun trackEvent(event: String, value: String, source: String) {}

    /** Logged only for the listed entry sources. */
    fun trackSelectScreenShown(source: String) {
        // A source that is not in this set returns before either log call, so that screen show
        // produces no event at all.
        if (source !in setOf(
                "home_scr",
                "vod_scr",
                "dod_scr",
                "app_start",
            )
        ) return
        AnalyzeHelper.getInstance().logScreenShow(SCREEN_MOOD_SELECT, source)
        trackEvent("scr_show", SCREEN_MOOD_SELECT, source)
    }

    fun trackResultScreenShown() {
        // The source is always the select screen here; callers cannot pass a different one.
        AnalyzeHelper.getInstance().logScreenShow(
            SCREEN_MOOD_RESULT,
            SCREEN_MOOD_SELECT,
        )
        trackEvent("scr_show", SCREEN_MOOD_RESULT, SCREEN_MOOD_SELECT)
    }

    fun trackMoodSelected(moodId: Int) {
        // Ids 5 through 13 each map to one button key. Any other id, such as 4 or 14, returns from
        // the function before anything is logged.
        val eventKey = when (moodId) {
            MOOD_ANGRY -> "mood_angry_btn"
            MOOD_ANXIOUS -> "mood_anxious_btn"
            MOOD_FEARFUL -> "mood_fearful_btn"
            MOOD_SAD -> "mood_sad_btn"
            MOOD_SEEKING -> "mood_seeking_btn"
            MOOD_LOST -> "mood_lost_btn"
            MOOD_WEARY -> "mood_weary_btn"
            MOOD_PEACEFUL -> "mood_peaceful_btn"
            MOOD_THANKFUL -> "mood_thankful_btn"
            else -> return
        }
        AnalyzeHelper.getInstance().logButtonClick(eventKey, SCREEN_MOOD_SELECT)
        trackEvent("btn_click", eventKey, SCREEN_MOOD_SELECT)
    }

    fun trackSkipButton() {
        AnalyzeHelper.getInstance().logButtonClick(
            EVENT_MOOD_SKIP_BTN,
            SCREEN_MOOD_SELECT,
        )
        trackEvent("btn_click", EVENT_MOOD_SKIP_BTN, SCREEN_MOOD_SELECT)
    }

    fun trackCloseButton() {
        AnalyzeHelper.getInstance().logButtonClick(
            EVENT_CLOSE_BTN,
            SCREEN_MOOD_RESULT,
        )
        trackEvent("btn_click", EVENT_CLOSE_BTN, SCREEN_MOOD_RESULT)
    }

    fun trackMoodDateButton() {
        AnalyzeHelper.getInstance().logButtonClick(
            EVENT_MOOD_DATE_BTN,
            SCREEN_MOOD_RECORD,
        )
        trackEvent("btn_click", EVENT_MOOD_DATE_BTN, SCREEN_MOOD_RECORD)
    }

    /** Logged only for the listed entry sources. */
    fun trackRecordScreenShown(source: String) {
        // Unlike the select screen, the record screen also accepts the select and result screen
        // names as sources.
        if (source !in setOf(
                "home_scr",
                "vod_scr",
                "dod_scr",
                "app_start",
                SCREEN_MOOD_SELECT,
                SCREEN_MOOD_RESULT,
            )
        ) return
        AnalyzeHelper.getInstance().logScreenShow(SCREEN_MOOD_RECORD, source)
        trackEvent("scr_show", SCREEN_MOOD_RECORD, source)
    }

    private const val SCREEN_MOOD_SELECT = "mood_select_scr"
    private const val SCREEN_MOOD_RESULT = "mood_result_scr"
    private const val SCREEN_MOOD_RECORD = "mood_record_scr"
    private const val EVENT_MOOD_SKIP_BTN = "mood_skip_btn"
    private const val EVENT_CLOSE_BTN = "close_btn"
    private const val EVENT_MOOD_DATE_BTN = "mood_date_btn"

    /**
     * These nine values are the only mood ids trackMoodSelected logs, so callers must pass ids
     * from this range.
     */
    private const val MOOD_ANGRY = 5
    private const val MOOD_ANXIOUS = 6
    private const val MOOD_FEARFUL = 7
    private const val MOOD_SAD = 8
    private const val MOOD_SEEKING = 9
    private const val MOOD_LOST = 10
    private const val MOOD_WEARY = 11
    private const val MOOD_PEACEFUL = 12
    private const val MOOD_THANKFUL = 13
}
