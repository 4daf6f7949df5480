package app.quiz.model

//拼图数据
data class PuzzleData(
    var date: String = "",
    var status: Int = 1,
    var isThoughtInToday: Boolean = false,
    var thoughtCountInWeek: Int = 0
) {
    /** The week's progress is its count of thoughts. */
    val progress: Int
        get() = thoughtCountInWeek
}
