/*
 * A compound view placed on result screens that invites the user to answer the quiz's true/false
 * question. It loads the quiz title each time it is attached and cancels that load on detach.
 * Either button logs the host screen, posts a judge event and a leave event, opens
 * `QuizAttractActivity` with the chosen answer, and finishes the host. The view must be inflated
 * with an `Activity` context.
 */
package com.selravel.quiz.view.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import eventbus.core.EventBusHelper
import core.app.event.ResultQuizJudgeEvent
import core.app.event.ResultQuizLeaveEvent
import core.app.quiz.data.manager.BibleQuizAttractManager
import com.selravel.drawable.DrawableUtils
import core.track.event.analytics.AnalyticsManager

import theme2.ThemeHelper
import com.selravel.home.activity.ReadBookResultActivity
import com.selravel.quiz.view.activity.QuizAttractActivity
import com.selravel.result.activity.ResultUIActivity
import com.selravel.utils.ScreenLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kjv.bible.kingjamesbible.R
import kjv.bible.kingjamesbible.databinding.LayoutResultQuizJudgeViewBinding

class ResultQuizJudgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val binding: LayoutResultQuizJudgeViewBinding
    /**
     * Assigned in `onAttachedToWindow`, which the framework calls before `onDetachedFromWindow`
     * disposes it.
     */
    private lateinit var subscription: Disposable
    private val themeHelper = ThemeHelper.getInstance()

    /**
     * Load errors are only printed, so the title keeps whatever the layout shows.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    init {
        binding = LayoutResultQuizJudgeViewBinding.inflate(LayoutInflater.from(context), this)
        themeHelper.setBackgroundColor(binding.resultQuizTrueBtn, themeHelper.getColor(R.attr.quizAnswerRightBg))
        themeHelper.setBackgroundColor(binding.resultQuizFalseBtn, themeHelper.getColor(R.attr.quizAnswerWrongBg))
        themeHelper.setBackgroundColor(binding.resultQuizTagTv, themeHelper.getColor(R.attr.commonBrownTagBg))
        binding.resultQuizTrueBtn.setOnClickListener {
            finishWithResult(true)
        }
        binding.resultQuizFalseBtn.setOnClickListener {
            finishWithResult(false)
        }
        background =
            DrawableUtils.getTintedDrawable(context, R.drawable.bg_radius_f4f4f4_full_4, themeHelper.getColor(R.attr.commonChildBackgroundGray))
    }

    private fun finishWithResult(selectAnswer: Boolean) {
        // Kotlin's `as` throws `ClassCastException` if the context is not an `Activity`, such as a
        // wrapped context.
        val activity = context as Activity
        // Only these two hosts send a click and screen name. Other hosts skip logging but still
        // post the events and navigate.
        if (activity is ReadBookResultActivity) {
            AnalyticsManager.getInstance().sendQuizClick("bible_result_scr")
            ScreenLogger.logScreen("bible_result_scr")
        } else if (activity is ResultUIActivity) {
            AnalyticsManager.getInstance().sendQuizClick("amen_result_scr")
            ScreenLogger.logScreen("amen_result_scr")
        }
        EventBusHelper.post(ResultQuizJudgeEvent())
        EventBusHelper.post(ResultQuizLeaveEvent())
        // Passing the answer lets `QuizAttractActivity` replay it when the result-quiz test is
        // active.
        QuizAttractActivity.start(context, selectAnswer)
        activity.finish()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The empty id requests the default quiz. A new subscription is made on every attach.
        subscription = BibleQuizAttractManager.getQuiz(context, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.resultQuizTitleTv.text = it.quizTitle
            }, ErrorConsumer)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription.dispose()
    }
}
