/*
 * Negation of exhausted(), true while the buffer still has bytes.
 */
package app.io

import buffer.Buffer

fun Buffer.isNotExhausted(): Boolean {
    return !exhausted()
}
