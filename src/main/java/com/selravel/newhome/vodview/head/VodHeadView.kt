/*
 * Shows a vod image with its action bar and mood quote section. open binds the info into
 * VodActionPresenter, refreshes the quote section and loads the image with Glide into a
 * CustomTarget. The load outcome is stored in `img`, and sendImageAnalytics logs it once, only
 * while attached and allowed by DetailHostSpec, then clears it. While attached the view listens on
 * the EventBus: in immersive mode only snapshots apply, otherwise like and count events update the
 * bound info if it is the current item.
 */
package com.selravel.newhome.vodview.head

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.bean.vodmanage.VodImagePreloader
import com.selravel.bean.vodmanage.VodManager
import com.selravel.home.model.VodInfo
import com.selravel.newhome.amenflow.MoodQuoteSection
import com.selravel.utils.AppUtil
import com.selravel.utils.CrashlyticsUtil
import app.binding.VodHeadBinding
import app.detail.DetailHostSpec
import org.greenrobot.eventbus.Subscribe
import login2.EventBus
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.resources.DrawableIds
import shape.ViewStyler
import app.cytavel.VodActionPresenter
import app.cytavel.VodDetailLauncher
import app.reading.bean.ImmersiveVodInteractionChanged
import app.reading.bean.VodItemHolderM as VodCountsChangedEvent
import app.reading.bean.VodItemHolderN as VodLikeChangedEvent
import app.reading.bean.VodItemHolderO as VodSharedEvent

class VodHeadView : FrameLayout, VodDetailLauncher {
    private val tag = VodHeadView::class.java.simpleName
    val binding = VodHeadBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter = VodActionPresenter(binding)
    private val flowHelper = MoodQuoteSection(binding)
    /**
     * Pending analytics label from the last image load; null means nothing is left to report.
     */
    private var img: String? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    fun getTAG(): String {
        return tag
    }

    /**
     * Loads a vodInfo into the central image slot.
     */
    private fun loadImage(req: RequestBuilder<Drawable>, vodInfo: VodInfo) {
        req.into(object : CustomTarget<Drawable>() {
            // The placeholder shows and the fallback info view hides while loading.
            override fun onLoadStarted(placeholder: Drawable?) {
                binding.verseImg.setImageDrawable(placeholder)
                binding.dailyInfo.visibility = View.GONE
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The preloader runs after both success and failure.
                VodImagePreloader.preloadVodImages(context)
                binding.dailyInfo.visibility = View.GONE
                binding.verseImg.setImageDrawable(resource)
                img = "normal"
                sendImageAnalytics()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                CrashlyticsUtil.logInfo("vodInfo.img = ${vodInfo.image}")
                VodImagePreloader.preloadVodImages(context)
                // On failure the fallback info view receives the vod, while success keeps it
                // hidden.
                binding.dailyInfo.setVodInfo(vodInfo)
                binding.verseImg.setImageDrawable(errorDrawable)
                img = "jigsaw"
                sendImageAnalytics()
            }

            // Clearing drops the pending label so a cleared load is never reported.
            override fun onLoadCleared(placeholder: Drawable?) {
                binding.verseImg.setImageDrawable(placeholder)
                img = null
            }
        })
    }

    /**
     * Rebuilds the central image based on the current vodInfo state.
     */
    private fun loadCurrentVod() {
        val vodInfo = presenter.getVodInfo() ?: return
        // Reset so a label from an earlier load is not reported for this one.
        img = null
        binding.dailyInfo.visibility = View.GONE
        // Local images load from a resource with no placeholder or error drawable, so
        // onLoadStarted gets null; remote ones get both.
        val req = if (vodInfo.isLoadLocalImage) {
            Glide.with(this).load(vodInfo.localImageResId)
        } else {
            Glide.with(this).load(VodManager.getInstance().buildImageRequest(vodInfo.image))
                .error(vodInfo.errorImg)
                .placeholder(ViewStyler.getDrawable(context, DrawableIds.icon_loading))
        }
        loadImage(req, vodInfo)
    }

    /**
     * Sends vod picture exposure with the resolved source name.
     */
    fun sendImageAnalytics() {
        // Cleared before logging, so each load logs at most once; for example a success while
        // detached keeps "normal" pending until refreshFlow runs after the next attach.
        val source = img
        if (source != null && isAttachedToWindow && DetailHostSpec.isHomeAmenActive(this)) {
            img = null
            AnalyzeHelper.getInstance().logEvent(
                "vod_pic",
                source,
                AppUtil.getNetworkStatus(context),
            )
        }
    }

    /**
     * Applies the supplied info and opens it in the vod presenter.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun open(activity: Activity?, vodInfo: VodInfo?, from: String, isNight: Boolean) {
        if (vodInfo == null) {
            return
        }
        presenter.bind(activity, vodInfo, from)
        flowHelper.refresh()
        // Checked after bind, so the image loads only if the presenter kept an info.
        if (presenter.getVodInfo() != null) {
            loadCurrentVod()
        }
    }

    fun refreshFlow() {
        sendImageAnalytics()
        flowHelper.refresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Immersive state is cleared first, so the following check sees the reset state.
        presenter.clearImmersiveState()
        if (!presenter.isImmersive()) {
            presenter.notifyLikeChanged(false)
        }
        if (!EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().register(this)
        }
        // Posted so the flow refresh and pending image log run on a later main-loop pass.
        post { refreshFlow() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detach also cancels the presenter's load.
        presenter.cancelLoad()
        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this)
        }
    }

    /**
     * No thread mode is given, so the annotation's default POSTING applies, unlike the bottom
     * view's MAIN.
     */
    @Subscribe
    fun onEvent(event: Any) {
        // In immersive mode every event but a snapshot is dropped.
        if (presenter.isImmersive()) {
            if (event is ImmersiveVodInteractionChanged) {
                presenter.applySnapshot(event.snapshot)
            }
            return
        }

        // Each event type applies only to the current item and returns after handling; a share
        // adds one locally, for example 4 becomes 5, while a counts event copies both numbers.
        val vodInfo = presenter.getVodInfo() ?: return
        if (event is VodLikeChangedEvent && vodInfo.isCurrent(event.item)) {
            vodInfo.iLiked = event.item.iLiked
            presenter.notifyLikeChanged(true)
            return
        }
        if (event is VodSharedEvent && vodInfo.isCurrent(event.item)) {
            vodInfo.shareCount++
            presenter.refreshCounts()
            return
        }
        if (event is VodCountsChangedEvent && vodInfo.isCurrent(event.item)) {
            vodInfo.likeCount = event.item.likeCount
            vodInfo.shareCount = event.item.shareCount
            presenter.refreshCounts()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Each focus change refreshes the quote section.
        flowHelper.refresh()
    }
}
