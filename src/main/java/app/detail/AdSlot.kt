/*
 * Pairs an ad placement name with the position string it is shown under.
 */
package app.detail

data class AdSlot(val placement: String, val position: String)
