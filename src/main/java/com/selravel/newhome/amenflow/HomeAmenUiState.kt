/*
 * Bundles user id, date, night flag and home mode into one comparable value.
 */
package com.selravel.newhome.amenflow

data class HomeAmenUiState(
    val userId: String,
    val date: String,
    val isNight: Boolean,
    val mode: HomeAmenMode,
)
