/*
 * Groups the four ad slots of one detail configuration; only bottom may be null.
 */
package app.detail

data class DetailAdSlots(
    val detail: AdSlot,
    val bottom: AdSlot?,
    val result: AdSlot,
    val resultBottom: AdSlot
)
