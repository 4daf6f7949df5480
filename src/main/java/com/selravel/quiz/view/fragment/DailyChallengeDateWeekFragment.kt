/*
 * Shows one week of daily challenge progress at a time: a week view, a date-range label and an
 * award image for the month in which the week starts. The state is selectDate; the previous/next
 * buttons move it by one week and call refreshContent, which rebuilds the label, button visibility
 * and award image from it. Navigation runs from the week of the first quiz date up to the week of
 * the date when earliestDate was first read, and the buttons are hidden at those ends. A pulsing
 * scale animation and a ring light on the trophy image start with the view and are cancelled and
 * released in onDestroyView.
 */
package com.selravel.quiz.view.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DailyChallengeDateWeekBinding2 as DailyChallengeDateWeekBinding
import app.config.LanguageUtils
import app.remind.RemindConfigManager
import app.remind.ThemeManager
import app.resources.AttrIds
import app.ring.ItemRing
import com.selravel.base.BaseFragment
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.DateUtils
import quiz3.DailyChallengeManager
import theme2.ThemeHelper

class DailyChallengeDateWeekFragment : BaseFragment(), View.OnClickListener {
    private val logTag = DailyChallengeDateWeekFragment::class.java.simpleName
    /**
     * Dates are digit strings whose month sits at chars 4–5 and day at chars 6–7, and they are
     * compared as strings, so the fixed width is what keeps the comparisons chronological.
     */
    private var selectDate = DateUtils.getToday()
    /**
     * Holds the 1–12 month of the first day of the shown week; updateDateLabel sets it and
     * refreshContent uses month - 1 as the award icon index.
     */
    private var month = 0
    
    // Lazy 初始化 quizChallengeStartDate
    private val quizChallengeStartDate: String by lazy {
        // If no first quiz date is stored, the fallback is selectDate, which makes the lower bound
        // the current week.
        DateUtils.getWeekDates(RemindConfigManager.config.getFirstToQuizDate().ifEmpty { selectDate })[0]
    }
    
    // Lazy 初始化 earliestDate
    private val earliestDate: String by lazy {
        // Being lazy, this is evaluated at the first refreshContent, before any click, so it holds
        // the first day of today's week and stays fixed after that.
        DateUtils.getWeekDates(selectDate)[0]
    }
    lateinit var binding: DailyChallengeDateWeekBinding
    private var firstWeekDate = ""
    private var lastWeekDate = ""
    
    // 添加动画相关变量
    private var scaleAnimatorSet = AnimatorSet()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DailyChallengeDateWeekBinding.inflate(inflater,container,false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.preMonthButton.setOnClickListener(this)
        binding.nextMonthButton.setOnClickListener(this)
        // Runs before the animation so the label and buttons are correct on first display.
        refreshContent()
        startTrophyAnimation()
    }

