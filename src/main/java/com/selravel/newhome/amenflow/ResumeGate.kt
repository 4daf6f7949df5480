/*
 * Active only when the parent is resumed and either focused or the child is resumed.
 */
package com.selravel.newhome.amenflow

object ResumeGate {

    fun isActive(
        parentResumed: Boolean,
        focused: Boolean,
        childResumed: Boolean,
    ): Boolean {
        return parentResumed && (focused || childResumed)
    }
}
