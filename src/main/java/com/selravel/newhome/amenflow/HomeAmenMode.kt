/*
 * Lists the presentation modes the home amen area can show.
 */
package com.selravel.newhome.amenflow

enum class HomeAmenMode {
    LEGACY_TAB,
    IMMERSIVE_VERSE,
    TASK_CARDS,
}
