/*
 * Shows a two-page ViewPager with a sliding tab strip: page 0 is the daily puzzle record and page
 * 1 is the weekly challenge trophy view. Each time the page changes, one of two nav-bar styles is
 * applied, and each style restyles the shared back icon, the tab colors, the action bar
 * background, the divider and both title views. The font observer stores the medium sans-serif
 * face and reapplies the style of the current page, so the selected title picks it up. Both style
 * methods read title views 0 and 1, so they must only run after the tab strip is bound to the
 * pager.
 */
package com.selravel.quiz.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import app.adapter.TabAdapter
import app.binding.QuizPuzzleRecordBinding
import app.ext.setVisible
import app.image.TintedImageTarget
import com.selravel.listener.SimplePageChangeListener
import app.remind.ThemeManager
import app.resources.AttrIds
import app.resources.ColorResources
import app.resources.DimenRes2
import app.resources.DrawableIds
import app.resources.StringResources
import com.bumptech.glide.Glide
import com.selravel.base.BaseActivity
import com.selravel.quiz.view.fragment.DailyChallengeDateWeekFragment
import com.selravel.quiz.view.fragment.QuizDailyPuzzleRecordFragment
import com.selravel.utils.ColorUtils2
import com.selravel.yuku.alkitab.base.util.FontManager
import theme2.ThemeHelper

class QuizPuzzleRecordActivity : BaseActivity() {
    companion object {
        /**
         * Starts the activity with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, QuizPuzzleRecordActivity::class.java))
        }
    }

    private lateinit var binding: QuizPuzzleRecordBinding
    /**
     * Only the selected tab title uses this face; the unselected title is reset to the default
     * face with null.
     */
    private var typeface: Typeface? = null
    private val className = QuizPuzzleRecordActivity::class.java.simpleName
    private val colorHelper = ThemeHelper.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuizPuzzleRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setupEdgeToEdge(window)
        // The order in which fragments are added fixes the page indices that the style logic
        // relies on: 0 for puzzles (black style) and 1 for trophies (white style).
        val tabAdapter = TabAdapter(supportFragmentManager)
        tabAdapter.addFragment(QuizDailyPuzzleRecordFragment(), getString(StringResources.jigsaw_collect_title))
        tabAdapter.addFragment(DailyChallengeDateWeekFragment(), getString(StringResources.trophy_collect_title))
        binding.viewPager.adapter = tabAdapter
        binding.viewPager.addOnPageChangeListener(object : SimplePageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Any position other than 0 falls through to the white style.
                if (position == 0) {
                    applyBlackNavStyle()
                } else {
                    applyWhiteNavStyle()
                }
            }
        })
        // Binding here creates the title views that the later getTitleView(0) and getTitleView(1)
        // calls need.
        binding.slidingTab.setViewPager(binding.viewPager)
        binding.ivBack.setOnClickListener { 
            finish() 
        }
        // The back icon is loaded through a target that tints it with the theme's imageColor666.
        Glide.with(this).load(DrawableIds.icon_back_black1).into(TintedImageTarget(binding.ivBack,colorHelper.getColor(AttrIds.imageColor666)))
        // typeface starts null, so titles use the default face until fonts arrive. This observer
        // then re-reads it and reapplies the current page's style.
        FontManager.getInstance().fontsLiveData.observe(this) {
            typeface = FontManager.getInstance().getSansSerifMediumTypeface()
            if (binding.viewPager.currentItem == 0) {
                applyBlackNavStyle()
            } else {
                applyWhiteNavStyle()
            }
        }
        // The pager starts on item 0, so the initial style is the black one; this call has to come
        // after setViewPager.
        applyBlackNavStyle()
        // The indicator color is picked once, from dark mode at creation time, and neither style
        // method changes it.
        binding.slidingTab.setIndicatorColor(if (ThemeManager.getInstance().isDarkMode()) 
            colorHelper.getColor(AttrIds.commonNavbarIndicatorWhite)
            else colorHelper.getColor(AttrIds.commonNavbarIndicatorGreen))
    }

    /**
     * Treats tab 1 as selected: it gets 22px text and the medium face, tab 0 gets 18px text with
     * the default face, the back icon is filtered white and the divider is hidden.
     */
    private fun applyWhiteNavStyle() {
        // 白色导航栏样式
        binding.ivBack.setColorFilter(ColorUtils2.getColor(ColorResources.common_white))

        val themeHelper = ThemeHelper.getInstance()
        binding.slidingTab.setTextSelectColor(themeHelper.getColor(AttrIds.quizAwardWhiteNavBarTitleSelect))
        binding.slidingTab.setTextUnselectColor(themeHelper.getColor(AttrIds.quizAwardWhiteNavBarTitleUnselect))
        
        // A transparent background replaces the white navbar background that the black style sets.
        binding.actionBarArea.setBackgroundColor(Color.TRANSPARENT)
        binding.slidingTab.getTitleView(0).apply {
            // 未选中状态样式
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@QuizPuzzleRecordActivity.resources.getDimension(DimenRes2.qb_px_18))
            setTypeface(null)
        }
        binding.slidingTab.getTitleView(1).apply {
            // 选中状态样式
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@QuizPuzzleRecordActivity.resources.getDimension(DimenRes2.qb_px_22))
            setTypeface(this@QuizPuzzleRecordActivity.typeface)
        }
        binding.dividerLineView.setVisible(false)
    }

    /**
     * Mirrors the white style with tab 0 as selected, and restores the white navbar background and
     * the divider.
     */
    private fun applyBlackNavStyle() {
        // 黑色导航栏样式
        binding.ivBack.setColorFilter(null)

        binding.slidingTab.setTextSelectColor(colorHelper.getColor(AttrIds.quizAwardBlackNavBarTitleSelect))
        binding.slidingTab.setTextUnselectColor(colorHelper.getColor(AttrIds.quizAwardBlackNavBarTitleUnselect))
        
        binding.actionBarArea.setBackgroundColor(colorHelper.getColor(AttrIds.commonNavbarBackgroundWhite))
        binding.slidingTab.getTitleView(0).apply {
            // 选中状态样式
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@QuizPuzzleRecordActivity.resources.getDimension(DimenRes2.qb_px_22))
            setTypeface(this@QuizPuzzleRecordActivity.typeface)
        }
        binding.slidingTab.getTitleView(1).apply {
            // 未选中状态样式
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@QuizPuzzleRecordActivity.resources.getDimension(DimenRes2.qb_px_18))
            setTypeface(null)
        }
        binding.dividerLineView.setVisible(true)
    }
}
