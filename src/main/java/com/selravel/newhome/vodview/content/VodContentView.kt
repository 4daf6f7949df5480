/*
 * Hosts the vod content layout and passes binding and exposure calls to a VodView presenter, while
 * pausePlayer and resumePlayer act on the ad view directly. Like a lifecycle owner of its own,
 * attaching sets RESUMED and observes FontManager fonts so the presenter relayouts on font
 * changes; detaching drops to CREATED and removes that observer.
 */
package com.selravel.newhome.vodview.content

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.selravel.home.model.VodInfo
import com.selravel.yuku.alkitab.base.util.FontManager
import app.binding.VodContentBinding
import app.vod.VodView

class VodContentView : FrameLayout, LifecycleOwner {
    private val tag = VodContentView::class.java.simpleName
    /**
     * Public, so outside callers can reach the child views directly.
     */
    val binding = VodContentBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter = VodView(binding)
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val fontObserver = Observer<Map<String, Typeface>> {
        presenter.updateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun getTAG(): String {
        return tag
    }

    fun pausePlayer() {
        // Acts only on the ad view; the presenter is not involved.
        binding.detailAdView.pauseAd()
    }

    fun refreshContent() {
        presenter.reportExposure()
    }

    fun bindVodInfo(vodInfo: VodInfo?, from: String) {
        // A null info is ignored and the earlier binding stays.
        if (vodInfo == null) {
            return
        }
        presenter.bindVod(vodInfo, from)
    }

    fun resumePlayer() {
        binding.detailAdView.updateRefreshStatus()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Layout previews skip lifecycle changes and FontManager.
        if (!isInEditMode) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            FontManager.getInstance().fontsLiveData.observe(this, fontObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            // CREATED makes the observer inactive before it is removed.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            FontManager.getInstance().fontsLiveData.removeObserver(fontObserver)
        }
    }
}
