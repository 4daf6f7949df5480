/*
 * Suspends until the requester scrolls its attached content into view.
 */
package com.selravel.debug

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringIntoViewAction(requester: BringIntoViewRequester) {
    requester.bringIntoView()
}
