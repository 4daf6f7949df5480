/*
 * Legacy tab when task home is off; otherwise task cards for one or more amens, immersive verse
 * for none.
 */
package com.selravel.newhome.amenflow

object HomeAmenModeResolver {

    fun resolve(taskHomeEnabled: Boolean, amenCount: Int): HomeAmenMode {
        if (!taskHomeEnabled) return HomeAmenMode.LEGACY_TAB
        return if (amenCount >= 1) HomeAmenMode.TASK_CARDS else HomeAmenMode.IMMERSIVE_VERSE
    }
}
