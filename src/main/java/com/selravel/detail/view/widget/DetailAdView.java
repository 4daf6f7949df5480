/*
 * Hosts a native ad for one placement inside a detail screen and drives its load, show, pause and
 * resume through AdManager. setData must supply the AdInfo first; until then loadAd, resumeAd and
 * updateRefreshStatus return early and pauseAd only sets its flag. Attaching calls loadAd, which
 * either shows an already-loaded native ad at once or registers a listener whose result is shown
 * directly or parked in pendingAction while the host spec reports the home amen as inactive. The
 * public updateRefreshStatus runs that parked action or a deferred load, then pauses or resumes
 * from on-screen visibility. Detaching resets the flags and destroys the placement's ad.
 */
package com.selravel.detail.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.AdFacade;
import ads.info.AdTracker;

import ads.core.AdListener2;


import app.binding.AdItemBinding;
import app.detail.DetailHostSpec;
import app.resources.AttrIds;
import app.resources.ResourceIds;

import com.minovex.adsdk.common.AdType;
import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.ads.AdInfo;
import com.selravel.ads.AdManager;

import logging2.Logger2;

import theme2.ThemeHelper;

public class DetailAdView extends RelativeLayout {
    private final AdItemBinding binding;
    private AdInfo adItem;
    /**
     * Holds the show step from a listener callback that arrived while the host was inactive;
     * updateRefreshStatus runs it once and clears it, and showLoadedAd and detach also clear it.
     */
    private Runnable pendingAction;
    /**
     * True after pauseAd until resumeAd or a real loadAd clears it; pauseAd uses it to skip
     * repeats and updateRefreshStatus compares it with current visibility.
     */
    private boolean paused = false;
    /**
     * True while a load is still owed: initially, after loadAd was skipped for an inactive host,
     * and after detach; updateRefreshStatus calls loadAd only when it is true and no pending
     * action exists.
     */
    private boolean needsLoad = true;
    /**
     * Kept so detach can remove this exact callback instance, and set to null there so the next
     * attach knows to subscribe again.
     */
    private AdTracker.Callback2 adCallback;

