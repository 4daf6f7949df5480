/*
 * Draws a single day cell of the weekly strip: a status icon over a themed background, plus the
 * date text. The constructor inflates the layout, loads the four state icons from theme attributes
 * once, and applies padding and tints. After that, setData only swaps the prebuilt drawables, the
 * text color and the enabled flag on each bind.
 */
package com.selravel.quiz.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.binding.DailyChallengeDateWeekBinding
import app.remind.ThemeManager
import app.resources.AttrIds
import app.resources.DimenRes2
import theme2.ThemeHelper
import app.calendar.DateViewBean

class DailyChallengeDateWeekViewItem @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    val binding: DailyChallengeDateWeekBinding
    val TAG: String = DailyChallengeDateWeekViewItem::class.java.simpleName
    private val _themeManager: ThemeHelper

    private val noClickIcon: Drawable?
    private val selectIcon: Drawable?
    private val finishIcon: Drawable?
    private val clickNormalIcon: Drawable?


    init {
        binding = DailyChallengeDateWeekBinding.inflate(LayoutInflater.from(context),this)
        _themeManager = ThemeHelper.getInstance()
        noClickIcon = _themeManager.getDrawable2(getContext(), AttrIds.quizAwardWeekNoClick)
        selectIcon = _themeManager.getDrawable2(getContext(), AttrIds.quizAwardWeekSelect)
        finishIcon = _themeManager.getDrawable2(getContext(),AttrIds.quizAwardWeekFinish)
        clickNormalIcon = _themeManager.getDrawable2( getContext(),AttrIds.quizAwardWeekClickNormal)
        // Dimensions are cut down to whole pixels. Left and right use qb_px_4, the top uses
        // qb_px_16 and the bottom gets no padding.
        val padding = resources.getDimension(DimenRes2.qb_px_4).toInt()
        setPadding(padding,resources.getDimension(DimenRes2.qb_px_16).toInt(),padding,0)
        // The status icon gets the multiply blend tint only when blending is enabled in
        // ThemeManager.
        if(ThemeManager.getInstance().isBlendEnabled()) {
            _themeManager.tintImage(binding.quizStatusIv,AttrIds.multiplyBlend, true)
        }
        _themeManager.tintBackground(binding.weekBgView,AttrIds.quizAwardWeekBg,true)
    }

    // state 2: future, 3: selected, 4: finished, otherwise clickable
    fun setData(dateViewBean: DateViewBean) {
        when (dateViewBean.state) {
            // Future days are disabled and drawn with the no-click icon and the disable text
            // color.
            2 -> {
                isEnabled = false
                binding.quizStatusIv.setImageDrawable(noClickIcon)
                binding.quizDateTv.setTextColor( ThemeHelper.getInstance().getColor(AttrIds.quizAwardWeekDisable))
            }

            // The selected day is disabled as well, so it cannot be picked again while it stays
            // selected.
            3 -> {
                isEnabled = false
                binding.quizStatusIv.setImageDrawable(selectIcon)
                binding.quizDateTv.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.quizAwardWeekNormal))
            }

            // Finished and open days both stay enabled with normal text and differ only in their
            // icon.
            4 -> {
                isEnabled = true
                binding.quizStatusIv. setImageDrawable(finishIcon)
                binding.quizDateTv.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.quizAwardWeekNormal))
            }

            else -> {
                isEnabled = true
                binding.quizStatusIv. setImageDrawable(clickNormalIcon)
                binding.quizDateTv.setTextColor(ThemeHelper.getInstance().getColor(AttrIds.quizAwardWeekNormal))
            }
        }
    }

}
