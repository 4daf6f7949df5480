package com.selravel.quote.moodflow

/**
 * Single-owner gate for Mood Flow navigation.
 */
class MoodFlowNavigationClaim {

    /**
     * A token with a null page is a pending navigation. A token with a page means that live page
     * owns the claim.
     */
    private var token: String? = null
    private var page: Any? = null
    /**
     * Grows by one per tryAcquire and survives clear(), so every acquisition gets a distinct
     * lease. For example, counter 3 gives lease 4.
     */
    private var counter = 0L
    private var lease = 0L
    private var enteredAt: Long? = null

    private fun clear() {
        token = null
        page = null
        lease = 0L
        enteredAt = null
    }

    @Synchronized
    fun tryClaim(requestToken: String, page: Any, requestLease: Long): Boolean {
        // Lease 0 skips the lease check. A matching token and lease re-confirms the same
        // acquisition.
        if (requestLease == 0L || (token == requestToken && lease == requestLease)) {
            // The current lease is kept.
        } else if (counter == 0L && token == null) {
            counter = requestLease
            lease = requestLease
        } else {
            // Only an idle gate adopts a foreign lease.
            return false
        }
        // Fails if a page is already attached or a different token holds the gate.
        if (this.page != null || (token != null && token != requestToken)) return false
        token = requestToken
        this.page = page
        // The page is attached, so the entry timeout no longer applies.
        enteredAt = null
        return true
    }

    @Synchronized
    fun release(requestToken: String) {
        // Once a page is attached, only onPageGone can release the claim.
        if (token == requestToken && page == null) clear()
    }

    @Synchronized
    fun isHeld(): Boolean = token != null

    @Synchronized
    fun isPendingFor(requestToken: String): Boolean =
        token == requestToken && page == null

    /**
     * Records the entry time for the pending token and returns its lease.
     */
    @Synchronized
    fun markEntered(requestToken: String, monotonicMillis: Long): Long {
        check(token == requestToken && page == null)
        enteredAt = monotonicMillis
        return lease
    }

    /**
     * A post-entry claim is expired when no target page can be issued or live.
     */
    @Synchronized
    fun expireIfStale(
        monotonicMillis: Long,
        timeoutMs: Long,
        hasPendingOpen: Boolean,
        hasLivePage: Boolean,
        expectedLease: Long? = null,
    ): Boolean {
        val started = enteredAt ?: return false
        if (expectedLease != null && expectedLease != lease) return false
        if (page != null || hasPendingOpen || hasLivePage) return false
        // Uses a monotonic clock. With a 5_000 timeout and entry at 10_000, a check at 14_999
        // keeps the claim and one at 15_000 expires it.
        if (monotonicMillis - started < timeoutMs) return false
        clear()
        return true
    }

    /** Releases only for the exact live page; configuration recreation keeps the claim. */
    @Synchronized
    fun onPageGone(page: Any, recreating: Boolean = false) {
        if (this.page !== page) return
        this.page = null
        enteredAt = null
        // When recreating, the token and lease are kept so the recreated page can claim again with
        // them.
        if (!recreating) clear()
    }

    /**
     * Reserves the gate for [requestToken] under a new lease; false while another token holds it.
     */
    @Synchronized
    fun tryAcquire(requestToken: String): Boolean {
        if (token != null) return false
        token = requestToken
        counter += 1
        lease = counter
        enteredAt = null
        return true
    }

    @Synchronized
    fun pendingLease(): Long? = if (page == null) enteredAt?.let { lease } else null
}
