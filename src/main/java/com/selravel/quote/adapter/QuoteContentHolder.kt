/*
 * Holder that fills view_quote_content with one QuoteLikeData: title, capitalized reference, a
 * rounded mood image and verse text from MoodQuoteManager. The like button flips the record's like
 * flag, with 0 meaning liked, and saves or deletes it in QuoteRepository. After each toggle the
 * phone vibrates for 20 ms. The mask background is themed once at construction, and the vibrator
 * is fetched once per holder.
 */
package com.selravel.quote.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.minovex.common.analyze.AnalyzeManager
import com.minovex.library.base.DensityUtil
import com.selravel.base.App
import app.remind.ThemeManager
import com.selravel.bean.db.model.QuoteLikeData
import app.amen.QuoteRepository
import com.selravel.detail.view.widget.RoundedCornersTransformation
import app.quote.MoodQuoteManager
import com.selravel.utils.AppUtil
import com.selravel.widget.CustomFontTextView
import com.socks.library.KLog

import kjv.bible.kingjamesbible.R

import yuku.alkitab.debug.R.id

class QuoteContentHolder(viewParent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(viewParent.context)
            .inflate(R.layout.view_quote_content, viewParent, false)
    ) {
    val TAG = QuoteContentHolder::class.java.simpleName
    /**
     * Assigned in init from the application context and reused for every like tap on this holder.
     */
    var vibrator: Vibrator

    init {
        vibrator = App.instance.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The mask is themed at construction only; binding new data never touches it again.
        ThemeManager.getInstance().setViewBackground(itemView.findViewById(id.quoteMaskView), R.attr.dailyMoodMask, true)
    }

    /**
     * True only when the ScrollView's first child is taller than the ScrollView; with no child it
     * returns false.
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
     * Same toggle as the list adapter: 0 becomes 1 with a reset and a delete, and anything else
     * becomes 0 with the animation and a save. Analytics are logged only on the save branch,
     * tagged "mood_scr". The vibration runs on both branches.
     */
    private fun setLike(data: QuoteLikeData, verseIndex: Int) {
        if(data.like == 0) {
            data.like = 1
            itemView.findViewById<LottieAnimationView>(id.quoteLikeLav).cancelAnimation()
            itemView.findViewById<LottieAnimationView>(id.quoteLikeLav).progress = 0f
            QuoteRepository.deleteQuoteLike(data)
        }
        else {
            AnalyzeManager.getInstance().logQuoteLike(data.ref, "mood_scr")
            data.like = 0
            KLog.e(TAG, "data ${data.quoteId} list = ${data.like}")
            itemView.findViewById<LottieAnimationView>(id.quoteLikeLav).playAnimation()
            QuoteRepository.saveQuoteLike(data, verseIndex)
        }
        startVibrator()
    }

    /**
     * On API 26 and later it uses a one-shot 20 ms effect at amplitude -1, the platform's
     * default-amplitude value; older versions use the duration overload. Any exception is printed
     * and swallowed so that a vibration failure never interrupts the like toggle.
     */
    private fun startVibrator() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val effect = VibrationEffect.createOneShot(20, -1)
                vibrator.vibrate(effect)
            } else {
                vibrator.vibrate(20)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun setData(data: QuoteLikeData) {
        KLog.e(TAG, "data = ${data}")
        itemView.findViewById<CustomFontTextView>(id.quoteTitleTv).text = data.title
        itemView.findViewById<CustomFontTextView>(id.verseRefTv).text = "-- ${AppUtil.capitalizeFirst(data.ref)}"
        Glide.with(itemView.context).load(MoodQuoteManager.getMoodIconAt(data.imgBgIndex))
            .transform(
                RoundedCornersTransformation(
                    itemView.context,
                    DensityUtil.dp2px(App.instance, 10f),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            .into(itemView.findViewById<ImageView>(id.quoteBgIv))
        // Computed once per bind, then shared by the verse lookup and the like listener's save.
        val verseIndex = MoodQuoteManager.toAri(data.ref)
        itemView.findViewById<CustomFontTextView>(id.quoteVerseTv).text =
            MoodQuoteManager.getRefText(data.ref, verseIndex)
        // Stops an animation a previous item may have left running on this recycled view.
        itemView.findViewById<LottieAnimationView>(id.quoteLikeLav).cancelAnimation()
        // keep the parent from stealing touches while the verse text can still scroll
        itemView.findViewById<CustomFontTextView>(id.quoteVerseTv).setOnTouchListener { v, event ->
            v?.parent?.requestDisallowInterceptTouchEvent(canScroll(itemView.findViewById<ScrollView>(id.childScroll)))
            // Not consuming the event lets the text view's normal touch handling continue.
            false
        }

        KLog.e(TAG, "data ${data.quoteId} list = ${data.like}")
        // A like value of 0 shows the end frame, meaning liked; any other value shows frame 0.
        if(data.like == 0)
            itemView.findViewById<LottieAnimationView>(id.quoteLikeLav).progress = 1.0f
        else
            itemView.findViewById<LottieAnimationView>(id.quoteLikeLav).progress = 0f

        // The listener captures this bind's data object, so a tap changes the record currently
        // shown.
        itemView.findViewById<LottieAnimationView>(id.quoteLikeLav).setOnClickListener {
            setLike(data, verseIndex)
        }
    }
}
