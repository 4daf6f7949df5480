/*
 * Loads the immersive verse content for the current date, night flag and user, and publishes it
 * through vodLiveData. load fetches on the IO dispatcher inside viewModelScope. A key and a token
 * stop stale or superseded results from being published. currentVod hides a value whose key no
 * longer matches. acceptPrepared swaps in a prepared replacement only while the expected item is
 * still the one shown.
 */
package com.selravel.newhome.amenflow

import app.amen.FavoriteMarkerRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selravel.base.App
import com.selravel.bean.vodmanage.VodManager
import com.selravel.home.model.VodInfo
import com.selravel.utils.CrashlyticsUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImmersiveVerseHomeViewModel : ViewModel() {

    var date: String = ""
    var isVisible = false
    var isNight = false
    /**
     * Key of the last started load, compared against the live date, night flag and user id.
     */
    private var lastKey: ContentKey? = null
    private var loadJob: Job? = null
    private var token = 0L
    val vodLiveData: MutableLiveData<VodInfo?> = MutableLiveData()

    val currentVod: VodInfo? get() {
        val value = vodLiveData.value
        // Returns null once date, isNight or the user has changed since the last load, even while
        // a value is still posted.
        return if (lastKey != ContentKey(date, isNight, FavoriteMarkerRepository.getCurrentUserId())) {
            null
        } else {
            value
        }
    }

    fun load() {
        val requestedDate = date
        val requestedNight = isNight
        val requestedUserId = FavoriteMarkerRepository.getCurrentUserId()
        val key = ContentKey(requestedDate, requestedNight, requestedUserId)
        // The same key skips reloading while a job runs or a result is present; a null result does
        // not count, so it is retried.
        if (lastKey == key && (loadJob?.isActive == true || vodLiveData.value != null)) return
        loadJob?.cancel()
        // Clearing first means observers see null until the new result arrives.
        vodLiveData.value = null
        lastKey = key
        // Only the most recent request for the same user may publish its result.
        val requestToken = ++token
        loadJob = viewModelScope.launch {
            var vodInfo: VodInfo? = null
            try {
                vodInfo = withContext(Dispatchers.IO) {
                    VodManager.getInstance().loadVodInfo(
                        App.appContext,
                        requestedDate,
                        requestedNight
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops; other failures are logged and
                // leave vodInfo null, which is then published.
                throw e
            } catch (e: Exception) {
                CrashlyticsUtil.logException(e)
            }
            // Both checks must pass: a newer load raises token, and a user switch during the load
            // drops the result.
            if (requestToken == token &&
                requestedUserId == FavoriteMarkerRepository.getCurrentUserId()
            ) {
                vodLiveData.value = vodInfo
            }
        }
    }

    fun acceptPrepared(expected: VodInfo, prepared: VodInfo): Boolean {
        // Identity check: expected must be the exact object now shown. The prepared item must
        // match date and night and differ in id, inspiration or prayer.
        if (currentVod === expected &&
            prepared.fullDate == date &&
            prepared.isNight == isNight &&
            (expected.id != prepared.id ||
                expected.inspiration != prepared.inspiration ||
                expected.prayer != prepared.prayer)
        ) {
            vodLiveData.value = prepared
            return true
        }
        return false
    }

    private data class ContentKey(
        val date: String,
        val isNight: Boolean,
        val userId: String?,
    )
}
