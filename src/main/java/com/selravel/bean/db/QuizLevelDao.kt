package com.selravel.bean.db

import com.selravel.quiz.view.manager.puzzle.PuzzleManager

object QuizLevelDao {
    /** A free-level day: that day's challenge is already done (thought that day, or week finished). */
    fun isFreeLevel(date: String): Boolean = PuzzleManager.getPuzzleStatus(date) >= 3
}
