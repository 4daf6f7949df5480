/*
 * Loads one NativeAd per request and destroys any earlier one. On load it builds the view: the
 * subclass inflates its layout through getRootView, and inflateAdView climbs to that layout's top
 * view. It then fills the fields found by id, registers views for clicks, and puts the top view
 * into the container, or keeps it for later when there is none. Impression and click callbacks go
 * to the AdsManager listener and to analytics. Subclasses supply the layout and the ad-choices
 * container, and may change the click views, the button's look and the after-inflate hooks.
 */
package com.minovex.library.ads.bean.facebook.nativa;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.bean.AbsBannerAd;
import com.minovex.library.ads.config.AdsConfig;
import com.selravel.utils.V;

import java.util.ArrayList;

/**
 * A Meta Audience Network native ad of the old ad library: loads the NativeAd of its placement,
 * binds it into the subclass's layout (title, body, icon, media, action button, ad choices) and
 * reports its impression and clicks.
 */
public abstract class FbNativeBase extends AbsBannerAd {
    /**
     * Kept through onError, where only the view and flags are cleared. The next init or destroy
     * releases it.
     */
    private NativeAd mNativeAd;
    /**
     * The layout's top view, not adRootView. It is null before load and after onlyDestroySelf, and
     * isLoaded is false while it is null.
     */
    private View mAdView;

    @Override
    protected void init(final Context context, final ViewGroup parentView) {
        mRequesting = true;
        if (mNativeAd != null) {
            // A new request releases the earlier native ad, so only one is held.
            mNativeAd.destroy();
        }
        mNativeAd = new NativeAd(context.getApplicationContext(), adUnitId);
        mNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                mRequesting = false;
                // The manager is told first, so its failover runs before this ad clears its view
                // and flags.
                if (mAdListener != null) {
                    mAdListener.onAdLoadFailed(FbNativeBase.this);
                }
                onlyDestroySelf();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mRequesting = false;
                // The view is built before the base onAdLoaded, because isLoaded needs getAdView
                // and the manager's callback shows the ad into its container at once.
                inflateAdView(context, parentView);
                FbNativeBase.this.onAdLoaded(parentView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (mAdListener != null) {
                    mAdListener.onAdClicked(FbNativeBase.this);
                }
                // Analytics get both the per-position event, such as ad_home_click, and the LTV
                // click event.
                AdsManager.sendAdsEvent(FbNativeBase.this, "click");
                AdsManager.sendLTVAdClick(FbNativeBase.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Meta's impression log, not the view's attach, counts as a display here.
                if (mAdListener != null) {
                    mAdListener.onAdDisplayed(FbNativeBase.this);
                }
                AdsManager.sendAdsEvent(FbNativeBase.this, "show");
                AdsManager.sendLTVAdImpression(FbNativeBase.this);
            }
        });
        mNativeAd.loadAd();
    }

    /** The ad's layout, attached to viewGroup or not; returns its inner adRootView. */
    protected abstract ViewGroup getRootView(Context context, ViewGroup viewGroup);

    /**
     * Given the top view, so the container may lie outside adRootView.
     */
    protected abstract ViewGroup getAdChoiceContainer(View v);

    /** The views that take the ad's clicks; the whole root when null. */
    protected ArrayList<View> getClickableListView(ViewGroup adRootView) {
        return null;
    }

    protected Drawable getActionBtnDrawable(Context context) {
        // The background comes from the ad config's resource id; an override that returns null
        // keeps the layout's own background.
        return context.getResources().getDrawable(AdsConfig.getInstance().getActionBgResId());
    }

    protected Typeface getActionBtnTypeface() {
        return null;
    }

    /** Loads the advertiser's icon into the layout's icon view. */
    protected void fetchIconUrl(String iconUrl) {
        // Looks up from mAdView, so it finds the icon only after inflateAdView has set that field.
        ImageView iconView = mAdView == null ? null : V.get(mAdView, kjv.bible.kingjamesbible.R.id.iconImg);
        if (iconView != null && iconUrl != null) {
            Glide.with(AdsManager.getContext()).load(iconUrl).into(iconView);
        }
    }

    protected void onInflateComplete(Context context, ViewGroup root) {
    }

    protected void onInflateCompleteWithOutParent(Context context, ViewGroup root) {
    }

    private void inflateAdView(Context context, ViewGroup parent) {
        if (mNativeAd == null) {
            return;
        }
        if (parent != null) {
            // Emptied first, so an older ad or placeholder is gone before the new layout is built.
            parent.removeAllViews();
        }
        ViewGroup root = getRootView(context, parent);
        // The layout's top view holds the root; it goes into the parent unless getRootView put it there.
        View top = root;
        // The climb stops at a view with no parent or whose parent is the container. A layout
        // inflated unattached has no parent, so its top becomes mAdView. A layout already placed
        // in the container stops at the container's child.
        while (top.getParent() instanceof View && top.getParent() != parent) {
            top = (View) top.getParent();
        }
        mAdView = top;
        // Set even when null, so reloadPlacementAd re-requests without a container.
        setParent(parent);

        TextView title = V.get(root, kjv.bible.kingjamesbible.R.id.adTitleTv);
        TextView body = V.get(root, kjv.bible.kingjamesbible.R.id.nativeAdDesc);
        Button actionBtn = V.get(root, kjv.bible.kingjamesbible.R.id.adActionBtn);
        MediaView mediaView = V.get(root, kjv.bible.kingjamesbible.R.id.adMediaView);
        ImageView iconView = V.get(root, kjv.bible.kingjamesbible.R.id.iconImg);
        if (title != null) {
            title.setText(mNativeAd.getAdvertiserName());
        }
        if (body != null) {
            body.setText(mNativeAd.getAdBodyText());
        }
        if (actionBtn != null) {
            actionBtn.setText(mNativeAd.getAdCallToAction());
            if (getActionBtnTypeface() != null) {
                actionBtn.setTypeface(getActionBtnTypeface());
            }
            if (getActionBtnDrawable(context) != null) {
                actionBtn.setBackgroundDrawable(getActionBtnDrawable(context));
            }
        }
        if (mNativeAd.getAdIcon() != null) {
            fetchIconUrl(mNativeAd.getAdIcon().getUrl());
        }
        // Searched from the top view, since the ad-choices slot may sit outside the root.
        ViewGroup adChoice = getAdChoiceContainer(top);
        if (adChoice != null) {
            adChoice.removeAllViews();
            adChoice.addView(new AdChoicesView(context, mNativeAd, true));
        }
        ArrayList<View> clickable = getClickableListView(root);
        // With no list from the subclass, the whole root takes the ad's clicks.
        if (clickable == null) {
            mNativeAd.registerViewForInteraction(root, mediaView, iconView);
        } else {
            mNativeAd.registerViewForInteraction(root, mediaView, iconView, clickable);
        }

        // No container: the ad waits in the manager until a show call moves its top view into one.
        if (parent == null) {
            onInflateCompleteWithOutParent(context, root);
            return;
        }
        // Added only when getRootView has not already attached it.
        if (top.getParent() == null) {
            parent.addView(top);
        }
        parent.setVisibility(View.VISIBLE);
        onInflateComplete(context, root);
    }

    @Override
    public View getAdView() {
        return mAdView;
    }

    @Override
    public void onlyDestroySelf() {
        super.onlyDestroySelf();
        mAdView = null;
    }

    @Override
    public void destroy() {
        // super.destroy detaches the top view while mAdView is still set, then clears it; the
        // NativeAd is released last.
        super.destroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        mNativeAd = null;
    }
}
