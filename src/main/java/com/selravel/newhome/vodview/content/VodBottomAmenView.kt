/*
 * Hosts the amen button layout and passes clicks, font changes and bus events to an
 * AmenButtonController. On attach it registers on the EventBus, sets its own lifecycle to RESUMED,
 * observes the FontManager fonts and posts a job that calls activate. Detaching removes the job,
 * detaches the presenter, unregisters and drops the lifecycle to CREATED. The `visible` flag,
 * cleared by deactivate and recomputed by activate, gates clicks, scroll refreshes and bus events.
 */
package com.selravel.newhome.vodview.content

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.selravel.home.model.VodInfo
import com.selravel.yuku.alkitab.base.util.FontManager
import app.binding.VodBottomAmenLayoutBinding
import app.detail.DetailHostSpec
import org.greenrobot.eventbus.Subscribe
import login2.EventBus
import login2.StringPairEvent
import org.greenrobot.eventbus.ThreadMode
import resources.VodResources
import app.vod.AmenButtonController

class VodBottomAmenView : FrameLayout, LifecycleOwner {
    private val tag = VodBottomAmenView::class.java.simpleName
    /**
     * The view is its own LifecycleOwner, so the font observer registered against it receives
     * updates only while the state is RESUMED, between attach and detach.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Initializers run before the constructor body, so the binding exists when the click listener
     * is set there.
     */
    private val binding = VodBottomAmenLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter = AmenButtonController(binding)
    /**
     * Starts true, so clicks and events work before the first activate call.
     */
    private var visible = true
    private val fontObserver = Observer<Map<String, Typeface>> {
        presenter.onTextSizeChanged()
    }
    /**
     * Runs on a later main-loop pass after attach; the attached check skips activate if the view
     * was detached before the job ran.
     */
    private val visibilityJob = Runnable {
        if (isAttachedToWindow) {
            activate()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        binding.amenTv.setOnClickListener {
            // Taps are ignored while deactivate or activate has cleared `visible`.
            if (!visible) {
                return@setOnClickListener
            }
            presenter.amen()
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun getTAG(): String {
        return tag
    }

    fun deactivate() {
        // Cleared before the presenter detaches, so clicks and bus events are ignored until
        // activate runs again.
        visible = false
        presenter.onDetachView()
    }

    fun activate() {
        // Recomputed on every call; refreshIfAttachedNow always runs, but onScrolled runs only
        // when DetailHostSpec allows.
        visible = DetailHostSpec.isHomeAmenActive(this)
        presenter.refreshIfAttachedNow()
        if (visible) {
            presenter.onScrolled()
        }
    }

    fun applyCompactLayout() {
        binding.controlVisibilityView.visibility = GONE
        presenter.setInMeTab(true)
        // A null root layoutParams skips the height change; reassigning the params makes the new
        // values take effect.
        binding.root.layoutParams = binding.root.layoutParams?.apply {
            height = resources.getDimensionPixelSize(VodResources.qb_px_72)
        }
        (binding.amenTv.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.height = resources.getDimensionPixelSize(VodResources.qb_px_72)
            params.marginStart = resources.getDimensionPixelSize(VodResources.qb_px_17)
            params.marginEnd = resources.getDimensionPixelSize(VodResources.qb_px_17)
            binding.amenTv.layoutParams = params
        }
    }

    fun refreshPlayback() {
        if (visible) {
            presenter.onScrolled()
        }
    }

    fun bindVodInfo(vodInfo: VodInfo?, from: String, isNight: Boolean) {
        // A null info returns without touching the presenter, so the previously bound item stays.
        if (vodInfo == null) {
            return
        }
        presenter.bindVodInfo(vodInfo, from)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check keeps repeated attaches from registering the view more than once.
        if (!EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().register(this)
        }
        // Removing first leaves at most one pending job.
        removeCallbacks(visibilityJob)
        post(visibilityJob)
        // Layout previews skip the lifecycle and FontManager calls.
        if (!isInEditMode) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            FontManager.getInstance().fontsLiveData.observe(this, fontObserver)
        }
    }

    override fun onDetachedFromWindow() {
        // Removed before detach completes, so activate cannot run on a detached view.
        removeCallbacks(visibilityJob)
        super.onDetachedFromWindow()
        presenter.onDetachView()
        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this)
        }
        if (!isInEditMode) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            FontManager.getInstance().fontsLiveData.removeObserver(fontObserver)
        }
    }

    /**
     * Reloads unless the key is "typeThoughts" and the value equals the bound date; for example a
     * "typeThoughts" event whose value matches the date is skipped, while any other key reloads.
     * Nothing happens with no bound info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StringPairEvent) {
        if (!visible) {
            return
        }
        val info = presenter.vodInfo ?: return
        if ("typeThoughts" != event.key || !info.date.equals(event.value)) {
            presenter.reloadAmenState()
        }
    }
}
