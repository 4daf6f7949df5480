/*
 * Keeps one lock-guarded record per video, keyed by date, night flag and locate id, holding like
 * and share counts, the user's liked flag and a load state. Each change reaches callers as a
 * Snapshot, which is copied into the caller's VodInfo and posted through EventDispatcher. Public
 * methods create the record from the VodInfo on first use and change it inside the lock. Applying
 * the snapshot, posting events and network calls all happen after the lock is released. Shown
 * counts are server counts plus local deltas. A rising revision lets stale snapshots be dropped,
 * and a load generation lets a newer load or a server sync void an older fetch's result.
 */
package com.selravel.newhome.vodstate

import app.dalneza.DalneZa
import login2.EventDispatcher
import com.selravel.home.model.BreadBean
import com.selravel.home.model.VodInfo
import com.selravel.utils.CrashlyticsUtil
import app.reading.bean.ImmersiveVodInteractionChanged
import app.network2.CommonResponse
import com.minovex.library.common.network.rx.subscriber.EmptySubscriber as BaseObserver
import com.minovex.library.common.network.rx.subscriber.EmptySubscriber as EmptyObserver
import app.rxutil.RxTransformers
import sync.VodTypeHelper

object ImmersiveVodInteractionStore {

    /**
     * Two VodInfo objects that resolve to equal fields in keyOf share one Entry.
     */
    data class Key(
        val date: String,
        val isNight: Boolean,
        val locateId: String
    )

    /**
     * IDLE means no fetch is running and none produced anything to keep. LOCAL_ONLY means a fetch
     * ended without counts while local changes existed. LOADED and LOCAL_ONLY both count as
     * loaded, so posts go out at once and loadFromServer starts no new fetch.
     */
    private enum class LoadState {
        IDLE,
        LOADING,
        LOADED,
        LOCAL_ONLY
    }

    /**
     * Local deltas are stored apart from server counts so a fetch can replace the server counts
     * without losing the user's taps. For example, server 10 likes plus a like gives delta 1 and
     * shows 11; a fetch returning 12 then shows 13.
     */
    private data class Entry(
        var serverLikeCount: Long,
        var serverShareCount: Long,
        var localLikeDelta: Long = 0L,
        var localShareDelta: Long = 0L,
        var liked: Boolean,
        var loadState: LoadState,
        var revision: Long = 0L,
        var pendingSharePosts: Int = 0,
        var pendingLikePost: Boolean = false,
        var hasLocalMutation: Boolean = false,
        var loadGeneration: Long = 0L
    )

    /**
     * countsLoaded is true for LOADED and LOCAL_ONLY, and is copied into VodInfo.isLoadInfo by
     * applySnapshot.
     */
    data class Snapshot(
        val key: Key,
        val likeCount: Long,
        val shareCount: Long,
        val liked: Boolean,
        val countsLoaded: Boolean,
        val revision: Long
    )

    /**
     * Guards the map and every Entry field; all reads and writes of entries happen inside
     * synchronized(lock).
     */
    private val lock = Any()

    private val entries: MutableMap<Key, Entry> = mutableMapOf()

    /**
     * Carries out of the lock what must happen after it: the event to post, whether to start the
     * first fetch, and how many posts to send.
     */
    private data class MutationResult(
        val snapshot: Snapshot,
        val startInitialLoad: Boolean,
        val sharePosts: Int,
        val sendLikePost: Boolean
    )

    /**
     * A null snapshot means nothing visible changed, but queued posts may still need sending.
     */
    private data class LoadResult(
        val snapshot: Snapshot?,
        val sharePosts: Int,
        val sendLikePost: Boolean
    )

    /**
     * Falls back to date when fullDate is null or empty, and to id when locateId is null or empty.
     */
    private fun keyOf(vod: VodInfo): Key {
        return Key(
            date = vod.fullDate.takeIf { !it.isNullOrEmpty() } ?: vod.date.orEmpty(),
            isNight = vod.isNight,
            locateId = vod.locateId.takeIf { !it.isNullOrEmpty() } ?: vod.id.orEmpty()
        )
    }

