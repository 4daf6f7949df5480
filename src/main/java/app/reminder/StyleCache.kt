package app.reminder

class StyleCache {
    private var cachedStyle = 0
    private var cachedGeneration: Long? = null

    // Reads the style once per result generation; values outside 0..2 fall back to 0.
    @Synchronized
    fun resolveStyle(
        resultGeneration: Long,
        readStyle: () -> Int,
        recordEntry: () -> Unit
    ): Int {
        if (cachedGeneration == null || cachedGeneration != resultGeneration) {
            cachedStyle = readStyle.invoke().takeIf { it in 0..2 } ?: 0
            // recordEntry runs once per new generation, not on cached hits.
            recordEntry.invoke()
            // The generation is recorded only after readStyle succeeds, so if it throws, the next
            // call reads again.
            cachedGeneration = resultGeneration
        }
        return cachedStyle
    }
}
