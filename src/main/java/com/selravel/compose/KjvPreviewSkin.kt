/*
 * Lists four preview skins, each tied to one StyleRes style value.
 */
package com.selravel.compose

import app.resources.StyleRes

enum class KjvPreviewSkin(
    val styleRes: Int,
) {
    WHITE(StyleRes.KJV_White),
    BLACK(StyleRes.KJV_Black),
    TEXTURE(StyleRes.KJV_TEXTURE),
    YELLOW(StyleRes.KJV_Yellow),
}
