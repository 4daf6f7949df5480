/*
 * Drives a bottom native ad on a result screen and reports when the result interstitial step is
 * over. requestAd starts the ad work once, and attachAdTo adds an ad container and a hidden "Ad"
 * label to a host. The two may come in either order, because tryShowAd shows the banner only after
 * both have run and the native ad is ready, and at most once. In requestAd, the interstitial
 * branch passes onInterstitialFinished to completeOnce, which lets only the first close, error,
 * not-loaded or exception path run it. release sets destroyed, and the later callbacks check it
 * before touching views.
 */
package com.selravel.result.streak

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import ads.AdFacade
import ads.core.AdListener2
import ads.info.AdInfo
import ads.info.AdTracker
import app.core.AdError2
import app.resources.AttrIds
import app.resources.DimenRes2
import app.resources.DrawableIds
import app.resources.ResourceIds
import com.minovex.adsdk.common.AdType
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.ads.AdManager
import com.selravel.detail.AmenResult
import com.selravel.detail.spec.DetailContent
import com.selravel.detail.spec.DetailEntry
import com.selravel.utils.CrashlyticsUtil
import theme2.ThemeHelper
import java.util.concurrent.atomic.AtomicBoolean

class ResultBottomAdController(
    private val amenResult: AmenResult
) {
    /**
     * entryId serves the "resultBottom" native ad and sourceId serves the "result" interstitial;
     * both come from the ad spec chosen by the result's entry name and from value.
     */
    private val entrySpec = DetailEntry.fromName(amenResult.entryName)
        .spec(DetailContent.ofFromType(amenResult.from))
        .ads
    private val entryId = entrySpec.resultBottom.placement
    private val sourceId = entrySpec.result.placement

    private var started = false
    private var destroyed = false
    private var adReady = false
    private var adRequested = false
    /**
     * Empty until requestAd stores the value returned by getAdSdkVersion, and tryShowAd can only
     * get past its started check after that.
     */
    private var adRequestId = ""
    private var adContainer: FrameLayout? = null
    private var adLabel: TextView? = null
    /**
     * Kept in a field so that release removes the same callback instance that requestAd
     * registered.
     */
    private val adStateCallback = AdTracker.Callback2 { onAdEvent(it) }

    private fun applyAdColors(container: FrameLayout) {
        if (destroyed) return
        val tm = ThemeHelper.getInstance()
        container.findViewById<TextView>(ResourceIds.adTitleTv)?.setTextColor(
            tm.getColor(AttrIds.commonTextTitle)
        )
        container.findViewById<TextView>(ResourceIds.adDescTv)?.setTextColor(
            tm.getColor(AttrIds.commonTextContentLight)
        )
        container.findViewById<Button>(ResourceIds.adBtn)?.apply {
            setTextColor(tm.getColor(AttrIds.commonTextAntiWhite1))
            tm.tintBackground(this, AttrIds.commonThemeGreen, true)
        }
    }

    private fun tryShowAd() {
        val container = adContainer ?: return
        if (!started || destroyed || !adReady || adRequested) return
        // Set before showBanner so that a second trigger, such as attachAdTo after onADLoaded,
        // cannot show the banner twice.
        adRequested = true
        AdManager.showBanner(adRequestId, "resultBottom", container, entryId)
        // The label is shown here only if the placement is already registered; otherwise onAdEvent
        // registers it and reveals the label later.
        if (AdManager.isRegistered("resultBottom")) {
            adLabel?.visibility = View.VISIBLE
        }
        // Posted so the recolor runs after this call returns; applyAdColors checks destroyed again
        // because release may run in between.
        container.post { applyAdColors(container) }
    }

    private fun onAdEvent(info: AdInfo) {
        // Events for any other placement, and events after release, are ignored.
        if (destroyed || info.placement != "resultBottom") return
        AdManager.registerPlacement("resultBottom")
        adLabel?.post {
            if (!destroyed) {
                adLabel?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * compareAndSet lets only the first caller through. After release the flag still flips, but
     * the callback is skipped.
     */
    private fun completeOnce(ab: AtomicBoolean, onInterstitialFinished: () -> Unit) {
        if (ab.compareAndSet(false, true)) {
            AdManager.clearListener("result")
            if (!destroyed) {
                onInterstitialFinished()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun attachAdTo(host: FrameLayout) {
        // A second call is ignored, so the ad stays in the first host.
        if (destroyed || adContainer != null) return
        val context = host.context
        val adContainerView = FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundResource(DrawableIds.bg_native_border)
            // 阻止广告内部子控件获取焦点
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        // The container is added before the label, so the label draws above it in the top-start
        // corner.
        host.addView(adContainerView)

        val adIconSize = context.resources.getDimensionPixelSize(DimenRes2.qb_px_16)
        val adTextView = TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            val tm = ThemeHelper.getInstance()
            setTextColor(tm.getColor(AttrIds.commonTextAntiWhite1))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(DimenRes2.qb_px_10)
            )
            setBackgroundResource(DrawableIds.bg_native_ad_border)
            visibility = View.GONE
            layoutParams = FrameLayout.LayoutParams(adIconSize, adIconSize, Gravity.TOP or Gravity.START)
        }
        host.addView(adTextView)
        // The fields are set only after both views are in the host, so tryShowAd always sees the
        // complete layout.
        adContainer = adContainerView
        adLabel = adTextView
        tryShowAd()
    }

    fun release() {
        destroyed = true
        AdManager.clearListener("resultBottom")
        AdManager.clearListener("result")
        AdTracker.getInstance().removeCallback(adStateCallback)
        AdManager.destroyAd("resultBottom")
        // Only the ad views inside the container are removed; the container and the label stay in
        // the host.
        adContainer?.removeAllViews()
        adContainer = null
        adLabel = null
    }

    fun onResume() {
        AdManager.showInterstitialAd("resultBottom")
    }

    fun onPause() {
        AdManager.showAdIfAllowed("resultBottom")
    }

    fun requestAd(onInterstitialFinished: () -> Unit) {
        // Runs once per instance; any later call, including one after release, returns at once.
        if (started || destroyed) return
        started = true
        adRequestId = AdManager.getAdSdkVersion()
        AdFacade.registerCallback(adStateCallback)
        adReady = AdManager.isNativeLoaded(adRequestId, "resultBottom", entryId, true)
        if (adReady) {
            tryShowAd()
        } else {
            // When the native ad is not loaded yet, this listener sets adReady and retries
            // tryShowAd through the container. If no container exists yet, attachAdTo makes the
            // retry instead.
            AdManager.registerListener("resultBottom", object : AdListener2() {
                override fun onADLoaded(platform: String) {
                    if (destroyed) return
                    AnalyzeHelper.getInstance().logAdClick("resultBottom", entryId, AdType.NATIVE, adRequestId)
                    AdManager.clearListener("resultBottom")
                    adReady = true
                    adContainer?.post { tryShowAd() }
                }
            })
        }

        val ab = AtomicBoolean(false)
        try {
            val s = AdManager.getAdSdkVersion()
            // When an interstitial is loaded, completion waits for its close or its error;
            // otherwise completion happens at once.
            if (AdManager.isInterstitialLoaded(s, "result", sourceId)) {
                AdManager.loadAdWithListener(s, "result", object : AdListener2() {
                    override fun onADClose(platform: String) {
                        completeOnce(ab, onInterstitialFinished)
                    }

                    override fun onError(platform: String, error: AdError2) {
                        completeOnce(ab, onInterstitialFinished)
                    }
                }, sourceId)
            } else {
                completeOnce(ab, onInterstitialFinished)
            }
        } catch (e: Exception) {
            CrashlyticsUtil.logException(e)
            completeOnce(ab, onInterstitialFinished)
        }
    }
}
