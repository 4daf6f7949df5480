/*
 * Keeps one process-wide switch, off at start, that enable() turns on.
 */
package app.flags

import androidx.annotation.RestrictTo

@RestrictTo
object Flags {
    private val TAG = Flags::class.java.canonicalName

    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }

}
