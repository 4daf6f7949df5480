/*
 * Shows the free puzzle level screen: onCreate inflates the layout, loads the icons, asks
 * RewardAdManager to preload, then builds the puzzle helper with the reward overlay and loads a
 * level. The back icon and system back both go through exitIfIdle, which closes the screen only
 * while the helper reports no reward showing. The helper is created in onCreate and released in
 * onDestroy.
 */
package com.selravel.quiz.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import app.binding.QuizFreeLevelBinding
import app.remind.ThemeManager
import app.resources.AttrIds
import app.resources.DrawableIds
import com.selravel.ads.RewardAdManager
import com.selravel.base.BaseActivity
import com.selravel.quiz.view.manager.puzzle.QuizFreeTestPuzzleHelper
import theme2.ThemeHelper

class QuizFreeLevelActivity : BaseActivity() {
    private lateinit var binding: QuizFreeLevelBinding
    private lateinit var mQuizFreeHelper: QuizFreeTestPuzzleHelper
    private val tag: String = QuizFreeLevelActivity::class.java.simpleName

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, QuizFreeLevelActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun loadIcons() {
        Glide.with(this).load(DrawableIds.icon_puzzle_free_star).into(binding.puzzleFreeStar1)
        Glide.with(this).load(DrawableIds.icon_puzzle_free_star).into(binding.puzzleFreeStar2)
        Glide.with(this).load(DrawableIds.icon_back_black1).into(binding.backIv)
    }

    private fun initPuzzleHelper() {
        // The helper must exist before the back listeners below can fire, since exitIfIdle reads
        // it without an initialized check.
        mQuizFreeHelper = QuizFreeTestPuzzleHelper(binding)
        mQuizFreeHelper.setRewardHost(this, binding.quizRewardOverlay)
        mQuizFreeHelper.loadLevel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuizFreeLevelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(window)
        savedInstanceState?.clear()
        loadIcons()
        RewardAdManager.requestPreload()
        initPuzzleHelper()
        binding.backIv.setOnClickListener { onCloseClicked() }
        // The callback is enabled from the start, so system back never uses the default handling;
        // while a reward shows, pressing back does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleBackPress()
        })

        // Only dark mode tints the two star images with the multiply blend, while the progress bar
        // colors are set in every theme, passed as common line color then quiz progress color.
        if (ThemeManager.getInstance().isDarkMode()) {
            ThemeHelper
                .getInstance()
                .tintImages(
                    arrayOf(binding.puzzleFreeStar1, binding.puzzleFreeStar2),
                    AttrIds.multiplyBlend, true
                )
        }
        ThemeHelper.getInstance().setProgressColors(
            binding.puzzleFreePb,
            intArrayOf(
                ThemeHelper.getInstance()
                    .getColor(AttrIds.commonProgressLine),
                ThemeHelper.getInstance()
                    .getColor(AttrIds.quizProgress)
            )
        )
    }

    private fun onCloseClicked() {
        exitIfIdle()
    }

    private fun handleBackPress() {
        exitIfIdle()
    }

    private fun exitIfIdle() {
        if (!mQuizFreeHelper.isRewardShowing()) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mQuizFreeHelper.release()
    }

    override fun onResume() {
        super.onResume()
        // The initialized check covers the case where onCreate did not reach initPuzzleHelper.
        if (::mQuizFreeHelper.isInitialized) {
            mQuizFreeHelper.onPause()
        }
    }
}
