package app.io

import buffer.Buffer as a_2

/**
 * Negation of exhausted(), for use as a positive loop condition.
 */
fun a_2.isNotExhausted(): Boolean {
    return !exhausted()
}