    private fun buildSnapshot(entry: Entry, key: Key): Snapshot {
        // Example: server 3 likes with a local delta of -5 sums to -2 and is clamped to 0; if
        // liked, 1 is shown.
        val likeCount = (entry.serverLikeCount + entry.localLikeDelta).coerceAtLeast(0L)
        return Snapshot(
            key = key,
            // A liked item always shows at least one like.
            likeCount = if (entry.liked) likeCount.coerceAtLeast(1L) else likeCount,
            shareCount = (entry.serverShareCount + entry.localShareDelta).coerceAtLeast(0L),
            liked = entry.liked,
            countsLoaded = entry.loadState == LoadState.LOADED || entry.loadState == LoadState.LOCAL_ONLY,
            revision = entry.revision
        )
    }

    private fun postSnapshot(snapshot: Snapshot) {
        EventDispatcher.post(ImmersiveVodInteractionChanged(snapshot))
    }

    /**
     * Returns false without touching vod when the snapshot belongs to another key or is older than
     * the stored revision; an equal revision is still applied.
     */
    fun applySnapshot(vod: VodInfo, snapshot: Snapshot): Boolean {
        if (keyOf(vod) != snapshot.key) return false
        synchronized(lock) {
            val entry = entries[snapshot.key]
            if (entry != null && snapshot.revision < entry.revision) {
                return false
            }
            vod.likeCount = snapshot.likeCount
            vod.shareCount = snapshot.shareCount
            vod.iLiked = snapshot.liked
            vod.isLoadInfo = snapshot.countsLoaded
        }
        return true
    }

    /**
     * On first sight the entry is seeded from the vod's own counts, and isLoadInfo decides between
     * LOADED and IDLE. The result is then written back into vod.
     */
    fun getOrCreateSnapshot(vod: VodInfo): Snapshot {
        val key = keyOf(vod)
        val snapshot = synchronized(lock) {
            val entry = entries.getOrPut(key) {
                Entry(
                    serverLikeCount = vod.likeCount.coerceAtLeast(0L),
                    serverShareCount = vod.shareCount.coerceAtLeast(0L),
                    liked = vod.iLiked,
                    loadState = if (vod.isLoadInfo) LoadState.LOADED else LoadState.IDLE
                )
            }
            buildSnapshot(entry, key)
        }
        applySnapshot(vod, snapshot)
        return snapshot
    }

    /**
     * The state check and the switch to LOADING share one locked block, so concurrent callers
     * start at most one fetch per entry. retry(1L) resubscribes once after an error, giving up to
     * two attempts.
     */
    fun loadFromServer(vod: VodInfo) {
        val key = keyOf(vod)
        getOrCreateSnapshot(vod)
        val generation = synchronized(lock) {
            val entry = entries.getValue(key)
            // Already LOADING, LOADED or LOCAL_ONLY: no second fetch.
            if (entry.loadState != LoadState.IDLE) {
                return
            }
            entry.loadState = LoadState.LOADING
            entry.loadGeneration += 1L
            entry.loadGeneration
        }
        DalneZa.fetchBreadBean(key.date, VodTypeHelper.vodTypeFromNight(key.isNight))
            .compose(RxTransformers.getIoTransformer())
            .retry(1L)
            .subscribe(LikeFetchCallback(key, vod, generation))
    }

    /**
     * Treats the vod's counts as the server's. Raising the generation makes any in-flight fetch's
     * callback discard its result.
     */
    fun syncFromServer(vod: VodInfo) {
        val key = keyOf(vod)
        val result = synchronized(lock) {
            val entry = entries.getOrPut(key) {
                Entry(
                    serverLikeCount = vod.likeCount.coerceAtLeast(0L),
                    serverShareCount = vod.shareCount.coerceAtLeast(0L),
                    liked = vod.iLiked,
                    loadState = LoadState.LOADED
                )
            }
            // Deltas survive only if the user changed something while a fetch was in flight.
            // Otherwise they are cleared and the vod's counts are shown as they are, e.g. 7 likes
            // plus delta 1 becomes exactly the vod's value.
            val mutatedWhileLoading = entry.loadState == LoadState.LOADING && entry.hasLocalMutation
            entry.loadGeneration += 1L
            entry.serverLikeCount = vod.likeCount.coerceAtLeast(0L)
            entry.serverShareCount = vod.shareCount.coerceAtLeast(0L)
            if (!mutatedWhileLoading) {
                entry.localLikeDelta = 0L
                entry.localShareDelta = 0L
                entry.hasLocalMutation = false
            }
            entry.loadState = LoadState.LOADED
            entry.revision += 1L
            // Queued posts are taken and reset in the same locked step, so each queued post is
            // handed out once.
            MutationResult(
                snapshot = buildSnapshot(entry, key),
                startInitialLoad = false,
                sharePosts = entry.pendingSharePosts.also { entry.pendingSharePosts = 0 },
                sendLikePost = entry.pendingLikePost.also { entry.pendingLikePost = false }
            )
        }
        postSnapshot(result.snapshot)
        sendPendingPosts(key, result.sharePosts, result.sendLikePost)
    }

