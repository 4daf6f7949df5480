package com.selravel.quiz.view.manager.puzzle

import com.minovex.common.analyze.AnalyzeHelper

/**
 * Reports how a daily challenge round ended as the dc_record event's dc_state.
 */
object QuizPuzzleRecorder {

    fun recordChallengeSuccess() {
        AnalyzeHelper.getInstance().logDcRecord("success")
    }

    fun recordChallengeExit() {
        AnalyzeHelper.getInstance().logDcRecord("exit")
    }
}
