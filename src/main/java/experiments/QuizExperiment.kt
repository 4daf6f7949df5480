package experiments

import app.config.AbTestHelper
import com.selravel.abtest.AbTestKey

/** A/B test push_quiz_0410: bucket 1 gets the quiz push. */
object QuizExperiment {
    /**
     * The tag is dyed on first read, whichever bucket results.
     */
    private val bucketLazy = lazy {
        AbTestHelper.getInstance().getIntValue(AbTestKey.push_quiz_0410, 0)
            .also { AbTestKey.push_quiz_0410.dyeingTag() }
    }

    @JvmStatic
    fun isEnabled(): Boolean = bucketLazy.value == 1
}
