/*
 * Receives the end of a sync, keyed by its sync type string: either finished, or failed with a
 * Throwable.
 */
package sync

interface SyncListener {
    fun onSyncFinish(syncType: String)
    fun onSyncError(syncType: String, e: Throwable)
}
