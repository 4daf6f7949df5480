/*
 * An immutable quiz puzzle record made of date, URL and title strings.
 */
package app.quiz.model

data class QuizPuzzleRecord(
    val date: String,
    val url: String,
    val title: String
)
