/*
 * Combines one set of detail ad slots with its like source string.
 */
package app.detail

data class DetailSpec(
    val ads: DetailAdSlots,
    val likeSource: String
)
