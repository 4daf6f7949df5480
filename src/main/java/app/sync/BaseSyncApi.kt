package app.sync

/**
 * The common type of the sync APIs; it declares no members.
 */
interface BaseSyncApi
