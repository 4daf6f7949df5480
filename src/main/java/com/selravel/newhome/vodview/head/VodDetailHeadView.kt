/*
 * Shows the header image of a video-on-demand detail screen and either hides or fills the daily
 * info panel, depending on how that image loads. bindVodInfo hands the data to a VodHeadPresenter.
 * loadHeadImage then loads a bundled drawable named by the info when the feature switch allows it
 * and the date falls in the seven-day window; otherwise it loads the remote image URL through
 * Glide. Each outcome is tracked under "vod_pic" as "normal" or "jigsaw". While attached, the view
 * listens on the event bus so a RefreshEvent re-runs the presenter's refresh, and detaching
 * cancels the presenter's subscription.
 */
package com.selravel.newhome.vodview.head

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selravel.base.App
import com.selravel.bean.helper.ImageUrlHelper
import com.selravel.home.model.VodInfo
import com.selravel.utils.AnalyticsParams
import com.selravel.utils.DateUtils
import com.selravel.utils.ErrorLogger
import core.common.config.vod.VodImageConfig
import com.selravel.event.EventBusManager
import login2.RefreshEvent
import core.common.feature.FeatureSwitch
import core.stats.base.analytics.AnalyticsManager
import java.text.ParseException
import kjv.bible.kingjamesbible.R
import kotlinx.android.synthetic.main.view_vod_head.view.*
import org.greenrobot.eventbus.Subscribe

class VodDetailHeadView : FrameLayout, VodHeadView {
    val TAG: String = VodDetailHeadView::class.java.simpleName
    /**
     * Holds the bound data; it is created once in the constructor, after inflation, with this view
     * passed in as its VodHeadView, and is always reached through safe calls.
     */
    private var presenter: VodHeadPresenter? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int
    ) : super(context, attrs, defStyleRes) {
        val inflater = LayoutInflater.from(getContext())
        // Attaching the layout to this FrameLayout is what lets iv_head and dailyInfo resolve
        // through the synthetic import.
        inflater.inflate(R.layout.view_vod_head, this, true)
        presenter = VodHeadPresenter(this)
    }

    private fun loadHeadImage() {
        presenter?.getVodInfo()?.let { vodInfo ->
            if (FeatureSwitch.isLocalImageEnabled()) {
                try {
                    //7日内的备用图片
                    val days = DateUtils.getDayDiff(DateUtils.getToday(), vodInfo.fullDate)
                    // Only a day difference of 0 through 6 inclusive uses the bundled image, so a
                    // difference of 7 or a negative one goes to the remote URL below.
                    if (days in 0..6 && vodInfo.useLocalImage) {
                        if (!TextUtils.isEmpty(vodInfo.localUserName)) {
                            // getIdentifier looks up the drawable by name in the app package at
                            // run time and returns 0 when no drawable has that name.
                            val id = resources.getIdentifier(
                                vodInfo.localUserName, "drawable", App.mContext.packageName)
                            Glide.with(this).load(id)
                                .listener(object : RequestListener<Drawable> {
                                    override fun onResourceReady(resource: Drawable?, model: Any?,
                                                                 target: Target<Drawable>?, dataSource: DataSource?,
                                                                 isFirstResource: Boolean): Boolean {
                                        AnalyticsManager.getInstance().trackEvent("vod_pic", "normal", AnalyticsParams.fromContext(context))
                                        dailyInfo.visibility = View.GONE
                                        // Returning false lets Glide still set the drawable into
                                        // iv_head.
                                        return false
                                    }

                                    override fun onLoadFailed(e: GlideException?, model: Any?,
                                                              target: Target<Drawable>?, isFirstResource: Boolean): Boolean {

                                        // A failure on this path leaves dailyInfo as it is and
                                        // leaves the result to Glide's own failure handling.
                                        return false
                                    }
                                }).into(iv_head)
                            // Returning here skips the remote load, so only one request targets
                            // iv_head.
                            return
                        }
                    }
                } catch (ex: ParseException) {
                    // If the date fails to parse, the error is logged and the method falls through
                    // to the remote image load.
                    ErrorLogger.logException(ex)
                }
            }
            // This load runs when the switch is off, the date is outside the window, useLocalImage
            // is false, localUserName is empty, or parsing failed. The placeholder shows while
            // loading, and VodImageConfig picks which of two backgrounds shows on error.
            Glide.with(this)
                .load(ImageUrlHelper.getInstance().getFullUrl(vodInfo.image))
                .error(if (VodImageConfig.useFirstDefaultImage) R.drawable.bg_vod_default_1 else R.drawable.bg_vod_default_2)
                .placeholder(R.drawable.icon_loading)
                .listener(ImageLoadListener(vodInfo, this))
                .into(iv_head)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindVodInfo(activity: Activity?, vodInfo: VodInfo?, from: String, hasDownLoadVideos: Boolean) {
        // A null info returns at once and leaves the previously bound image in place.
        vodInfo ?: return
        presenter?.setData(activity, vodInfo, from, hasDownLoadVideos)
        // The image loads only if the presenter holds info after setData.
        if (presenter?.getVodInfo() != null) {
            loadHeadImage()
        }
    }

    /**
     * This is a nested class, not an inner one, so it reaches dailyInfo through the view reference
     * passed in.
     */
    class ImageLoadListener internal constructor(private val vodInfo: VodInfo, private val vodDetailHeadView: VodDetailHeadView) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            // A null exception carries no cause, so the image path is logged to show which request
            // failed.
            if (e == null) {
                ErrorLogger.log("vodInfo.img = " + vodInfo.image)
            }
            AnalyticsManager.getInstance().trackEvent("vod_pic", "jigsaw", AnalyticsParams.fromContext(vodDetailHeadView.context))
            // On failure the panel is filled from the info instead of hidden, with false passed
            // where the other head view passes true.
            vodDetailHeadView.dailyInfo.bindData(vodInfo, false)
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            AnalyticsManager.getInstance().trackEvent("vod_pic", "normal", AnalyticsParams.fromContext(vodDetailHeadView.context))
            val view = vodDetailHeadView.dailyInfo
            view.visibility = View.GONE
            return false
        }

    }

    /**
     * The presenter refreshes on every attach, and the isRegistered check stops a repeated attach
     * from registering twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter?.refresh()
        if (!EventBusManager.getDefault().isRegistered(this)) {
            EventBusManager.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the presenter's subscription when the view leaves the window; one that is already
        // unsubscribed is skipped.
        presenter?.getSubscription()?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
        if (EventBusManager.getDefault().isRegistered(this)) {
            EventBusManager.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onEvent(event: Any) {
        if (event is RefreshEvent) {
            presenter?.refresh()
        }
    }
}