    /**
     * Changes only the liked flag, with no count delta and no server post; an unchanged flag
     * returns without an event.
     */
    fun syncLiked(vod: VodInfo) {
        val key = keyOf(vod)
        val snapshot = synchronized(lock) {
            val entry = entries.getOrPut(key) {
                Entry(
                    serverLikeCount = vod.likeCount.coerceAtLeast(0L),
                    serverShareCount = vod.shareCount.coerceAtLeast(0L),
                    liked = vod.iLiked,
                    loadState = if (vod.isLoadInfo) LoadState.LOADED else LoadState.IDLE
                )
            }
            if (entry.liked == vod.iLiked) {
                return
            }
            entry.liked = vod.iLiked
            entry.revision += 1L
            buildSnapshot(entry, key)
        }
        postSnapshot(snapshot)
    }

    /**
     * Example: IDLE with 5 server shares gives delta 1 and shows 6. The post is queued, and a load
     * starts; when that load ends, one stat upload is sent.
     */
    fun recordShare(vod: VodInfo) {
        val key = keyOf(vod)
        getOrCreateSnapshot(vod)
        val result = synchronized(lock) {
            val entry = entries.getValue(key)
            entry.localShareDelta += 1L
            entry.hasLocalMutation = true
            entry.revision += 1L
            // Until the counts are loaded the share post is queued.
            val sharePosts = if (entry.loadState == LoadState.LOADED || entry.loadState == LoadState.LOCAL_ONLY) {
                1
            } else {
                entry.pendingSharePosts += 1
                0
            }
            MutationResult(
                snapshot = buildSnapshot(entry, key),
                startInitialLoad = entry.loadState == LoadState.IDLE,
                sharePosts = sharePosts,
                sendLikePost = false
            )
        }
        applySnapshot(vod, result.snapshot)
        postSnapshot(result.snapshot)
        if (result.startInitialLoad) {
            loadFromServer(vod)
        }
        sendPendingPosts(key, result.sharePosts, sendLikePost = false)
    }

    /**
     * Returns early with no revision bump or event when the liked flag already matches.
     */
    fun updateLiked(vod: VodInfo, liked: Boolean) {
        val key = keyOf(vod)
        getOrCreateSnapshot(vod)
        val result = synchronized(lock) {
            val entry = entries.getValue(key)
            if (entry.liked == liked) {
                return
            }
            // Liking adds one and unliking removes one, so like-then-unlike nets to zero.
            entry.localLikeDelta += if (liked) 1L else -1L
            entry.liked = liked
            entry.hasLocalMutation = true
            entry.revision += 1L
            // Until the counts are loaded the like post is queued; unliking cancels a queued one.
            val sendLikePost = if (liked) {
                if (entry.loadState == LoadState.LOADED || entry.loadState == LoadState.LOCAL_ONLY) {
                    true
                } else {
                    entry.pendingLikePost = true
                    false
                }
            } else {
                // Unliking before counts load cancels a queued like, so nothing is posted. After
                // load, unliking sends no request at all.
                if (entry.loadState == LoadState.IDLE || entry.loadState == LoadState.LOADING) {
                    entry.pendingLikePost = false
                }
                false
            }
            MutationResult(
                snapshot = buildSnapshot(entry, key),
                startInitialLoad = entry.loadState == LoadState.IDLE,
                sharePosts = 0,
                sendLikePost = sendLikePost
            )
        }
        applySnapshot(vod, result.snapshot)
        postSnapshot(result.snapshot)
        if (result.startInitialLoad) {
            loadFromServer(vod)
        }
        sendPendingPosts(key, result.sharePosts, result.sendLikePost)
    }

