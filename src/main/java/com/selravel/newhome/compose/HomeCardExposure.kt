/*
 * Reports a card as exposed once it lies fully inside the root layout's bounds. Each global layout
 * pass stores the card's latest coordinates and reruns the check, and a key change reruns it from
 * those stored coordinates. An exposed flag lets the callback fire once per visible stretch. It
 * clears whenever the card is disabled, unplaced or not fully visible, so the next full appearance
 * reports again.
 */
package com.selravel.newhome.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

@Composable
fun Modifier.cardExposure(
    cardName: String,
    dedupeKey: String,
    enabled: Boolean,
    extraKey: String?,
    onExposed: (String, String) -> Unit
): Modifier {
    // Keying remember on these three values gives a fresh false flag whenever any of them changes,
    // so a new key can report again.
    var exposed by remember(dedupeKey, enabled, extraKey) { mutableStateOf(false) }
    var coordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    // Reading the callback through rememberUpdatedState means the layout lambda always calls the
    // latest onExposed without being rebuilt.
    val currentOnExposed by rememberUpdatedState(onExposed)

    fun checkExposure() {
        val coords = coordinates
        // Any failed condition clears the flag, so scrolling out and back in fires the callback
        // again.
        if (!enabled || coords == null || !coords.isFullyVisible()) {
            exposed = false
            return
        }

        if (!exposed) {
            exposed = true
            currentOnExposed(cardName, dedupeKey)
        }
    }

    // Changing a key may not move the layout, so the check is rerun here against the last stored
    // coordinates.
    LaunchedEffect(dedupeKey, enabled, extraKey) {
        checkExposure()
    }

    return this.onGloballyPositioned { coords ->
        coordinates = coords
        checkExposure()
    }
}

// True when the node has a non-empty size and lies completely inside the root's bounds.
private fun LayoutCoordinates.isFullyVisible(): Boolean {
    if (!isAttached) return false
    val root = findRootCoordinates()
    val rootSize = root.size
    // Clipping is turned off, so a parent's clip does not shrink this box.
    val rootBounds = root.localBoundingBoxOf(this, false)
    return rootBounds.width > 0f &&
        rootBounds.height > 0f &&
        rootBounds.top >= 0f &&
        rootBounds.left >= 0f &&
        rootBounds.bottom <= rootSize.height &&
        rootBounds.right <= rootSize.width
}
