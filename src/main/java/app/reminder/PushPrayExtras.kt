/*
 * Builds the string extras for a verse push: fixed routing fields first, then PushScheduleHelper's
 * event entries, which win on key clashes.
 */
package app.reminder

import push.PushScheduleHelper

/** 构建验经推送的附加字段。 */
object PushPrayExtras {
    fun buildPushExtras(pushId: String): Map<String, String> = buildMap {
        put("schema_version", "1")
        put("content_type", "pray")
        put("slot_id", pushId)
        put("route", "push_pray")
        putAll(PushScheduleHelper.buildEventMap(pushId))
    }
}
