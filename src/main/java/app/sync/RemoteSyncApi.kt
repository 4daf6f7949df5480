package app.sync

/**
 * Declares no members of its own; everything comes from [BaseSyncApi].
 */
interface RemoteSyncApi : BaseSyncApi
