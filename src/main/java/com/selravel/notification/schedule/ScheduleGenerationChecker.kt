/*
 * Decides whether an incoming extension map matches the schedule generation stored locally.
 */
package com.selravel.notification.schedule

import prefs.PrefsHelper

object ScheduleGenerationChecker {
    @JvmStatic
    fun isGenerationCurrent(extension: Map<String, String>): Boolean {
        val localGeneration = PrefsHelper.getInt(
            "key_push_schedule_generation",
            -1,
        )
        // With no stored generation, every extension counts as current.
        if (localGeneration == -1) return true

        // A missing or non-numeric generation in the extension fails the check.
        return extension["key_push_schedule_generation"]
            ?.toIntOrNull() == localGeneration
    }
}