    public DetailAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = AdItemBinding.inflate(LayoutInflater.from(getContext()), this);
        subscribeAdEvents();
    }

    public DetailAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void subscribeAdEvents() {
        // This is registered at construction and again on each reattach, and removed on detach.
        // Events for other placements are ignored by showAdIfMatch.
        final WeakReference<DetailAdView> ref = new WeakReference<>(this);
        AdFacade.registerCallback(adCallback = adEvent -> {
            DetailAdView view = ref.get();
            if (view != null) view.showAdIfMatch(adEvent);
        });
    }

    /**
     * TextUtils.equals also treats two null placements as equal. On a match the placement is
     * registered with AdManager and the ad label shown; any throwable is swallowed so the event
     * callback never propagates it.
     */
    private void showAdIfMatch(ads.info.AdInfo adEvent) {
        try {
            if (adItem != null) {
                String placementId = adItem.getPlacementId();
                if (TextUtils.equals(adEvent.getPlacement(), placementId)) {
                    AdManager.registerPlacement(placementId);
                    binding.adTv.setVisibility(VISIBLE);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * A second call before resumeAd or loadAd returns at once. The flag is set even with no AdInfo
     * bound, so later visibility checks compare against it.
     */
    public void pauseAd() {
        if (paused) return;
        paused = true;
        if (adItem == null) return;
        String placementId = adItem.getPlacementId();
        AdManager.showInterstitialAd(placementId);
        Logger2.debug("DetailAdView", "real pauseAd:" + placementId);
    }

    private void resumeAd() {
        paused = false;
        if (adItem == null) return;
        String placementId = adItem.getPlacementId();
        AdManager.showAdIfAllowed(placementId);
        Logger2.debug("DetailAdView", "resumeAd:" + placementId);
    }

    /**
     * An inactive host only sets needsLoad, leaving the retry to updateRefreshStatus. Otherwise
     * both flags are reset and one of two paths runs: an already-loaded native ad is shown into
     * adContainer at once, or a listener is registered for the placement.
     */
    private void loadAd() {
        if (adItem == null) return;
        if (!DetailHostSpec.isHomeAmenActive(this)) {
            needsLoad = true;
            return;
        }
        needsLoad = false;
        paused = false;
        final String placementId = adItem.getPlacementId();
        final String source = adItem.getSource();
        final String sdkVersion = AdManager.getAdSdkVersion();
        boolean loaded = AdManager.isNativeLoaded(sdkVersion, placementId, source);
        if (loaded) {
            binding.adContainerParent.setVisibility(VISIBLE);
            AdManager.showBanner(sdkVersion, placementId, binding.adContainer, source);
            // The ad label appears only once the placement is registered, for example by an
            // earlier matching event in showAdIfMatch.
            if (AdManager.isRegistered(placementId)) {
                binding.adTv.setVisibility(VISIBLE);
            }
            applyAdTheme();
        } else {
            AdManager.registerListener(placementId, new AdListener2() {
                @Override
                public void onADLoaded(String adUnitId) {
                    // Callbacks after detach are ignored, since detach has already destroyed the
                    // ad and reset the state.
                    if (!isAttachedToWindow()) return;
                    if (!DetailHostSpec.isHomeAmenActive(DetailAdView.this)) {
                        // The show is stored, replacing any earlier one, and runs on the next
                        // updateRefreshStatus that finds the host active.
                        pendingAction = () -> showAdFromListener(sdkVersion, placementId, source);
                        return;
                    }
                    showAdFromListener(sdkVersion, placementId, source);
                }

                private void showAdFromListener(
                        String sdkVersion, String placementId, String source
                ) {
                    showLoadedAd(sdkVersion, placementId, source);
                }
            });
        }
    }

    /**
     * Shared end of the listener path: clears needsLoad and any pending action, logs through
     * AnalyzeHelper, shows the banner and label, applies the theme, then clears the placement's
     * listener in AdManager.
     */
    private void showLoadedAd(String sdkVersion, String placementId, String source) {
        needsLoad = false;
        pendingAction = null;
        AnalyzeHelper.getInstance().logAdClick(placementId, source, AdType.NATIVE, sdkVersion);
        binding.adContainerParent.setVisibility(VISIBLE);
        AdManager.showBanner(sdkVersion, placementId, binding.adContainer, source);
        if (AdManager.isRegistered(placementId)) {
            binding.adTv.setVisibility(VISIBLE);
        }
        applyAdTheme();
        AdManager.clearListener(placementId);
    }

    /**
     * Each lookup returns null when the rendered ad lacks that view, and such views are skipped.
     */
    public void applyAdTheme() {
        ThemeHelper h = ThemeHelper.getInstance();
        TextView titleTv = binding.adContainer.findViewById(ResourceIds.adTitleTv);
        if (titleTv != null) {
            titleTv.setTextColor(h.getColor(AttrIds.commonTextTitle));
        }
        TextView bodyTv = binding.adContainer.findViewById(ResourceIds.adDescTv);
        if (bodyTv != null) {
            bodyTv.setTextColor(h.getColor(AttrIds.commonTextContentLight));
        }
        Button actionTv = binding.adContainer.findViewById(ResourceIds.adBtn);
        if (actionTv != null) {
            actionTv.setTextColor(h.getColor(AttrIds.commonTextAntiWhite1));
            h.tintBackground(actionTv, AttrIds.commonThemeGreen, true);
        }
    }

    /**
     * An inactive host pauses and stops. Otherwise a parked listener result runs first, else a
     * deferred load. getGlobalVisibleRect returns false when no part of the view is on screen, so
     * a view scrolled fully off gives newPause = true. Because loadAd resets paused to false, a
     * load started here for an off-screen view is paused straight away.
     */
    public void updateRefreshStatus() {
        if (adItem == null) return;
        if (!DetailHostSpec.isHomeAmenActive(this)) {
            pauseAd();
            return;
        }
        Runnable pending = pendingAction;
        if (pending != null) {
            pendingAction = null;
            pending.run();
        } else if (needsLoad) {
            loadAd();
        }
        final String placementId = adItem.getPlacementId();
        final Rect rect = new Rect();
        boolean newPause = !getGlobalVisibleRect(rect);
        Logger2.debug("DetailAdView", "updateAdRefreshStatus:" + placementId + ", prePause = "
                + paused + ", newPause = " + newPause);
        if (paused != newPause) {
            if (newPause) {
                pauseAd();
            } else {
                resumeAd();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor's subscription covers the first attach; a new one is needed only after
        // detach nulled the callback.
        if (adCallback == null) subscribeAdEvents();
        loadAd();
    }

    @Override
    protected void onDetachedFromWindow() {
        // State is reset so a later reattach starts a fresh load, and the ad for this placement and
        // the ad event callback are released.
        super.onDetachedFromWindow();
        AdTracker.getInstance().removeCallback(adCallback);
        adCallback = null;
        paused = false;
        needsLoad = true;
        pendingAction = null;
        if (adItem != null) {
            AdManager.destroyAd(adItem.getPlacementId());
        }
        binding.adContainer.removeAllViews();
    }

    /**
     * Only stores the item; the load happens on the next attach, or on updateRefreshStatus while
     * needsLoad is true.
     */
    public void setData(AdInfo adItem) {
        this.adItem = adItem;
    }

    /**
     * The container's layout params must be MarginLayoutParams for this cast. Start and end
     * margins are kept, top is replaced and bottom forced to 0; setLayoutParams makes the change
     * take effect.
     */
    public void setMarginTop(int marginTop) {
        ViewGroup.MarginLayoutParams lm1 = (ViewGroup.MarginLayoutParams) binding.adContainerParent.getLayoutParams();
        lm1.setMargins(lm1.getMarginStart(), marginTop, lm1.getMarginEnd(), 0);
        binding.adContainerParent.setLayoutParams(lm1);
    }
}
