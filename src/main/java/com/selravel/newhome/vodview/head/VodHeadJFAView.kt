/*
 * Shows a video-on-demand header image and a clock button that opens VodReminderActivity. Image
 * loading runs through a VodHeadPresenter much like the detail head view, with three differences:
 * the bundled seven-day image is tried without a feature switch, the presenter supplies the error
 * drawable, and every load outcome also calls ReminderHelper.checkReminder. On success dailyInfo
 * is hidden and imageLoaded is set. On failure dailyInfo is filled from the info with true. Attach
 * and detach manage the event bus registration and the presenter's subscription, and a
 * RefreshEvent re-runs the presenter's refresh.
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
import remind.ReminderHelper
import com.selravel.detail.DetailUtils
import com.selravel.home.model.VodInfo
import com.selravel.notification.activity.VodReminderActivity
import com.selravel.utils.AnalyticsParams
import com.selravel.utils.DateUtils
import com.selravel.utils.ErrorLogger
import com.selravel.event.EventBusManager
import login2.RefreshEvent
import core.stats.base.analytics.AnalyticsManager
import java.text.ParseException
import kjv.bible.kingjamesbible.R
import kotlinx.android.synthetic.main.view_vod_head_jfa.view.*
import org.greenrobot.eventbus.Subscribe

class VodHeadJFAView : FrameLayout, VodHeadView {
    /**
     * Starts false and becomes true when either load path delivers an image; a later bind does not
     * reset it.
     */
    private var imageLoaded = false
    val TAG: String = VodHeadJFAView::class.java.simpleName
    private var presenter: VodHeadPresenter? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int
    ) : super(context, attrs, defStyleRes) {
        val inflater = LayoutInflater.from(getContext())
        inflater.inflate(R.layout.view_vod_head_jfa, this, true)

        // iv_clock is read with a safe call, so a layout without it simply gets no listener.
        val iv = iv_clock
        iv?.setOnClickListener {
            // A click opens the reminder screen only once the presenter holds info. The presenter
            // is assigned below, and clicks only arrive after construction.
            presenter?.getVodInfo()?.let {
                VodReminderActivity.start(context)
            }
        }
        presenter = VodHeadPresenter(this)
    }

    private fun loadHeadImage() {
        presenter?.getVodInfo()?.let { vodInfo ->
            try {
                //7日内的备用图片
                val days = DateUtils.getDayDiff(DateUtils.getToday(), vodInfo.fullDate)
                // Only a day difference of 0 through 6 inclusive takes the bundled drawable; 7,
                // for example, falls through to the remote URL.
                if (days in 0..6 && vodInfo.useLocalImage) {
                    if (!TextUtils.isEmpty(vodInfo.localUserName)) {
                        // getIdentifier returns 0 when no drawable in the app package carries that
                        // name.
                        val id = resources.getIdentifier(
                            vodInfo.localUserName, "drawable", App.mContext.packageName
                        )
                        Glide.with(this).load(id)
                            .listener(object : RequestListener<Drawable> {
                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    AnalyticsManager.getInstance().trackEvent("vod_pic", "normal", AnalyticsParams.fromContext(context))
                                    // The reminder check runs whether the bundled image loads or
                                    // fails, so it happens once per load attempt.
                                    ReminderHelper.checkReminder(context)
                                    dailyInfo.visibility = View.GONE
                                    // Returning false afterwards still lets Glide place the
                                    // drawable in iv_head.
                                    imageLoaded = true
                                    return false
                                }

                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    ReminderHelper.checkReminder(context)
                                    // Unlike the detail head view, a failure here fills dailyInfo
                                    // instead of leaving it as it was.
                                    dailyInfo.bindData(vodInfo, true)
                                    return false
                                }
                            }).into(iv_head)
                        // Returning here keeps the remote request from also targeting iv_head.
                        return
                    }
                }
            } catch (ex: ParseException) {
                // An unparseable date is logged, and control continues to the remote load.
                ErrorLogger.logException(ex)
            }

            // The error drawable comes from the presenter, falling back to bg_vod_default_1 only
            // when the presenter is null or returns null.
            Glide.with(this)
                .load(ImageUrlHelper.getInstance().getFullUrl(vodInfo.image))
                .error(presenter?.getDefaultImageRes() ?: R.drawable.bg_vod_default_1)
                .placeholder(R.drawable.icon_loading)
                .listener(JfaImageLoadListener(vodInfo, this))
                .into(iv_head)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindVodInfo(activity: Activity?, vodInfo: VodInfo?, from: String, hasDownLoadVideos: Boolean) {
        // A null info returns before any state changes, so the clock and the image stay as they
        // were.
        vodInfo ?: return

        presenter?.let {
            it.setData(activity, vodInfo, from, hasDownLoadVideos)
            // A recast source hides the clock, which leaves no way to open the reminder screen
            // from this view.
            if (DetailUtils.isRecast(from)) {
                iv_clock?.visibility = GONE
            }
        }
        // The image loads only when setData left the presenter holding info.
        if (presenter?.getVodInfo() != null) {
            loadHeadImage()
        }
    }

    /**
     * This nested class holds the view explicitly, and that reference is how it writes the view's
     * private imageLoaded flag.
     */
    class JfaImageLoadListener internal constructor(private val vodInfo: VodInfo, private val vodView: VodHeadJFAView) :
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // With no exception to show the cause, the image path is logged instead.
            if (e == null) {
                ErrorLogger.log("vodInfo.img = " + vodInfo.image)
            }
            AnalyticsManager.getInstance().trackEvent("vod_pic", "jigsaw", AnalyticsParams.fromContext(vodView.context))
            // Every remote outcome also runs the reminder check, matching the bundled-image path.
            ReminderHelper.checkReminder(vodView.context)
            vodView.dailyInfo.bindData(vodInfo, true)
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            AnalyticsManager.getInstance().trackEvent("vod_pic", "normal", AnalyticsParams.fromContext(vodView.context))
            ReminderHelper.checkReminder(vodView.context)
            vodView.dailyInfo.visibility = View.GONE
            // Success is recorded in the same way as on the bundled-image path.
            vodView.imageLoaded = true
            return false
        }
    }

    /**
     * The presenter refreshes on each attach, and the isRegistered guard stops repeated attaches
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
        // On detach, the presenter's subscription is cancelled unless it is already unsubscribed.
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
        // The handler receives every posted type, and only RefreshEvent leads to a refresh.
        if (event is RefreshEvent) {
            presenter?.refresh()
        }
    }
}
