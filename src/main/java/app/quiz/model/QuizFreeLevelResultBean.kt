/*
 * Holds the data for a quiz free-level result: whether it was thought, the level, and drawable and
 * string resource ids.
 */
package app.quiz.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class QuizFreeLevelResultBean(
    var isThought: Boolean = false,
    @DrawableRes var bannerResId: Int = 0,
    @DrawableRes var statusResId: Int = 0,
    @StringRes var descResId: Int = 0,
    var level: Int = 0
)
