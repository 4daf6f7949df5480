/*
 * Adapter that binds QuoteLikeData records into view_quote_content. Each card gets the quote
 * title, a capitalized reference, a mood image with 10dp rounded corners loaded by Glide, and
 * verse text looked up through MoodQuoteManager. A Lottie like button flips the record's like flag
 * and saves or deletes it in QuoteRepository. A like value of 0 is the liked state: it shows the
 * full animation and is the value set before saving.
 */
package com.selravel.quote.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.minovex.library.base.DensityUtil
import com.selravel.base.App
import com.selravel.bean.db.model.QuoteLikeData
import app.amen.QuoteRepository
import com.selravel.detail.view.widget.RoundedCornersTransformation
import app.quote.MoodQuoteManager
import com.selravel.utils.AppUtil
import com.selravel.widget.CustomFontTextView

import kjv.bible.kingjamesbible.R

import yuku.alkitab.debug.R.id

class MeMoodAdapter(data: List<QuoteLikeData>) : BaseQuickAdapter<QuoteLikeData, BaseViewHolder>(
    R.layout.view_quote_content,
    data
) {
    /**
     * Returns true only when the ScrollView's first child is taller than the ScrollView itself.
     * For example, a view 300 tall holding a child 450 tall returns true. With no child it returns
     * false.
     */
    private fun canScroll(view: ScrollView): Boolean {
        val child: View? = view.getChildAt(0)
        if (child != null) {
            val childHeight: Int = child.height
            return view.height < childHeight
        }
        return false
    }

    /**
     * When like is 0, it becomes 1, the animation resets to frame 0 and the record is deleted. Any
     * other value becomes 0, the animation plays and the record is saved with verseIndex. The flag
     * is changed on the list's own object, so a later rebind shows the new state.
     */
    private fun setLike(helper: BaseViewHolder, data: QuoteLikeData, verseIndex: Int) {
        val view = helper.itemView
        if(data.like == 0) {
            data.like = 1
            view.findViewById<LottieAnimationView>(id.quoteLikeLav).cancelAnimation()
            view.findViewById<LottieAnimationView>(id.quoteLikeLav).progress = 0f
            QuoteRepository.deleteQuoteLike(data)
        }
        else {
            data.like = 0
            view.findViewById<LottieAnimationView>(id.quoteLikeLav).playAnimation()
            QuoteRepository.saveQuoteLike(data, verseIndex)
        }
    }

    override fun convert(helper: BaseViewHolder, data: QuoteLikeData) {
        val view = helper.itemView
        view.findViewById<CustomFontTextView>(id.quoteTitleTv).text = data.quoteTitle
        view.findViewById<CustomFontTextView>(id.verseRefTv).text = "-- ${AppUtil.capitalizeFirst(data.ref)}"
        Glide.with(view.context).load(MoodQuoteManager.getMoodIconAt(data.imgBgIndex))
            .transform(
                RoundedCornersTransformation(
                    view.context,
                    DensityUtil.dp2px(App.instance, 10f),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            .into(view.findViewById<ImageView>(id.quoteBgIv))
        // Computed once per bind, then used both to look up the verse text and, through the click
        // listener, to save the like.
        val verseIndex = MoodQuoteManager.toAri(data.ref)
        view.findViewById<CustomFontTextView>(id.quoteVerseTv).text =
            MoodQuoteManager.getRefText(data.ref, verseIndex)
        // Stops any animation left running on this recycled view by a previous item before the
        // like frame is set below.
        view.findViewById<LottieAnimationView>(id.quoteLikeLav).cancelAnimation()

        // keep the parent from stealing touches while the verse text can still scroll
        view.findViewById<CustomFontTextView>(id.quoteVerseTv).setOnTouchListener { v, event ->
            v?.parent?.requestDisallowInterceptTouchEvent(canScroll(view.findViewById<ScrollView>(id.childScroll)))
            // Returning false leaves the touch unconsumed, so normal handling of the text view
            // still runs.
            false
        }

        // A like value of 0 shows the end frame, meaning liked; any other value shows frame 0.
        view.findViewById<LottieAnimationView>(id.quoteLikeLav).progress = if (data.like == 0) 1.0f else 0f

        view.findViewById<LottieAnimationView>(id.quoteLikeLav).setOnClickListener {
            setLike(helper, data, verseIndex)
        }

    }

}