    /**
     * Sends one uploadDailyStat per share and at most one uploadDailyRecord, each with its own
     * EmptyObserver and no retry.
     */
    private fun sendPendingPosts(key: Key, sharePosts: Int, sendLikePost: Boolean) {
        repeat(sharePosts) {
            DalneZa.uploadDailyStat(key.date, VodTypeHelper.vodTypeFromNight(key.isNight))
                .compose(RxTransformers.getIoTransformer())
                .subscribe(EmptyObserver())
        }
        if (sendLikePost) {
            DalneZa.uploadDailyRecord(key.date, VodTypeHelper.vodTypeFromNight(key.isNight))
                .compose(RxTransformers.getIoTransformer())
                .subscribe(EmptyObserver())
        }
    }

    // Ends a load that brought no counts; local changes stay visible and queued posts are sent.
    private fun completeLoad(key: Key, vod: VodInfo, generation: Long) {
        // A stale generation, or a state other than LOADING, means a sync or newer load already
        // took over.
        val result = synchronized(lock) {
            val entry = entries[key] ?: return
            if (entry.loadGeneration != generation || entry.loadState != LoadState.LOADING) {
                return
            }
            // Without local changes the entry returns to IDLE, so a later loadFromServer may try
            // again. With changes it becomes LOCAL_ONLY and is treated as loaded from then on.
            entry.loadState = if (entry.hasLocalMutation) {
                LoadState.LOCAL_ONLY
            } else {
                LoadState.IDLE
            }
            val snapshot = if (entry.hasLocalMutation) {
                entry.revision += 1L
                buildSnapshot(entry, key)
            } else {
                null
            }
            LoadResult(
                snapshot = snapshot,
                sharePosts = entry.pendingSharePosts.also { entry.pendingSharePosts = 0 },
                sendLikePost = entry.pendingLikePost.also { entry.pendingLikePost = false }
            )
        }
        result.snapshot?.let {
            applySnapshot(vod, it)
            postSnapshot(it)
        }
        sendPendingPosts(key, result.sharePosts, result.sendLikePost)
    }

    /**
     * Carries the key, vod and generation captured by loadFromServer so the result can be matched
     * to the load that started it.
     */
    private class LikeFetchCallback(
        private val key: Key,
        private val vod: VodInfo,
        private val generation: Long
    ) : BaseObserver<CommonResponse<BreadBean>>() {

        /**
         * Any error that remains after the retry is logged and the load is ended without counts.
         */
        override fun onFailure(e: Throwable) {
            CrashlyticsUtil.logException(e)
            completeLoad(key, vod, generation)
        }

        override fun onSuccess(response: CommonResponse<BreadBean>) {
            // A response with null data ends the load the same way a failure does.
            val breadBean = response.data ?: run {
                completeLoad(key, vod, generation)
                return
            }
            val result = synchronized(lock) {
                val entry = entries[key]
                // A newer load or a server sync has replaced this one.
                if (entry == null || generation != entry.loadGeneration || entry.loadState != LoadState.LOADING) {
                    return@synchronized LoadResult(snapshot = null, sharePosts = 0, sendLikePost = false)
                }
                // Only server counts are replaced; local deltas and the liked flag stay, so taps
                // made during the fetch remain visible.
                entry.serverLikeCount = breadBean.likeCount.coerceAtLeast(0L)
                entry.serverShareCount = breadBean.shareCount.coerceAtLeast(0L)
                entry.loadState = LoadState.LOADED
                entry.revision += 1L
                LoadResult(
                    snapshot = buildSnapshot(entry, key),
                    sharePosts = entry.pendingSharePosts.also { entry.pendingSharePosts = 0 },
                    sendLikePost = entry.pendingLikePost.also { entry.pendingLikePost = false }
                )
            }
            // A discarded result carries a null snapshot and zero posts, so nothing is applied or
            // sent.
            result.snapshot?.let {
                applySnapshot(vod, it)
                postSnapshot(it)
            }
            sendPendingPosts(key, result.sharePosts, result.sendLikePost)
        }
    }
}
