/*
 * Binds QuoteLikeData items into the view_quote_content layout through a BaseQuickAdapter. convert
 * fills in the title, the capitalised reference, a rounded background icon and the verse text. It
 * also sets the like animation to match the item's like flag. toggleLike flips that flag, moves
 * the animation and deletes or saves the like through QuoteRepository.
 */
package quote.favorite

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import app.amen.QuoteRepository
import app.quote.MoodQuoteManager
import app.resources.LayoutIds
import app.resources.ResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.minovex.library.base.AndroidUtil
import com.selravel.base.App
import com.selravel.bean.db.model.QuoteLikeData
import com.selravel.detail.view.widget.RoundedCornersTransformation
import com.selravel.utils.AppUtil
import com.selravel.widget.CustomFontTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class QuoteContentProvider(data: List<QuoteLikeData>) :
    BaseQuickAdapter<QuoteLikeData, BaseViewHolder>(
        LayoutIds.view_quote_content,
        data
    ) {

    /**
     * The scroll view can scroll only when its first child is taller than the view itself; with no
     * child it reports false.
     */
    private fun canScroll(sv: ScrollView): Boolean {
        val childHeight = sv.getChildAt(0)?.height ?: return false
        return sv.height < childHeight
    }

    protected override fun convert(helper: BaseViewHolder, data: QuoteLikeData) {
        val itemView: View = helper.itemView
        val quoteTitleTv = itemView.findViewById<TextView>(ResourceIds.quoteTitleTv)
        val verseRefTv = itemView.findViewById<TextView>(ResourceIds.verseRefTv)
        val quoteBgRiv = itemView.findViewById<ImageView>(ResourceIds.quoteBgRiv)
        val quoteVerseTv = itemView.findViewById<CustomFontTextView>(ResourceIds.quoteVerseTv)
        val quoteLikeLav = itemView.findViewById<LottieAnimationView>(ResourceIds.quoteLikeLav)
        val childScroll = itemView.findViewById<ScrollView>(ResourceIds.childScroll)


        quoteTitleTv.setText(data.quoteTitle)
        verseRefTv.setText("-- " + AppUtil.capitalizeFirst(data.ref))
        Glide.with(itemView.getContext())
            .load(MoodQuoteManager.getMoodIconAt(data.imgBgIndex))
            .transform(
                RoundedCornersTransformation(
                    itemView.getContext(),
                    AndroidUtil.dpToPx(App.appContext, 10),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            .into(quoteBgRiv)
        // The converted reference is computed once and reused for the verse text and for saving a
        // like.
        val ari = MoodQuoteManager.toAri(data.ref)
        quoteVerseTv.setText(
            MoodQuoteManager.getRefText(
                data.ref,
                ari
            )
        )
        // Rows are recycled, so an animation still running from a previous item is stopped before
        // this item's progress is set.
        quoteLikeLav.cancelAnimation()

        // While the verse can scroll, the parent is asked not to intercept touches so the inner
        // scroll gets them. Returning false lets the view still handle the event.
        quoteVerseTv.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent? ->
            v?.parent?.requestDisallowInterceptTouchEvent(canScroll(childScroll))
            false
        })

        // The end frame shows a liked quote (like == 0); the first frame shows it unliked.
        quoteLikeLav.setProgress(if (data.like == 0) 1f else 0f)
        quoteLikeLav.setOnClickListener {
            toggleLike(helper, data, ari)
        }
    }


    /**
     * A like value of 0 means liked and any other value means unliked, so a tap on a liked quote
     * unlikes it and the reverse.
     */
    private fun toggleLike(
        helper: BaseViewHolder,
        data: QuoteLikeData,
        ari: Int,
    ) {
        val itemView: View = helper.itemView
        val lavLike = itemView.findViewById<LottieAnimationView>(ResourceIds.quoteLikeLav)
        //如果不是取消喜欢状态
        if (data.like == 0) {
            // The item is changed in place before the repository call, so a rebind shows the new
            // state even if the view is not refreshed.
            data.like=1

            // 执行取消喜欢动画
            lavLike.cancelAnimation()
            lavLike.progress = 0f
            //  取消喜欢情绪经文
            QuoteRepository.deleteQuoteLike(data)
        } else {
            // Playing the animation runs it toward the end frame, which is the liked look, and the
            // like is saved with the converted reference.
            data.like=0
            lavLike.playAnimation()
            QuoteRepository.saveQuoteLike(data, ari)
        }
    }
}
