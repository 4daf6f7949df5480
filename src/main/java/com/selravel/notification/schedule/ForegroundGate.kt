/*
 * Hands a registration call to an injected post function and runs it only if the foreground check
 * passes when the posted task runs, not when dispatch is called.
 */
package com.selravel.notification.schedule

class ForegroundGate(
    private val post: (() -> Unit) -> Unit,
    private val isForeground: () -> Boolean,
    private val register: () -> Unit,
) {
    fun dispatch() {
        post { runIfForeground() }
    }

    private fun runIfForeground() {
        if (!isForeground()) return
        register()
    }
}
