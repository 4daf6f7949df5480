package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/**
 * A/B test quiz_reward_video_0430: group 0 shows no reward offer; groups 1 to 4 show it, with the
 * hint in groups 2 and 4 and a limit of two retries a round in groups 3 and 4.
 */
object ExperimentUtil {
    /**
     * The tag is dyed once, on first read.
     */
    private val quizRewardLazy = lazy {
        AbTestHelper.getInstance().getIntValue(AbTestKey.quiz_reward_video, 0)
            .also { AbTestKey.quiz_reward_video.dyeingTag() }
    }

    private fun quizRewardGroup(): Int = quizRewardLazy.value

    @JvmStatic
    fun isQuizRewardEnabled(): Boolean = quizRewardGroup() > 0

    @JvmStatic
    fun quizRewardHintValue(): Boolean = quizRewardGroup() == 2 || quizRewardGroup() == 4

    @JvmStatic
    fun quizRewardRetryValue(): Boolean = quizRewardGroup() >= 3
}
