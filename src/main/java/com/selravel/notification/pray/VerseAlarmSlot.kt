/*
 * Fixed table of six verse alarm slots, each linking the slot string used by VerseAlarmScheduler's
 * public methods to a push id, a default time in minutes since midnight and three preference keys.
 * Slot strings and keys are matched by exact text, so renaming one leaves previously stored
 * preferences unread. Entry order is the order in which VerseAlarmScheduler builds its stored
 * inputs.
 */
package com.selravel.notification.pray

enum class VerseAlarmSlot(
    val slot: String,
    val pushId: String,
    val defaultTimeMinute: Int,
    val enabledKey: String,
    val timeKey: String,
    val userSetKey: String,
) {
    /**
     * defaultTimeMinute counts minutes from midnight, so 11 * 60 = 660 is 11:00 and 12 * 60 + 30 =
     * 750 is 12:30.
     */
    MORNING_VERSE(
        slot = "retry_3h",
        pushId = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW3",
        defaultTimeMinute = 11 * 60,
        enabledKey = "key_push_pray_retry_3h_enabled",
        timeKey = "key_push_pray_retry_3h_time",
        userSetKey = "key_push_pray_retry_3h_user_set",
    ),
    MIDDAY_VERSE(
        slot = "retry_4_5h",
        pushId = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW_REL_270",
        defaultTimeMinute = 12 * 60 + 30,
        enabledKey = "key_push_pray_retry_4_5h_enabled",
        timeKey = "key_push_pray_retry_4_5h_time",
        userSetKey = "key_push_pray_retry_4_5h_user_set",
    ),
    AFTERNOON_VERSE(
        slot = "retry_6h",
        pushId = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW6",
        defaultTimeMinute = 14 * 60,
        enabledKey = "key_push_pray_retry_6h_enabled",
        timeKey = "key_push_pray_retry_6h_time",
        userSetKey = "key_push_pray_retry_6h_user_set",
    ),
    EVENING_VERSE(
        slot = "retry_9h",
        pushId = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW9",
        defaultTimeMinute = 17 * 60,
        enabledKey = "key_push_pray_retry_9h_enabled",
        timeKey = "key_push_pray_retry_9h_time",
        userSetKey = "key_push_pray_retry_9h_user_set",
    ),
    LATE_EVENING_VERSE(
        slot = "retry_11h",
        pushId = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW11",
        defaultTimeMinute = 19 * 60,
        enabledKey = "key_push_pray_retry_11h_enabled",
        timeKey = "key_push_pray_retry_11h_time",
        userSetKey = "key_push_pray_retry_11h_user_set",
    ),
    BEDTIME_VERSE(
        slot = "retry_14h",
        pushId = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW_REL_840",
        defaultTimeMinute = 22 * 60,
        enabledKey = "key_push_pray_retry_14h_enabled",
        timeKey = "key_push_pray_retry_14h_time",
        userSetKey = "key_push_pray_retry_14h_user_set",
    ),
    ;

    companion object {
        /**
         * Linear search by exact string match; an unknown or differently cased slot returns null,
         * which callers treat as failure.
         */
        fun findBySlot(slot: String): VerseAlarmSlot? = entries.firstOrNull { it.slot == slot }
    }
}