    private fun startTrophyAnimation() {
        // 创建缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.animatedImage, View.SCALE_X, 1f, 0.6f, 1f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
        }
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.animatedImage, View.SCALE_Y, 1f, 0.6f, 1f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
        }
        
        // 同时播放两个动画
        scaleAnimatorSet = AnimatorSet()
        scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        scaleAnimatorSet.start()

        // 添加流动光晕效果
        binding.animatedImage.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.animatedImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = binding.animatedImage.width
                val height = binding.animatedImage.height
                if (width != 0 && height != 0) {
                    val colorHelper = ThemeHelper.getInstance()
                    val colors = intArrayOf(
                        colorHelper.getColor(AttrIds.rotatingLightQuizTrophy0),
                        colorHelper.getColor(AttrIds.rotatingLightQuizTrophy1),
                        colorHelper.getColor(AttrIds.rotatingLightQuizTrophy2),
                    )
                    // The ring is centred on the view, with a radius of half its width.
                    val radius = width / 2
                    val itemLight = ItemRing(width / 2, height / 2, radius, colors, 12, 12000, 20f)
                    binding.animatedImage.addRing(itemLight)
                } else {
                    // A zero size is reported instead of adding a ring, and the image then shows
                    // no ring.
                    CrashlyticsUtil.logException(IllegalArgumentException("light size is 0"))
                }
            }
        })
    }
    
    private fun updateButtonVisibility() {
        // Previous is hidden once the shown week is the first-quiz week, so no week before it can
        // be reached.
        if (selectDate >= quizChallengeStartDate && DateUtils.isSameWeek(selectDate, quizChallengeStartDate)) {
            binding.preMonthButton.visibility = View.GONE
        } else {
            binding.preMonthButton.visibility = View.VISIBLE
        }
        // Next is hidden once the shown week is the week held in earliestDate, so later weeks
        // cannot be reached.
        if (earliestDate <= selectDate && DateUtils.isSameWeek(selectDate, earliestDate) ) {
            binding.nextMonthButton.visibility = View.GONE
        } else {
            binding.nextMonthButton.visibility = View.VISIBLE
        }
    }
    private fun refreshContent() {
        binding.dailyWeekView.setDate(selectDate)
        // This runs before the award lookup because it sets month, which the lookup reads.
        updateDateLabel()
        updateButtonVisibility()
        // The first icon of the pair is used when the week has enough quizzes, the second
        // otherwise; for a week starting in March, month is 3 and the index is 2.
        if (DailyChallengeManager.hasEnoughQuizzes(selectDate)) {
            binding.awardImage.setImageResource(DailyChallengeManager.getAwardIcons(month - 1).first)
        } else {
            binding.awardImage.setImageResource(DailyChallengeManager.getAwardIcons(month - 1).second)
        }

        val colorHelper = ThemeHelper.getInstance()
        // The award image is tinted only in dark mode, while the background is tinted every time.
        if(ThemeManager.getInstance().isDarkMode()){
            colorHelper.tintImage(binding.awardImage, AttrIds.multiplyBlend, true)
        }
        colorHelper.tintBackground(binding.quizAwardBackground, AttrIds.commonBackgroundWhite, true)
    }
    @SuppressLint("SetTextI18n")
    private fun updateDateLabel() {
        val weekDates = DateUtils.getWeekDates(selectDate)
        // 处理每周起始的日期
        firstWeekDate = weekDates[0]
        // For example, "20240226" gives "02" and month = 2.
        val firstMonthStr = firstWeekDate.substring(4, 6)
        month = firstMonthStr.toInt()
        // This local string shadows the field, which was already set on the line above.
        val month = DateUtils.formatMonthAbbr(firstWeekDate)
        val firstMonthWeek = month.substring(0, 1).uppercase(LanguageUtils.getAppLocale()) +
                month.substring(1)
        val firstDay = firstWeekDate.substring(6, 8).toInt()
        // 处理每周结束的日期
        lastWeekDate = weekDates.last()
        val lastMonth = DateUtils.formatMonthAbbr(lastWeekDate)
        val lastMonthWeek = lastMonth.substring(0, 1).uppercase(LanguageUtils.getAppLocale()) +
                lastMonth.substring(1)
        val lastDay = lastWeekDate.substring(6, 8).toInt()
        // For a week from 20240226 to 20240303, this produces something like "Feb 26-Mar 3", with
        // the first letter uppercased in the app locale.
        binding.dateWeekText.text = "${firstMonthWeek} ${firstDay}-${lastMonthWeek} ${lastDay}"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理动画
        scaleAnimatorSet.cancel()
        binding.animatedImage.release()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Each click moves selectDate by exactly one week and refreshes; the hidden buttons keep
        // it within the two bounds.
        if (id == binding.preMonthButton.id) {
            selectDate = DateUtils.getDatePreviousWeek(selectDate)
            refreshContent()
        } else if (id == binding.nextMonthButton.id) {
            selectDate = DateUtils.getDateNextWeek(selectDate)
            refreshContent()
        }
    }
}
