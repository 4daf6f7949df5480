/*
 * Decides which home amen presentation to show for the current user, today's date and the day or
 * night period, and publishes it as LiveData. refresh recomputes only when a forced refresh is
 * pending or when the published state's user, date or period no longer matches. With the flow flag
 * off, it publishes the legacy tab at once. Otherwise it loads the stored VOD amen count on the IO
 * dispatcher and lets HomeAmenModeResolver pick the mode. A rising request counter makes late
 * results from replaced or cancelled coroutines get dropped.
 */
package com.selravel.newhome.amenflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selravel.bean.db.model.AmenInfoDbTableDao
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DateUtils
import db2.DbManager
import experiments.HomeAmenFlowFlag
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.amen.FavoriteMarkerRepository

class HomeAmenFlowViewModel : ViewModel() {
    /**
     * Identifies one refresh, so a repeat call with the same inputs doesn't restart a running
     * load.
     */
    private data class QueryKey(
        val userId: String,
        val date: String,
        val isNight: Boolean,
    )

    /**
     * Null means no decision yet, either at the start or after cancelRefresh.
     */
    private val mutableState = MutableLiveData<HomeAmenUiState?>()
    val state: LiveData<HomeAmenUiState?> = mutableState

    private var refreshJob: Job? = null
    /**
     * Each launched refresh and each cancel increments this, and a coroutine publishes only if its
     * captured id still equals it.
     */
    private var requestId = 0L
    /**
     * Forces the next refresh to recompute even when the published state still matches, and is
     * cleared only when a state is published.
     */
    private var needsRefresh = true
    private var lastKey: QueryKey? = null

    /**
     * Advancing requestId drops any in-flight result even if the coroutine is already past its
     * last cancellation point.
     */
    fun cancelRefresh() {
        needsRefresh = true
        mutableState.value = null
        requestId += 1L
        refreshJob?.cancel()
    }

    fun refresh() {
        val userId = FavoriteMarkerRepository.getCurrentUserId().orEmpty()
        val date = DateUtils.getToday()
        val isNight = !DateUtils.isBeforeRefreshTime()
        val currentState = mutableState.value
        // With a null state the isNight comparison alone differs, so a call after start or cancel
        // always proceeds.
        if (needsRefresh ||
            currentState?.userId != userId ||
            currentState?.date != date ||
            currentState?.isNight != isNight
        ) {
            val queryKey = QueryKey(userId, date, isNight)
            // A running load for the same key is left alone instead of being restarted.
            if (refreshJob?.isActive == true && lastKey == queryKey) return
            val flowEnabled = HomeAmenFlowFlag.isFlowEnabled()
            // Pre-incrementing gives this request a fresh id; for example, after one refresh and
            // one cancel, requestId goes from 2 to 3.
            val refreshId = ++requestId
            refreshJob?.cancel()
            lastKey = queryKey
            // With the flow disabled, no query is needed, and the legacy tab is published
            // synchronously.
            if (!flowEnabled) {
                needsRefresh = false
                mutableState.value = HomeAmenUiState(
                    userId = userId,
                    date = date,
                    isNight = isNight,
                    mode = HomeAmenMode.LEGACY_TAB,
                )
                return
            }
            refreshJob = viewModelScope.launch {
                val vodAmenCount = withContext(Dispatchers.IO) {
                    try {
                        val info = DbManager.getDaoSession().amenInfoDbTableDao.queryBuilder()
                            .where(
                                AmenInfoDbTableDao.Properties.UserId.eq(userId),
                                AmenInfoDbTableDao.Properties.Date.eq(date),
                            )
                            .unique()
                        // When there is no row for the user and date, or no stored count, the
                        // current period counts as zero amens.
                        if (isNight) info?.vodNightAmen ?: 0 else info?.vodMorningAmen ?: 0
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Other database errors are reported and treated as a zero count, so a
                        // mode is still resolved.
                        CrashlyticsUtil.logException(e)
                        0
                    }
                }
                // A newer refresh or cancel has superseded this request
                if (refreshId != requestId) return@launch
                val currentUserId = FavoriteMarkerRepository.getCurrentUserId().orEmpty()
                // If the user, day or period changed while the query ran, nothing is published and
                // needsRefresh is left unchanged.
                if (userId != currentUserId || date != DateUtils.getToday() || isNight != !DateUtils.isBeforeRefreshTime()) {
                    return@launch
                }
                needsRefresh = false
                // On this path the flag passed to the resolver is always true.
                val mode = HomeAmenModeResolver.resolve(flowEnabled, vodAmenCount)
                mutableState.value = HomeAmenUiState(
                    userId = userId,
                    date = date,
                    isNight = isNight,
                    mode = mode,
                )
            }
        }
    }
}
