/*
 * Generic sync job contract: run takes a sync mode, finish takes nothing, and T appears in no
 * member.
 */
package sync

interface SyncTask2<T> {
    fun run(syncMode: Int)
    fun finish()
}
