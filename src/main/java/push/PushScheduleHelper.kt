/*
 * Maps known push notification ids to a slot and content label, and assembles push event
 * parameters. findSchedule holds the fixed id table; isPrayerPush, slotForPush and buildEventMap
 * read it, while hourForSlot turns a slot name into an hour string. The newParams family only
 * fills a PushEventParams, leaving unset fields null. The object keeps no state, so its calls may
 * come in any order.
 */
package push

object PushScheduleHelper {
    
    /**
     * Current hour of the day as a String
     */
    @JvmStatic
    fun currentHour(): String {
        // HOUR_OF_DAY runs 0 to 23 in the default time zone and is not zero-padded, so 3 pm gives
        // "15" and 8 am gives "8".
        return java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY).toString()
    }
    
    /**
     * Create push params with only content and slot set
     */
    @JvmStatic
    fun paramsWithContent(pushContent: String?, pushSlot: String?): PushEventParams {
        // quizId, source, selected, bgId and contentId stay null.
        return newParams(pushContent = pushContent, pushSlot = pushSlot)
    }
    
    /**
     * Create push params with content/slot and quiz-specific params
     */
    @JvmStatic
    fun paramsWithQuiz(
        pushContent: String?,
        pushSlot: String?,
        quizId: String?,
        source: String?,
        selected: String?
    ): PushEventParams {
        // Arguments are passed by name, so listing source after selected here does not change
        // which field each lands in.
        return newParams(
            pushContent = pushContent,
            pushSlot = pushSlot,
            quizId = quizId,
            selected = selected,
            source = source
        )
    }
    
    /**
     * Create a PushEventParams object
     */
    @JvmStatic
    fun newParams(
        pushContent: String? = null,
        pushSlot: String? = null,
        quizId: String? = null,
        source: String? = null,
        selected: String? = null,
        bgId: String? = null,
        contentId: String? = null
    ): PushEventParams {
        return PushEventParams(
            pushContent = pushContent,
            pushSlot = pushSlot,
            quizId = quizId,
            source = source,
            selected = selected,
            bgId = bgId,
            contentId = contentId
        )
    }
    
    /**
     * An unknown or null id gives null metadata, and null compared with "pray" is false, so such
     * ids return false.
     */
    @JvmStatic
    fun isPrayerPush(pushId: String?): Boolean {
        val metadata = findSchedule(pushId)
        return metadata?.content == "pray"
    }
    
    /**
     * Null for any id not in the schedule table.
     */
    @JvmStatic
    fun slotForPush(pushId: String?): String? = findSchedule(pushId)?.slot
    
    @JvmStatic
    fun hourForSlot(slot: String?): String {
        // Several slots share an hour; retry_3h, retry_9h, retry_11h and retry_4_5h all give "11".
        // The "plan" slot, a null slot and any unlisted name give an empty string.
        return when (slot) {
            "morning" -> "8"
            "retry_3h" -> "11"
            "retry_6h" -> "14"
            "retry_9h" -> "11"
            "retry_11h" -> "11"
            "retry_14h" -> "20"
            "retry_4_5h" -> "11"
            "night" -> "20"
            "quiz" -> "14"
            else -> ""
        }
    }
    
    /**
     * A null input passes through as null rather than mapping to either label.
     */
    @JvmStatic
    fun answerLabel(isCorrect: Boolean?): String? {
        return when (isCorrect) {
            true -> "right"
            false -> "wrong"
            null -> null
        }
    }
    
    /**
     * Builds the push id, slot and content params for a push action
     */
    @JvmStatic
    fun buildEventMap(pushId: String): Map<String, String> {
        // push_id is always present; slot and content are added only for known ids. For example,
        // the quiz id yields three entries with slot and content both "quiz", while an unknown id
        // yields just push_id.
        val metadata = findSchedule(pushId)
        val map = buildMap<String, String> {
            put("push_id", pushId)
            metadata?.let {
                put("push_slot", it.slot)
                put("push_content", it.content)
            }
        }
        return map
    }

    private data class ScheduleMetadata(
        val slot: String,
        val content: String
    )

    /**
     * Matching is exact on the whole string. Several ids share one pair; for example, NEW3 and
     * NEW_1130 both map to retry_3h with content "pray".
     */
    private fun findSchedule(pushId: String?): ScheduleMetadata? {
        return when (pushId) {
            "android.media.action.DISPLAY_KJV_OLD_PLAN_NOTIFICATION" -> ScheduleMetadata("plan", "plan")
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION" -> ScheduleMetadata("morning", "pray")
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW_REL_270" -> ScheduleMetadata("retry_4_5h", "pray")
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW_REL_840" -> ScheduleMetadata("retry_14h", "pray")
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1" -> ScheduleMetadata("night", "pray")
            "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION" -> ScheduleMetadata("quiz", "quiz")

            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW3" -> ScheduleMetadata("retry_3h", "pray")
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW_1130" -> ScheduleMetadata("retry_3h", "pray")
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW6" -> ScheduleMetadata("retry_6h", "pray")
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW9" -> ScheduleMetadata("retry_9h", "pray")
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW11" -> ScheduleMetadata("retry_11h", "pray")
            "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW_2200" -> ScheduleMetadata("night", "pray")
            else -> null
        }
    }
}
