/*
 * Holds a decoded background drawable together with the image name it came from.
 */
package app.reminder

import android.graphics.drawable.Drawable

data class PushPrayBackgroundResult(
    val bgId: String,
    val drawable: Drawable
)
