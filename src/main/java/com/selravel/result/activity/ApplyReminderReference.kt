/*
 * Function object that passes each reminder state it receives straight to the view model's
 * applyReminder.
 */
package com.selravel.result.activity

import com.selravel.result.reminder.StreakReminderState
import com.selravel.result.streak.AmenResultStreakViewModel

class ApplyReminderReference(private val viewModel: AmenResultStreakViewModel) : Function1<StreakReminderState, Unit> {

    override fun invoke(state: StreakReminderState) {
        viewModel.applyReminder(state)
    }
}
