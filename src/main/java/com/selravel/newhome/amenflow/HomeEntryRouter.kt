/*
 * Routes entry into home by switching to the daily tab, going on only when the flow is ready,
 * refreshing the pending flow, then running the experimental or the legacy action by flag. The
 * steps are injected as lambdas, and create wires them to the tab helper and the flow flags.
 * shouldSwitch separately decides whether a visible legacy view must change to match a requested
 * devotion state.
 */
package com.selravel.newhome.amenflow

import com.selravel.newhome.fragment.MainDailyFragment
import experiments.HomeAmenFlowFlag
import app.main.MainTabHelper

class HomeEntryRouter(
    private val enterHome: () -> Unit,
    private val loadAssignment: () -> Boolean,
    private val taskHomeEnabled: () -> Boolean,
    private val cancelPending: () -> Unit,
) {

    // Guards against re-entrant routing while a route is in progress.
    private var running = false

    fun route(experimental: Runnable, legacy: Runnable): Boolean {
        // A nested call made while routing returns false and does nothing.
        if (running) return false
        running = true
        return try {
            enterHome()
            // Returning false here still passes through finally, so running is reset.
            if (!loadAssignment()) return false

            cancelPending()
            if (taskHomeEnabled()) {
                experimental.run()
            } else {
                legacy.run()
            }
            true
        } finally {
            running = false
        }
    }

    companion object {
        @JvmStatic
        fun create(helper: MainTabHelper): HomeEntryRouter {
            return HomeEntryRouter(
                enterHome = { helper.selectTab(MainDailyFragment.TAG) },
                loadAssignment = { HomeAmenFlowFlag.flowReady() },
                taskHomeEnabled = { HomeAmenFlowFlag.isFlowEnabled() },
                cancelPending = { helper.refreshAmenFlow() },
            )
        }

        @JvmStatic
        fun shouldSwitch(
            legacyVisible: Boolean,
            selectionPending: Boolean,
            requestedDevotion: Boolean,
            displayingDevotion: Boolean,
        ): Boolean {
            // Example: legacy visible, nothing pending, requested true and displaying false gives
            // true; equal values give false.
            return legacyVisible &&
                !selectionPending &&
                requestedDevotion != displayingDevotion
        }
    }
}
