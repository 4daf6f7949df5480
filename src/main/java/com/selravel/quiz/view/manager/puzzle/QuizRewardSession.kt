/*
 * Drives one wrong-answer reward flow as a state machine. offerQuestion records a wrongly answered
 * four-option question, showHint marks the offer as shown, startCountdown issues a Token, and
 * startPlaying starts the answer clock. Each later call that takes a Token is ignored unless that
 * token is the current one from the current round and the session is not released. An answer,
 * given by submitAnswer or by a five-second timeout in handleTimeout, excludes options once, locks
 * the answer and may move to RETRYING. reset returns to ANSWERING within a round, while nextRound
 * also clears the per-round attempt count.
 */
package com.selravel.quiz.view.manager.puzzle

class QuizRewardSession {
    enum class Phase {
        ANSWERING,
        OFFERING,
        STARTING,
        PLAYING,
        RETRYING,
        FINISHED,
        RELEASED
    }

    /**
     * Tokens are compared by identity with the one last issued, so a new Token with equal fields
     * still fails validation.
     */
    class Token internal constructor(val round: Long, private val sequence: Long)

    /**
     * newReward is true only when this call applied the exclusion; enterRetry is true only when
     * this call moved the phase to RETRYING.
     */
    data class Completion(val newReward: Boolean, val enterRetry: Boolean)

    data class Question(
        val index: Int,
        val quizId: String?,
        val options: List<String>,
        val correctIndex: Int,
        val firstWrongIndex: Int,
        val withHint: Boolean
    )

    private var round = 0L
    private var sequence = 0L

    private var offerCount = 0
    /**
     * Counts applied exclusions in the current round; reset keeps it and only nextRound clears it.
     */
    private var attempts = 0
    var phase: Phase = Phase.ANSWERING
        private set
    var question: Question? = null
        private set
    var excludedOptions: Set<Int> = emptySet()
        private set

    private var offered = false
    private var startTime: Long? = null
    private var answerLocked = false
    private var retryRequested = false
    private var retrying = false
    private var currentToken: Token? = null

    fun nextRound() {
        round++
        offerCount = 0
        attempts = 0
        reset()
    }

    fun offerQuestion(
        index: Int,
        quizId: String?,
        options: List<String>,
        rightAnswer: String?,
        selectedIndex: Int,
        withHint: Boolean,
        limited: Boolean
    ): Boolean {
        // With limited set, a round allows offers until two answers have been locked.
        if (phase != Phase.ANSWERING || (limited && attempts >= 2)) return false
        val correctIndex =
            findCorrectIndex(options, rightAnswer) ?: return false
        // The player's choice must be a real option and a wrong one, since it becomes
        // firstWrongIndex.
        if (selectedIndex !in options.indices || selectedIndex == correctIndex) {
            return false
        }
        question = Question(index, quizId, options.toList(), correctIndex, selectedIndex, withHint)
        phase = Phase.OFFERING
        return true
    }

    fun startCountdown(): Token? {
        // The countdown needs showHint to have run first for this offer.
        if (phase != Phase.OFFERING || !offered) return null
        sequence++
        return Token(round, sequence).also {
            currentToken = it
            phase = Phase.STARTING
        }
    }

    fun showHint(): Boolean {
        if (phase != Phase.OFFERING || offered) return false
        offered = true
        offerCount++
        return true
    }

    fun cancelOffer(): Boolean {
        if (phase != Phase.OFFERING && phase != Phase.STARTING) return false
        // Once an answer is locked, the offer can no longer be cancelled.
        return if (answerLocked) false else {
            phase = Phase.FINISHED
            currentToken = null
            true
        }
    }

    fun startPlaying(token: Token, now: Long): Boolean {
        if (!isValidToken(token)) return false
        // startTime also works as a guard, so the clock starts only once per offer.
        if (startTime != null || phase != Phase.STARTING) return false
        startTime = now
        phase = Phase.PLAYING
        return true
    }

