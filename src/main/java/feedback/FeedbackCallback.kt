package feedback

import com.minovex.feedback.Error

/**
 * The outcome of one feedback submission: exactly one of the two is called, on the main thread.
 */
interface FeedbackCallback {
    /** The text is the server's or the network's message, when there is one. */
    fun onFailure(fail: Error, text: String?)

    fun success()
}
