package app.quiz

import com.selravel.quiz.push.PushQuizRound
import com.selravel.quiz.view.entity.BibleQuiz
import kotlin.random.Random

/**
 * Builds a round from the answers of one quiz: the right answer's index
 * and the index of a randomly picked wrong answer.
 */
fun pickRound(
    quizzes: List<BibleQuiz>,
    random: Random = Random.Default
): PushQuizRound? {
    if (quizzes.size != 5) return null

    val correctQuiz = quizzes.first()
    val answers = correctQuiz.quizAnswer ?: return null
    // The round uses the answers of quizzes.first(), and exactly four are required.
    if (answers.size != 4) return null

    val rightQuizzesIndex = correctQuiz.rightIndex()
    // A rightIndex() outside 0..3 gives null instead of an out-of-range round.
    if (rightQuizzesIndex !in answers.indices) return null

    val rightAnswer = correctQuiz.rightAnswer
    // Wrong candidates are indices whose answer differs from rightAnswer. If all four match, no
    // round is built.
    val wrongQuizzesIndex = answers.indices
        .filter { index -> answers[index] != rightAnswer }
        .randomOrNull(random)
        ?: return null

    val round = PushQuizRound(
        quizzes,
        listOf(rightQuizzesIndex, wrongQuizzesIndex).sorted()
    )

    return round.takeIf { it.isValid() }
}
