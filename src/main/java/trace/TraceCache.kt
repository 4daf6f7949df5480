package trace

import prefs.PrefsHelper

/**
 * The last registration traced for a push item, kept so the same registration is not reported
 * twice; clearing it lets the next registration be reported again.
 */
object TraceCache {
    private const val PREFIX = "push_trace_cache_"

    fun clear(itemId: String) {
        PrefsHelper.remove(PREFIX + itemId)
    }
}