    fun isTimedOut(token: Token, now: Long): Boolean {
        val start = startTime ?: return false
        // Example: started at 1000 and now 6000 gives 5000 elapsed, which counts as timed out;
        // timing stops while retrying.
        return isValidToken(token) && !retrying && now - start >= ANSWER_LIMIT_MILLIS
    }

    fun requestRetry(token: Token): Boolean {
        if (!isValidToken(token)) return false
        // A request made before the answer is locked is remembered and honored by submitAnswer;
        // after the lock it enters retry at once.
        retryRequested = true
        return answerLocked && enterRetry()
    }

    fun handleTimeout(token: Token, now: Long, chooseHint: (List<Int>) -> Int): Completion {
        if (!isTimedOut(token, now)) {
            return Completion(false, false)
        }
        val newReward = applyHint(chooseHint)
        return Completion(newReward, enterRetry())
    }

    fun submitAnswer(token: Token, chooseHint: (List<Int>) -> Int): Completion {
        // Only FINISHED and invalid tokens are rejected here; a repeat call after the lock gets
        // newReward false because applyHint refuses.
        if (!isValidToken(token) || phase == Phase.FINISHED) {
            return Completion(false, false)
        }
        val newReward = applyHint(chooseHint)
        return Completion(newReward, retryRequested && enterRetry())
    }

    fun finishRetry(): Boolean {
        if (phase != Phase.RETRYING) return false
        phase = Phase.FINISHED
        currentToken = null
        return true
    }

    fun finishPlaying(token: Token): Boolean {
        // A locked answer cannot be finished this way; that path ends through finishRetry.
        if (!isValidToken(token) || answerLocked || (phase != Phase.STARTING && phase != Phase.PLAYING)) return false
        phase = Phase.FINISHED
        currentToken = null
        return true
    }

    fun reset() {
        currentToken = null
        phase = Phase.ANSWERING
        question = null
        offered = false
        startTime = null
        answerLocked = false
        retryRequested = false
        retrying = false
        excludedOptions = emptySet()
    }

    fun release() {
        currentToken = null
        phase = Phase.RELEASED
    }

    // Excludes the first wrong option and, with a hint, one more wrong option picked by chooseHint.
    private fun applyHint(chooseHint: (List<Int>) -> Int): Boolean {
        // Locking makes the exclusion happen at most once per offer, so attempts counts it once.
        if (answerLocked) return false
        val currentQuestion = question ?: return false
        val excluded = mutableSetOf(currentQuestion.firstWrongIndex)
        if (currentQuestion.withHint) {
            // Example: with correctIndex 2 and firstWrongIndex 0, the hint must pick from [1, 3].
            val remainingWrong = currentQuestion.options.indices.filter { it != currentQuestion.correctIndex && it != currentQuestion.firstWrongIndex }
            val excludedIndex = chooseHint(remainingWrong)
            // A choice outside that list throws IllegalArgumentException before any state changes.
            require(excludedIndex in remainingWrong) { "Hint must exclude one remaining wrong option" }
            excluded += excludedIndex
        }
        excludedOptions = excluded.toSet()
        answerLocked = true
        attempts++
        return true
    }

    private fun isValidToken(token: Token): Boolean =
        phase != Phase.RELEASED &&
            currentToken === token &&
            token.round == round

    private fun enterRetry(): Boolean {
        // Retry is entered at most once per offer, and only after the answer is locked.
        if (!answerLocked || retrying) return false
        retrying = true
        phase = Phase.RETRYING
        return true
    }

    companion object {
        const val ANSWER_LIMIT_MILLIS = 5_000L

        // Index of the option matching the right answer; needs exactly four non-blank options.
        fun findCorrectIndex(options: List<String>, rightAnswer: String?): Int? {
            if (options.size != 4 || options.any { it.isBlank() } || rightAnswer.isNullOrBlank()) {
                return null
            }
            val matches = options.indices.filter { index -> options[index] == rightAnswer }
            // Duplicate matches give null; for example, options a, b, a, c with right answer a
            // match indices 0 and 2.
            return matches.singleOrNull()
        }
    }
}
