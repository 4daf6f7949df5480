/*
 * Keeps one QuizRewardCallbackMode and replaces it with an updated copy on each set, but both
 * setters return early unless logDebug was true.
 */
package quiz

internal class QuizRewardModeHolder(
    private val logDebug: Boolean,
) {
    private var mode: QuizRewardCallbackMode = QuizRewardCallbackMode()

    fun setSkipRewardCallback(value: Boolean) {
        if (!logDebug) return
        mode = mode.copy(skipRewardCallback = value)
    }

    fun setSkipCloseCallback(value: Boolean) {
        if (!logDebug) return
        mode = mode.copy(skipCloseCallback = value)
    }

}
