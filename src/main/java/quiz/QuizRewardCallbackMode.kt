/*
 * Pairs two flags for skipping the reward and close callbacks, both off by default.
 */
package quiz

internal data class QuizRewardCallbackMode(
    val skipRewardCallback: Boolean = false,
    val skipCloseCallback: Boolean = false,
)
