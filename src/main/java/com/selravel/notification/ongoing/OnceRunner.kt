/*
 * Coalesces repeated requests: a CAS flag admits one scheduled run, and clearing it before the
 * action lets calls made during the action schedule another.
 */
package com.selravel.notification.ongoing

import java.util.concurrent.atomic.AtomicBoolean

/** 无锁合并同类动作：同一时刻只保留一次等待执行，开始执行后即可接收下一次。 */
class OnceRunner {
    private val pending = AtomicBoolean(false)

    fun runOnce(runWhenReady: (Runnable) -> Unit, action: () -> Unit) {
        if (!pending.compareAndSet(false, true)) return
        runWhenReady(Runnable { runAndReset(action) })
    }

    private fun runAndReset(action: () -> Unit) {
        pending.set(false)
        action()
    }
}
