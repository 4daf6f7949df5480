/*
 * Runs the free quiz screen. onCreate inflates the binding and requests the previous and next
 * icons through Glide. It then gives the title, answer area, arrow icons and comboLav to
 * QuizFreePuzzleHelper and starts it. The back icon finishes the activity, and onDestroy stops the
 * helper's combo animation.
 */
package com.selravel.quiz.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.selravel.base.BaseActivity
import com.selravel.quiz.view.manager.puzzle.QuizFreePuzzleHelper
import kjv.bible.kingjamesbible.R
import kjv.bible.kingjamesbible.databinding.ActivityQuizFreeBinding

class QuizFreeActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QuizFreeActivity::class.java))
        }
    }

    private lateinit var binding: ActivityQuizFreeBinding
    /**
     * Set in onCreate; onDestroy reads it and would throw if it were never assigned.
     */
    private lateinit var mQuizFreeHelper: QuizFreePuzzleHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizFreeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)

        // The icon loads are requested before the helper receives quizPreIv and quizNextIv.
        bindIcons()
        initPuzzleHelper()

        binding.backIv.setOnClickListener { finish() }
    }

    private fun bindIcons() {
        Glide.with(this).load(R.drawable.icon_quiz_free_pre).into(binding.quizPreIv)
        Glide.with(this).load(R.drawable.icon_quiz_free_next).into(binding.quizNextIv)
    }

    private fun initPuzzleHelper() {
        mQuizFreeHelper = QuizFreePuzzleHelper(
            binding.quizTitleContent,
            binding.quizAnswerMain,
            binding.quizPreIv,
            binding.quizNextIv,
            binding.comboLav
        )
        mQuizFreeHelper.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the combo animation on comboLav, which the helper was given.
        mQuizFreeHelper.stopComboAnimation()
    }
}
