/*
 * Reports each slot key as newly visible only once per session, and forgets every seen slot when
 * the session id changes.
 */
package com.selravel.newhome.compose

class ExposureTracker {
    private var sessionId: String? = null
    private val seenSlots: MutableSet<String> = mutableSetOf()

    fun updateSession(sessionId: String?) {
        if (this.sessionId != sessionId) {
            this.sessionId = sessionId
            seenSlots.clear()
        }
    }

    fun markVisible(sessionId: String?, slotKey: String, visible: Boolean): Boolean {
        if (!visible) return false
        updateSession(sessionId)
        // add returns false for a repeat, so a second visible "quiz_card" report in one session
        // yields false.
        return seenSlots.add(slotKey)
    }
}
