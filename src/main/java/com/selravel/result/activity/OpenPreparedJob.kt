/*
 * Prepares streak result data and stores it in AmenResultStreakActivity's shared preparedResults
 * map under a random token. It then starts that activity with the token, the result and two flags
 * in the Intent. The launch is skipped silently if the user changed or the owner is no longer
 * started; other failures are logged and may show a toast.
 */
package com.selravel.result.activity

import app.amen.FavoriteMarkerRepository
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.selravel.detail.AmenResult
import com.selravel.result.streak.AmenResultStreakViewModel
import com.selravel.utils.CrashlyticsUtil
import app.reminder.ReminderNightState
import app.resources.StringResources
import java.util.UUID
import java.util.concurrent.CancellationException

suspend fun openPreparedJob(
    result: AmenResult,
    enhancedHeader: Boolean,
    context: Context,
    owner: ComponentActivity?,
    selectExperiment: Boolean,
    userId: String,
    reminderBinding: ReminderNightState
) {
    try {

        val entranceStartedAt = SystemClock.elapsedRealtime()
        val data =
            AmenResultStreakViewModel.prepare(
                result = result,
                initializeMilestones = true,
                enhancedHeader = enhancedHeader
            )

        // Drops the launch if the user id changed while prepare ran, with no toast.
        if (userId != FavoriteMarkerRepository.getUserId())
            return

        if (owner != null && owner.isFinishing)
            return

        if (owner != null && owner.isDestroyed)
            return

        if (owner != null && !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            return

        val token = UUID.randomUUID().toString()
        val preparedResults = AmenResultStreakActivity.preparedResults()

        // Keep only a few prepared results; drop the oldest one first
        if (preparedResults.size >= 8)
            // Example: with 8 tokens stored, one is removed before the insert, so 8 remain
            // afterwards.
            preparedResults.remove(preparedResults.keys.first())

        preparedResults[token] = data

        try {
            context.startActivity(
                Intent(
                    context,
                    AmenResultStreakActivity::class.java
                ).putExtra(
                    "amen_result_into",
                    result
                ).putExtra(
                    "amen_result_prepared_token",
                    token
                ).putExtra(
                    "amen_streak_0440_selection",
                    selectExperiment
                ).putExtra(
                    "streak_reminder_night",
                    reminderBinding.isNight
                ).apply {
                    if (owner == null)
                        // Without an owner the context may not be an activity, and Android needs
                        // this flag then.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        } catch (exception: Exception) {
            // Removes the stored data so a failed launch leaves no unreachable entry, then
            // rethrows.
            preparedResults.remove(token)
            throw exception
        }
    } catch (exception: CancellationException) {
        // Cancellation is rethrown rather than logged or toasted, so the coroutine stops normally.
        throw exception
    } catch (exception: Exception) {

        CrashlyticsUtil.logException(
            exception
        )

        // Repeats the earlier user and owner checks so the toast only appears while still
        // relevant.
        if (userId == FavoriteMarkerRepository.getUserId()
            && (owner == null || !owner.isFinishing)
            && (owner == null || !owner.isDestroyed)
            && (owner == null || owner.lifecycle.currentState.isAtLeast(
                Lifecycle.State.STARTED
            ))
        ) {
            Toast.makeText(
                context,
                StringResources.help_loading_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    } finally {
        // Runs on every exit path, including early returns and cancellation.
        if (owner != null)
            AmenResultStreakActivity.ownerRequests().remove(owner)
    }
}
