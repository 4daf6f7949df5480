/*
 * Deduplicates page-view reports. trackPageView returns true only when active and the page fields
 * differ from the last reported set; reset forgets that set, so the next call reports again.
 */
package com.selravel.newhome.amenflow

class PageViewTracker {

    private var lastPage: Page? = null

    fun trackPageView(
        active: Boolean,
        userId: String,
        date: String,
        sessionId: String,
        screen: String,
        contentId: String?,
        isNight: Boolean,
        iaVer: String,
    ): Boolean {
        // Inactive calls neither report nor update lastPage.
        if (!active) return false

        val page = Page(
            userId = userId,
            date = date,
            sessionId = sessionId,
            screen = screen,
            contentId = contentId,
            isNight = isNight,
            iaVer = iaVer,
        )
        // The same page is reported only once until it changes or the tracker is reset.
        if (lastPage == page) return false

        lastPage = page
        return true
    }

    fun reset() {
        lastPage = null
    }

    /**
     * Data class equality compares all seven fields, so any change, such as contentId, counts as a
     * new page.
     */
    private data class Page(
        val userId: String,
        val date: String,
        val sessionId: String,
        val screen: String,
        val contentId: String?,
        val isNight: Boolean,
        val iaVer: String,
    )
}
