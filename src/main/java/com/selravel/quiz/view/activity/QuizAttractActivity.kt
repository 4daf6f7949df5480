/*
 * Shows one true/false quiz question and, after the user answers, records the result, sends
 * analytics and opens the next quiz screen. It is launched either from a result screen with the
 * answer the user already picked, or from a push with a quiz id. Test gates may close it early
 * when neither input is present. After loading, the quiz fills both views, and `freeLevel` is set
 * to choose the follow-up screen. `onDestroy` cancels the load and any pending handler callbacks.
 */
package com.selravel.quiz.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import core.track.event.analytics.AnalyticsManager

import core.app.quiz.data.manager.BibleQuizAttractManager
import core.app.quiz.data.manager.QuizRecordManager

import com.minovex.library.base.MainHandler
import com.selravel.base.BaseActivity
import com.selravel.base.TestManager
import com.selravel.base.listener.OnBackListener
import com.selravel.bean.db.QuizLevelDao
import com.selravel.utils.DateUtils
import com.selravel.utils.ScreenLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kjv.bible.kingjamesbible.R
import kjv.bible.kingjamesbible.databinding.ActivityQuizAttractBinding

class QuizAttractActivity : BaseActivity() {
    /**
     * Set while the quiz loads, from whether today's date counts as a free level.
     * `openNextRunnable` reads it to pick the free-level screen or the puzzle-challenge screen.
     */
    private var freeLevel = false

    private lateinit var subscription: Disposable
    private lateinit var binding: ActivityQuizAttractBinding
    /**
     * Holds the push id when a test gate reads it, otherwise empty. It is replaced by the loaded
     * quiz's `quizId` and sent with each answer event.
     */
    private var quizId = ""
    /**
     * Posted 2000 ms after an answer. The zero transitions make the swap to the next screen show
     * no animation. `finish` keeps this screen out of the back stack.
     */
    val openNextRunnable = Runnable {
        if (freeLevel) {
            QuizFreeLevelActivity.start(this)
        } else {
            QuizPuzzleChallengeActivity.start(this)
        }
        overridePendingTransition(0, 0)
        finish()
    }

    companion object {
        fun start(context: Context, userSelectAnswer: Boolean?) {
            val intent = Intent(context, QuizAttractActivity::class.java)
            // A null answer leaves the extra absent, so `hasExtra` is false. The answer replay is
            // then skipped, and under the result test a missing push id closes the screen.
            if (userSelectAnswer != null) {
                intent.putExtra("user_select_answer", userSelectAnswer)
            }
            context.startActivity(intent)
        }

        fun startFromPush(context: Context, quizId: String) {
            context.startActivity(
                Intent(context, QuizAttractActivity::class.java).also {
                    it.putExtra("push_quiz_id", quizId)
                }
            )
        }
    }

    private val showAnswerRunnable = Runnable {
        val selectAnswer = intent.getBooleanExtra("user_select_answer", false)
        binding.quizAnswerView.showUserAnswer(selectAnswer)
    }

    /**
     * Runs only after the quiz is bound, so the answer view already knows the right answer when
     * the user's choice is replayed 300 ms later.
     */
    fun postShowAnswer() {
        if (TestManager.getInstance().isResultQuizTest() && intent.hasExtra("user_select_answer")) {
            MainHandler.postDelayed(showAnswerRunnable, 300)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizAttractBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)

        binding.titleBar.setBackListener(object : OnBackListener {
            override fun onBack() {
                finish()
            }

        })

        // Under the push test, a missing or empty id leaves nothing to show.
        if (TestManager.getInstance().isPushQuizTest()) {
            quizId = intent.getStringExtra("push_quiz_id") ?: ""
            if (TextUtils.isEmpty(quizId)) {
                finish()
                return
            }
        }
        // The result test needs either a push id or a preselected answer. For example,
        // `start(context, true)` with no push id still continues.
        if (TestManager.getInstance().isResultQuizTest()) {
            quizId = intent.getStringExtra("push_quiz_id") ?: ""
            if (TextUtils.isEmpty(quizId) && !intent.hasExtra("user_select_answer")) {
                finish()
                return
            }
        }
        ScreenLogger.logScreen("quiz_scr")

        // A right answer calls `recordRight(1, null)`, and a wrong one calls `recordWrong`. Both
        // send the current `quizId` and schedule the next screen 2000 ms later.
        binding.quizAnswerView.answerListener = { isRight ->
            if (isRight) {
                QuizRecordManager.recordRight(1, null)
                AnalyticsManager.getInstance().sendQuizAnswer("right", 3, quizId)
            } else {
                QuizRecordManager.recordWrong()
                AnalyticsManager.getInstance().sendQuizAnswer("wrong", 3, quizId)
            }
            MainHandler.postDelayed(openNextRunnable, 2000)
        }
        // `quizId` is still empty here whenever no test gate read the push id.
        subscription = BibleQuizAttractManager.getQuiz(this, quizId)
            .map {
                // Runs in `map`, before `observeOn`, so the flag is set before the main-thread
                // subscriber binds the views.
                freeLevel = QuizLevelDao.isFreeLevel(DateUtils.getToday())
                BibleQuizAttractManager.onQuizLoaded()
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A quiz with an empty id counts as no quiz, and the screen closes.
                if (TextUtils.isEmpty(it.id)) {
                    finish()
                } else {
                    binding.quizMainInfoView.showQuiz(it, getString(R.string.quiz_question))
                    // The comparison is exact and case-sensitive. Any other value, such as "true",
                    // makes False the correct answer.
                    binding.quizAnswerView.setAnswer(it.rightAnswer == "True")
                    quizId = it.quizId
                    postShowAnswer()
                }
            }, {
                // A failed load closes the screen.
                it.printStackTrace()
                finish()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate may finish before the quiz request is started
        if (::subscription.isInitialized) {
            subscription.dispose()
        }
        // Removing the pending runnables stops them from launching the next screen or touching
        // views after destroy.
        MainHandler.removeCallbacks(openNextRunnable)
        MainHandler.removeCallbacks(showAnswerRunnable)
    }
}
