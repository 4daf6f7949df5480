/*
 * Connects registration requests to one callback, with both flags guarded by the object's monitor
 * and the callback always invoked outside the lock.
 */
package com.selravel.notification.schedule

// Requests made before markReady() are held back and replayed once it is called.
class RegistrationLatch(
    private val onRegistrationRequested: () -> Unit,
) {
    private var pending = false
    /**
     * Several early requests collapse into this one flag, so markReady replays the callback at
     * most once; after that, every request runs the callback directly.
     */
    private var deferred = false

    fun request() {
        val shouldRun = synchronized(this) {
            if (pending.not()) {
                deferred = true
                false
            } else {
                true
            }
        }
        if (shouldRun) onRegistrationRequested()
    }

    fun markReady() {
        val shouldRun = synchronized(this) {
            pending = true
            if (deferred) {
                deferred = false
                true
            } else {
                false
            }
        }
        if (shouldRun) onRegistrationRequested()
    }
}
