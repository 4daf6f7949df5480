/*
 * Returns true only when both the experiment and notification flags are true.
 */
package app.quiz.notification

object BooleanAllCheck {

    fun allEnabled(
        experimentEnabled: Boolean,
        notificationEnabled: Boolean
    ): Boolean {
        return experimentEnabled && notificationEnabled
    }

}
