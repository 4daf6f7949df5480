/*
 * Works out which streak reminder prompt to show and pushes it to onState as a
 * StreakReminderState. Each call reads fresh ReminderFacts from the environment. tryShow attempts
 * scheduling only when the facts call for NEEDS_ENABLE. When scheduling fails, waitingForEnable
 * and the lastFacts snapshot hold that mode until a resume finds the facts eligible, or until
 * eligible facts differ from the snapshot. Once suppress is called, every entry point stops
 * emitting for the rest of the object's life.
 */
package com.selravel.result.reminder

import app.reminder.ReminderFacts

class StreakReminderController(
    private val night: Boolean,
    private val sdkInt: Int,
    private val environment: ReminderEnvironment,
    private val onState: (StreakReminderState) -> Unit,
) {
    interface ReminderEnvironment {
        val isEnabled: Boolean
        fun currentFacts(): ReminderFacts
        fun scheduleReminder(night: Boolean): Boolean
    }

    /**
     * Set only by suppress and never cleared, so tryShow, onResumed and emitState all do nothing
     * afterwards.
     */
    private var suppressed = false
    /**
     * True after scheduleReminder returned false; it keeps the mode at NEEDS_ENABLE even when
     * isReminderOn is true.
     */
    private var waitingForEnable = false
    /**
     * Facts re-read right after a failed schedule; null means factsChanged reports no change.
     */
    private var lastFacts: ReminderFacts? = null

    private fun reset() {
        waitingForEnable = false
        lastFacts = null
    }

    private fun isSupported(facts: ReminderFacts): Boolean {
        // Requires SDK 33 or newer as well as facts.isAvailable(); buildState and updatePending
        // both start from this check.
        return sdkInt >= 33 && facts.isAvailable()
    }

    private fun isEligible(facts: ReminderFacts): Boolean {
        return isSupported(facts) &&
            facts.supportsNewReminder() &&
            facts.floatWindowGranted() &&
            facts.isReminderOn() &&
            facts.reminderTime().isNotBlank()
    }

    private fun factsChanged(facts: ReminderFacts): Boolean {
        val last = lastFacts ?: return false
        return last.supportsNewReminder() != facts.supportsNewReminder() ||
            last.floatWindowGranted() != facts.floatWindowGranted() ||
            last.isReminderOn() != facts.isReminderOn() ||
            last.reminderTime() != facts.reminderTime()
    }

    private fun updatePending(facts: ReminderFacts) {
        if (!isSupported(facts) || !facts.supportsNewReminder() || !facts.floatWindowGranted()) {
            return
        }
        val scheduled = environment.scheduleReminder(night)
        waitingForEnable = !scheduled
        // The facts are read again after the call, so the snapshot includes whatever the
        // scheduling attempt changed.
        lastFacts = if (scheduled) null else environment.currentFacts()
    }

    private fun buildState(facts: ReminderFacts): StreakReminderState {
        if (!isSupported(facts) || facts.reminderTime().isBlank()) {
            return StreakReminderState()
        }
        val mode = when {
            !facts.supportsNewReminder() -> StreakReminderState.Mode.LEGACY
            !facts.floatWindowGranted() -> StreakReminderState.Mode.FLOAT_WINDOW
            // For example, if the reminder is on but the last schedule failed, the mode is still
            // NEEDS_ENABLE.
            facts.isReminderOn() && !waitingForEnable -> StreakReminderState.Mode.SEE_YOU
            else -> StreakReminderState.Mode.NEEDS_ENABLE
        }
        return StreakReminderState(
            mode = mode,
            night = night,
            time = facts.reminderTime(),
            nextDay = facts.streakDays() + 1,
        )
    }

    /**
     * Returns true only when the NEEDS_ENABLE prompt applied and scheduling was attempted; in
     * every other case it still emits the current state unless suppressed or disabled.
     */
    fun tryShow(): Boolean {
        if (suppressed || !environment.isEnabled) {
            return false
        }
        val facts = environment.currentFacts()
        if (buildState(facts).mode != StreakReminderState.Mode.NEEDS_ENABLE) {
            emitState()
            return false
        }
        updatePending(facts)
        emitState()
        return true
    }

    fun suppress() {
        suppressed = true
    }

    fun onResumed() {
        if (suppressed) {
            return
        }
        // Coming back with every condition met clears the failed-schedule flag, so SEE_YOU can
        // show.
        if (isEligible(environment.currentFacts())) {
            reset()
        }
        emitState()
    }

    fun emitState() {
        if (suppressed) {
            return
        }
        val facts = environment.currentFacts()
        // The flag clears only when the facts are now eligible and at least one field differs from
        // the snapshot, so unchanged facts keep prompting.
        if (waitingForEnable && isEligible(facts) && factsChanged(facts)) {
            reset()
        }
        onState(buildState(facts))
    }
}
