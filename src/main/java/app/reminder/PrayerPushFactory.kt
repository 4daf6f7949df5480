/*
 * Builds the Alarm for a scheduled push. buildPushData collects gates from MechanismState,
 * PushScheduleHelper, PushPrayFlag, StreakFlagOverride and PushPraySizeFlag. It passes them to
 * buildExtras and hands the resulting map to PushHelper.buildNotification. buildExtras starts from
 * one of two base maps, then adds the streak policy, mechanism extension and optional float style
 * in that order, so later entries replace earlier ones with the same key.
 */
package app.reminder

import app.init.PushHelper
import app.streak.remind.StreakFlagOverride
import app.streak.remind.StreakRemindEvaluator
import experiments.AbTestRegistry
import experiments.PushPrayFlag
import experiments.PushPraySizeFlag
import push.PushScheduleHelper
import alarm.Alarm

object PrayerPushFactory {

    @JvmStatic
    fun buildPushData(pushId: String, action: String, triggerAt: Long, disturbToday: Boolean): Alarm {
        val known = MechanismState.isKnownPushId(pushId)
        // Unknown push ids get no policy, which leaves plainPrayerApp false.
        val policy = if (known) MechanismState.getActivePolicy() else null
        val plainPrayerApp = policy?.fixedLocalPrayerPush == true
        // The disturb flag is kept only when the policy is not fixed local: disturbToday true with
        // fixedLocalPrayerPush true gives false.
        val adjustedDisturb = disturbToday && !plainPrayerApp

        val extensionFields = MechanismState.extensionFor(pushId)

        val prayerEvent = PushScheduleHelper.isPrayerPush(pushId)
        val sceneGate = prayerEvent && PushPrayFlag.isPrayOne()
        // Only prayer pushes with the pray-one flag on use the newer type key and the
        // PushPrayExtras base map.
        val pushTypeKey = if (sceneGate) "type_pray_0410" else "type_vod"
        val streakGate = StreakFlagOverride.getOrFallback { AbTestRegistry.isReady() }

        // Non-prayer pushes get null, which makes buildExtras add no float style entry.
        val sizeFlag: Int? = if (!PushScheduleHelper.isPrayerPush(pushId)) {
            null
        } else {
            PushPraySizeFlag.loadSize()
        }

        val adjustedExtras = buildExtras(
            pushId,
            action,
            sceneGate,
            streakGate,
            extensionFields,
            sizeFlag
        )
        return PushHelper.buildNotification(
            pushId,
            action,
            pushTypeKey,
            triggerAt,
            adjustedDisturb,
            adjustedExtras
        )
    }

    fun buildExtras(
        pushId: String,
        action: String,
        useNewPrayerPush: Boolean,
        enableStreak: Boolean,
        mechanismExtension: Map<String, String>,
        floatStyle: Int?
    ): Map<String, String> {
        val baseExtras = if (useNewPrayerPush) {
            PushPrayExtras.buildPushExtras(pushId)
        } else {
            PushScheduleHelper.buildEventMap(pushId)
        }
        val styleEntry = StreakRemindEvaluator.encodePolicy(
            enabled = enableStreak,
            action = action,
            slot = PushScheduleHelper.slotForPush(pushId)
        )
        // Kotlin map plus returns a new map in which an added pair replaces any existing value
        // under the same key.
        val withStreak = baseExtras + ("streak_remind_0430_title_policy" to styleEntry)
        // Mechanism extension entries win over base and streak entries that share a key.
        val withMechanism = withStreak + mechanismExtension
        // A floatStyle of 2 adds "pray_float_style_0440" mapped to "2".
        val floatStyleMap = if (floatStyle == null) emptyMap() else mapOf("pray_float_style_0440" to floatStyle.toString())
        return withMechanism + floatStyleMap
    }
}
