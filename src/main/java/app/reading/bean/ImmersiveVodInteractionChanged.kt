/*
 * Immutable event holding one ImmersiveVodInteractionStore snapshot, with value-based equality.
 */
package app.reading.bean

import com.selravel.newhome.vodstate.ImmersiveVodInteractionStore

data class ImmersiveVodInteractionChanged(
    val snapshot: ImmersiveVodInteractionStore.Snapshot,
)
