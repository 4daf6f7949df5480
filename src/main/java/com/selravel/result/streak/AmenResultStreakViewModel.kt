/*
 * Builds the data for the streak section of a result screen on the IO dispatcher and publishes it
 * as Compose state. The companion prepare adds the result's date to the stored amen dates and
 * computes the current snapshot and the streak before this result. It also looks up a milestone
 * day and loads the hero animation and an encouragement line, and returns all of it as one
 * AmenResultLoadResult. load runs prepare in viewModelScope, cancelling any earlier run, then
 * calls applyLoaded before onReady. applyReminder only replaces the reminder field, and
 * applyLoaded keeps the current reminder, so the reminder survives a successful reload.
 */
package com.selravel.result.streak

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selravel.base.App
import com.selravel.bean.vodmanage.StreakCardBuilder
import com.selravel.compose.loadRawComposition
import com.selravel.detail.AmenResult
import com.selravel.result.reminder.StreakReminderState
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DateUtils
import app.amen.AmenInfoBiz
import app.amen.FavoriteMarkerRepository
import app.remind.ExcitationPicker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AmenResultStreakViewModel : ViewModel() {
    var uiState by mutableStateOf(AmenStreakUiState())
        private set
    /**
     * The last result passed to applyLoaded; it stays null until a load succeeds or a caller
     * applies one directly.
     */
    var loaded: AmenResultLoadResult? = null
        private set
    /**
     * Kept so that a new load cancels the previous one, and an older result cannot overwrite a
     * newer one.
     */
    private var loadJob: Job? = null

    companion object {
        suspend fun prepare(
            result: AmenResult,
            initializeMilestones: Boolean = true,
            enhancedHeader: Boolean = false,
        ): AmenResultLoadResult {
            return withContext(Dispatchers.IO) {
                SystemClock.elapsedRealtime()
                val loadedDates = AmenInfoBiz.getEffectiveAmenDatesForStreak().toMutableList()
                // A new amen date that storage does not yet list is added here, so the snapshot
                // counts it; the contains check prevents a duplicate entry.
                if (result.isNewAmenDate && !loadedDates.contains(result.date)) {
                    loadedDates.add(result.date)
                }

                val today = DateUtils.getToday()
                val snapshot = StreakCalculator.buildSnapshot(
                    amenDates = loadedDates,
                    selectedDate = result.date,
                    asOfDate = today,
                )
                // For a new date, this recomputes the snapshot without that date to get the streak
                // as it stood before this result; otherwise both values come from the same
                // snapshot.
                val beforeStreak = if (result.isNewAmenDate) {
                    StreakCalculator
                        .buildSnapshot(loadedDates.filter { it != result.date }, result.date, today)
                        .progressDays
                } else {
                    snapshot.progressDays
                }

                val milestoneStore = AmenStreakMilestoneStore(FavoriteMarkerRepository.getUserId())
                // A milestone day of 0 means no milestone, which StreakMessageSelector reads as
                // "no MILESTONE message".
                val milestoneDay = if (initializeMilestones) {
                    milestoneStore.findRecoveryDay(snapshot, beforeStreak, result.isNewCompletion)
                } else {
                    0
                }
                // The card is chosen from the date and the count of AMEN days in the week; with
                // enhancedHeader, takeUnless gives null, so no animation or composition is loaded.
                val heroAnimation = StreakCardBuilder
                    .buildCard(result.date, snapshot.weekDays.count { it == AmenWeekDayState.AMEN })
                    .takeUnless { enhancedHeader }
                SystemClock.elapsedRealtime()
                val heroComposition = heroAnimation?.let {
                    try {
                        loadRawComposition(App.mContext, it.resId)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        CrashlyticsUtil.logException(e)
                        null
                    }
                }
                // Uses the snapshot's tip string resource when the mapper returns one, and falls
                // back to a random excitation text otherwise.
                val encouragement = StreakTextMapper.getSnapshotTipRes(snapshot)
                    ?.let(App.mContext::getString)
                    ?: ExcitationPicker.randomExcitation(App.mContext)
                AmenResultLoadResult(
                    snapshot = snapshot,
                    previousStreakDays = beforeStreak,
                    milestoneToShow = milestoneDay,
                    milestoneRepository = milestoneStore,
                    heroAnimation = heroAnimation,
                    heroComposition = heroComposition,
                    encouragement = encouragement,
                )
            }
        }
    }

    /**
     * Public so that a caller who ran prepare itself can publish the result without starting a
     * load.
     */
    fun applyLoaded(loaded: AmenResultLoadResult) {
        this.loaded = loaded
        uiState = AmenStreakUiState(
            loading = false,
            snapshot = loaded.snapshot,
            heroAnimation = loaded.heroAnimation,
            heroComposition = loaded.heroComposition,
            encouragement = loaded.encouragement,
            reminder = uiState.reminder,
        )
    }

    fun load(
        result: AmenResult,
        onReady: (AmenResultLoadResult) -> Unit,
        enhancedHeader: Boolean,
    ) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val loadResult = prepare(result, enhancedHeader = enhancedHeader)
                applyLoaded(loadResult)
                onReady(loadResult)
            } catch (e: Exception) {
                // A cancelled load is rethrown instead of being shown as a failure.
                if (e is CancellationException) throw e
                CrashlyticsUtil.logException(e)
                // The failure state is built fresh, so it carries no snapshot or reminder.
                uiState = AmenStreakUiState(loading = false, failed = true)
            }
        }
    }

    fun applyReminder(state: StreakReminderState) {
        uiState = uiState.copy(reminder = state)
    }
}
