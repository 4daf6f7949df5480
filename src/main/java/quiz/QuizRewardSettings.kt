/*
 * Forwards to a single shared holder built with logDebug false, so neither setter changes its
 * mode.
 */
package quiz

object QuizRewardSettings {
    private val state = QuizRewardModeHolder(false)

    fun setSkipRewardCallback(value: Boolean) = state.setSkipRewardCallback(value)

    fun setSkipCloseCallback(value: Boolean) = state.setSkipCloseCallback(value)
}
