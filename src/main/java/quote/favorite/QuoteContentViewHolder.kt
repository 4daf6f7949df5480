/*
 * A RecyclerView holder that binds a QuoteLikeData into view_quote_content through view binding.
 * It fills in the title, the capitalised reference, the rounded background and the verse, and sets
 * the like animation to match the flag. Its toggle works like the adapter-based provider's, and in
 * addition it logs an analytics event when a quote is liked and vibrates briefly on every tap.
 */
package quote.favorite

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import app.amen.QuoteRepository
import app.quote.MoodQuoteManager
import app.binding.QuoteDetailBinding
import app.resources.LayoutIds
import app.resources.ResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.AndroidUtil
import com.selravel.base.App
import com.selravel.bean.db.model.QuoteLikeData
import com.selravel.detail.view.widget.RoundedCornersTransformation
import com.selravel.utils.AppUtil
import logging2.Logger2
import theme2.ThemeHelper
import app.resources.AttrIds

/**
 * @des 情绪经文内容的ViewHolder
 */
class QuoteContentViewHolder(viewParent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewParent.context).inflate(LayoutIds.view_quote_content, viewParent, false)
) {
    private val TAG = QuoteContentViewHolder::class.java.simpleName
    /**
     * The vibrator comes from the application context, so it does not hold a reference to an
     * activity.
     */
    private var vibrator: Vibrator = App.appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private val binding = QuoteDetailBinding.bind(itemView)
    init {
        // The mask background is tinted once per holder at creation, because the tint does not
        // depend on the bound data.
        ThemeHelper.getInstance().tintBackground(itemView.findViewById(ResourceIds.quoteMaskBgView), AttrIds.dailyMoodMask, true)
    }

    private fun canScroll(sv: ScrollView): Boolean {
        val childHeight = sv.getChildAt(0)?.height ?: return false
        return sv.height < childHeight
    }

    /**
     * The source is sent with the like analytics event and defaults to mood_scr when the caller
     * never sets it.
     */
    var source = "mood_scr"
        set(value) {
            field = value
        }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    fun bind2(data: QuoteLikeData) {
        Logger2.print(TAG, "data = $data")
        val itemView = this.itemView

        binding.quoteTitleTv.text = data.title
        binding.verseRefTv.text = "-- " + AppUtil.capitalizeFirst(data.ref)
        Glide.with(itemView.context)
            .load(MoodQuoteManager.getMoodIconAt(data.imgBgIndex))
            .transform(
                RoundedCornersTransformation(
                    itemView.context,
                    AndroidUtil.dpToPx(App.appContext, 10),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            .into(binding.quoteBgImage)
        val ari = MoodQuoteManager.toAri(data.ref)
        binding.quoteVerseTv.text = MoodQuoteManager.getRefText(data.ref, ari)
        // Recycled holders may still be animating from an earlier item, so the animation is
        // stopped before progress is set below.
        binding.quoteLikeAnimation.cancelAnimation()

        // While the verse's scroll view has content taller than itself, the parent is told not to
        // intercept touches. Returning false keeps normal touch handling.
        binding.quoteVerseTv.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
            v?.parent?.requestDisallowInterceptTouchEvent(canScroll(binding.scrollView))
            false
        })

        binding.quoteVerseTv.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
            v?.parent?.requestDisallowInterceptTouchEvent(canScroll(binding.scrollView))
            false
        })

        Logger2.print(TAG, "data ${data.quoteId} list = ${data.like}")

        // A like value of 0 means liked, which is shown by the last frame; any other value shows
        // the first frame.
        if (data.like == 0) {
            binding.quoteLikeAnimation.progress = 1f
        } else {
            binding.quoteLikeAnimation.progress = 0f
        }
        binding.quoteLikeAnimation.setOnClickListener {
            toggleLike(data, ari)
        }
    }


    private fun toggleLike(
        data: QuoteLikeData,
        ari: Int,
    ) {
        val itemView: View = itemView
        val lavLike = itemView.findViewById<LottieAnimationView>(ResourceIds.quoteLikeLav)

        //如果不是取消喜欢状态
        if (data.like == 0) {
            data.like = 1

            // 执行取消喜欢动画
            lavLike.cancelAnimation()
            lavLike.progress = 0f
            //  取消喜欢情绪经文
            QuoteRepository.deleteQuoteLike(data)
        } else {
            // The analytics event is logged only when a quote becomes liked, not when it is
            // unliked.
            AnalyzeHelper.getInstance().logQuoteLike(data.getRef(), source)
            data.like = 0
            Logger2.print(TAG, "data ${data.quoteId} list = ${data.like}")
            lavLike.playAnimation()
            QuoteRepository.saveQuoteLike(data, ari)
        }
        // Both branches end with haptic feedback.
        vibrate()
    }

    /**
     * Vibrates for 20 ms, using VibrationEffect on API 26 and later and the older duration
     * overload below that. Any exception, such as a SecurityException when vibrate permission is
     * missing, is printed rather than thrown.
     */
    private fun vibrate() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrationEffect = VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)
                vibrator.vibrate(vibrationEffect)
            } else {
                vibrator.vibrate(20L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
