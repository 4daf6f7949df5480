/*
 * Requests an AdMob unified native ad, wraps a subclass-chosen layout in a UnifiedNativeAdView,
 * fills it with the ad's headline, body, call-to-action, icon and either its media view or first
 * image, and attaches it to the given parent. init builds the AdLoader; the SDK's unified-ad
 * callback stores the ad, runs inflateAdView and then onAdLoaded. The shared mListener reports
 * load failure, click, impression and close to mAdListener and the AdsManager event calls.
 * mRequesting is set before loadAd and cleared by these callbacks. Subclasses steer layout choice,
 * clickable assets, margins, blur target, button styling and completion hooks by overriding the
 * protected methods.
 */
package com.selravel.ads.bean.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.minovex.library.ads.AdsManager;
import com.minovex.library.ads.bean.AbsBannerAd;
import com.minovex.library.ads.config.AdsConfig;
import com.minovex.library.ads.utils.FastBlurUtil;
import com.minovex.library.base.ThreadUtil;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.TextUtil;
import com.selravel.utils.ToastHelper;
import com.selravel.utils.V;
import com.selravel.home.view.holder.HomeAdCardItemHolder;
import com.socks.library.KLog;

import java.util.List;

public abstract class BaseAdvanceNative extends AbsBannerAd {
    /**
     * Set by the loader callback and read by inflateAdView; destroy also releases it through the
     * SDK, while onlyDestroySelf only drops the reference.
     */
    private UnifiedNativeAd mUnifiedNativeAd;
    private UnifiedNativeAdView mUnifiedNativeAdView;
    private TextView mTitleTv, mAdBrand;
    private Button actionBtn;
    private Context mContext;
    /**
     * Computed in inflateAdView and read later by onAdImpression, so the impression type matches
     * the video check made for the ad that was inflated.
     */
    private boolean isHasVideo;

    @Override
    protected void init(final Context context, final ViewGroup parentView) {
        // Only non-release builds with test ids enabled replace adUnitId; release builds always
        // request the configured unit.
        if (!AdsManager.isRelease() && AdsManager.isUseAdmobTestId()) {
            KLog.d("ads", "admob native ad use test id");
            adUnitId = "ca-app-pub-3940256099942544/2247696110";
        }
        // The loader gets the application context, while inflation in the callback uses the
        // caller's context, so the ad layouts are inflated with that context's theme.
        AdLoader adLoader = new AdLoader.Builder(context.getApplicationContext(), adUnitId)
                .forUnifiedNativeAd(unifiedNativeAd -> {
                    // Inflation happens before onAdLoaded, so when inflation succeeds getAdView
                    // already returns the new view by the time the base class is told the ad is
                    // ready.
                    mRequesting = false;
                    mUnifiedNativeAd = unifiedNativeAd;
                    inflateAdView(context, parentView);
                    onAdLoaded(parentView);
                })
                .withAdListener(mListener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setReturnUrlsForImageAssets(true)
                        .build())
                .build();
        // Set before the request; cleared by the unified-ad callback or by mListener's onAdLoaded
        // and onAdFailedToLoad.
        mRequesting = true;
        // An empty test-device id sends a plain request; otherwise that device is registered on
        // the request.
        if (TextUtil.isEmpty(AdsManager.getTestDevice())) {
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            adLoader.loadAd(new AdRequest.Builder()
                    .addTestDevice(AdsManager.getTestDevice())
                    .build());
        }
    }

    /**
     * Layout resource inflated as the single child of the wrapper ad view in
     * getNativeUnifiedAdView.
     */
    abstract protected int getNativeLayoutAdView();

    /**
     * Returning 0 means there is no alternative layout, so getNativeUnifiedAdView falls back to
     * getNativeLayoutAdView.
     */
    protected int getNativeLayoutAdViewWithoutMediaView() {
        return 0;
    }

    /**
     * When true, headline, image and body are not registered with the ad view, leaving the
     * call-to-action button and media view as the SDK-registered asset views.
     */
    protected boolean isOnlyActionBtnClickable() {
        return false;
    }

    @Override
    public void onlyDestroySelf() {
        super.onlyDestroySelf();
        this.mUnifiedNativeAd = null;
        this.mUnifiedNativeAdView = null;
        this.mTitleTv = null;
        this.actionBtn = null;
        this.mAdBrand = null;
        this.mContext = null;
    }

    @Override
    public void destroy() {
        KLog.i("ads", "destroy admob ad" + getAdLog());
        super.destroy();
        if (this.mUnifiedNativeAd != null && this.mUnifiedNativeAd instanceof UnifiedNativeAd) {
            ((UnifiedNativeAd) this.mUnifiedNativeAd).destroy();
        }
        this.mUnifiedNativeAd = null;
        this.mUnifiedNativeAdView = null;
        this.mTitleTv = null;
        this.actionBtn = null;
        this.mAdBrand = null;
        this.mContext = null;
    }

    /**
     * 判断view数据是否正确
     */
    @Override
    protected boolean canShowView() {
        // Fails only when a title view exists and its text is empty; a layout with no title view
        // counts as valid.
        boolean valid = true;
        if (this.mTitleTv != null && TextUtil.isEmpty(mTitleTv.getText())) {
            KLog.e("ads", "titleTv is empty");
            valid = false;
        }
        KLog.d("ads", "admob native ad canShow:" + valid);
        return valid;
    }

    /**
     * Returns without effect when no ad is stored. A null parent is allowed: the view is built but
     * not attached and goes to onInflateCompleteWithOutParent instead.
     */
    private void inflateAdView(Context context, ViewGroup v) {
        if (this.mUnifiedNativeAd == null) {
            return;
        }
        this.mContext = context;

        KLog.i("ads", "admob native ad inflate ad to view");

        setParent(v);
        // These flags decide which assets are registered as ad-click targets, whether the icon
        // forwards clicks, and whether the action button keeps its shine.
        ExtendsViewField extendsViewField = getExtendsViewFiled();

        ImageView iconView = null;
        ImageView imageView = null;
        TextView bodyTv = null;

        // The video check runs before the layout is chosen because the layout without a media view
        // is only used for ads with video content.
        VideoController mVideoController = mUnifiedNativeAd.getVideoController();
        isHasVideo = null != mVideoController && mVideoController.hasVideoContent();

        mUnifiedNativeAdView = getNativeUnifiedAdView(context, v, isUseWithoutMediaViewLayout(), isHasVideo);

        if (mUnifiedNativeAdView == null) {
            return;
        }

        // Default layout params apply only when there is no parent to supply them;
        // getDefaultLayoutParam is called twice, so an override should return the same kind of
        // value each time.
        if (null == v && null != getDefaultLayoutParam(context)) {
            mUnifiedNativeAdView.setLayoutParams(getDefaultLayoutParam(context));
        }

        // Views are found by id in the inflated layout; any may be absent, and most uses below
        // check for null.
        MediaView mMediaView = V.get(mUnifiedNativeAdView, yuku.alkitab.debug.R.id.adMediaView);
        mTitleTv = V.get(mUnifiedNativeAdView, yuku.alkitab.debug.R.id.adTitleTv);
        mAdBrand = V.get(mUnifiedNativeAdView, yuku.alkitab.debug.R.id.adBrandTip);
        // The brand tip stays hidden until the main image finishes loading, when showAdBrand
        // reveals it.
        if (mAdBrand != null) {
            mAdBrand.setVisibility(View.GONE);
        }
        iconView = V.get(mUnifiedNativeAdView, yuku.alkitab.debug.R.id.iconImg);
        imageView = V.get(mUnifiedNativeAdView, yuku.alkitab.debug.R.id.nativeAdImage);
        bodyTv = V.get(mUnifiedNativeAdView, yuku.alkitab.debug.R.id.nativeAdDesc);
        actionBtn = V.get(mUnifiedNativeAdView, yuku.alkitab.debug.R.id.adActionBtn);

        List<NativeAd.Image> imageList = null;
        String title = null;
        String buttonText = null;
        NativeAd.Image icon = null;
        String desc = null;

        if (mUnifiedNativeAd != null) {

            imageList = mUnifiedNativeAd.getImages();
            title = mUnifiedNativeAd.getHeadline();
            buttonText = mUnifiedNativeAd.getCallToAction();
            icon = mUnifiedNativeAd.getIcon();
            desc = mUnifiedNativeAd.getBody();
        }

        // Views passed to the setter methods become ad assets, so taps on them count as ad clicks;
        // each is gated by its extendsViewField flag.
        if (!isOnlyActionBtnClickable()) {
            if (extendsViewField.titleClickEnable && mTitleTv != null) {
                mUnifiedNativeAdView.setHeadlineView(mTitleTv);
            }

            if (extendsViewField.imageClickEnable && imageView != null) {
                mUnifiedNativeAdView.setImageView(imageView);
            }

            if (extendsViewField.descClickEnable && bodyTv != null) {
                mUnifiedNativeAdView.setBodyView(bodyTv);
            }

        }

        if (actionBtn != null && mUnifiedNativeAdView != null) {
            mUnifiedNativeAdView.setCallToActionView(actionBtn);
        }

        // In debug builds a layout without a media view triggers a toast and an error log; release
        // builds continue silently.
        if (mMediaView != null) {
            mUnifiedNativeAdView.setMediaView(mMediaView);
        } else {
            if (!AdsManager.isRelease()) {
                ToastHelper.showLong("DEBUG: Admob Native Ad Has No MediaView, Please see log with tag: MediaView");
                Log.e("ads", "MediaView: Admob Native Ad Should Contain MediaView AND ImageView, Because of The New Policy: http://bit.ly/2LQt9cJ");
            }
        }

        // With video content the media view shows and the static image hides. Otherwise the media
        // view hides and getImages().get(0) fills imageView; e.g. a controller without video and
        // two images shows the first image. No images hides imageView.
        if (mVideoController != null && mMediaView != null) {
            KLog.d("ads", "videoController is NOT Null and MediaView is not null");
            if (mVideoController.hasVideoContent()) {
                KLog.d("ads", "videoController is NOT Null but has VideoContent");
                mMediaView.setVisibility(View.VISIBLE);
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                KLog.d("ads", "videoController is NOT Null but has NO VideoContent");
                mMediaView.setVisibility(View.GONE);
                if (imageList != null && imageList.size() > 0 && imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    // Failures while loading or blurring the image are logged and swallowed so the
                    // rest of the binding still runs.
                    try {
                        loadImageFromUri(imageList.get(0).getUri(), imageView);
                        blurImage(context, mUnifiedNativeAdView, imageList.get(0).getUri());
                    } catch (Exception e) {
                        e.printStackTrace();
                        KLog.e(e);
                    }
                } else {
                    if (imageView != null) {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Same image path as the no-video branch above, used when the ad has no video
            // controller or the layout has no media view.
            KLog.d("ads", "videoController is null");
            if (mMediaView != null) {
                KLog.d("ads", "videoController is Null, set MediaView Gone");
                mMediaView.setVisibility(View.GONE);
            }
            if (imageList != null && imageList.size() > 0 && imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                try {
                    loadImageFromUri(imageList.get(0).getUri(), imageView);
                    blurImage(context, mUnifiedNativeAdView, imageList.get(0).getUri());
                } catch (Exception e) {
                    e.printStackTrace();
                    KLog.e(e);
                }
            } else {
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            }
        }

        // Called after all asset views are registered so the SDK binds those views to this ad.
        mUnifiedNativeAdView.setNativeAd(mUnifiedNativeAd);
        if (mVideoController != null) {
            // The callback only logs the end of video playback.
            mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    KLog.d("ads", "Admob Video Play Finish");
                    super.onVideoEnd();
                }
            });
        }


        // A null headline leaves the title empty, which later makes canShowView return false.
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
        if (actionBtn != null) {
            actionBtn.setText(buttonText);
            // Each hook is called twice; the default drawable comes from AdsConfig's action
            // background resource, and a null typeface keeps the layout's own.
            if (getActionBtnTypeface() != null) {
                actionBtn.setTypeface(getActionBtnTypeface());
            }
            if (getActionBtnDrawable(context) != null) {
                actionBtn.setBackgroundDrawable(getActionBtnDrawable(context));
            }
        }

        // stopBtnShine runs only when the shine flag is off.
        if (!extendsViewField.actionButtonShineEnable) {
            stopBtnShine(actionBtn);
        }


        // The icon is loaded only when its URI has a non-empty path; a Glide exception here is
        // reported as a generic logo-load error.
        if (iconView != null && icon != null) {
            Uri uri = icon.getUri();
            if (uri != null && !TextUtil.isEmpty(uri.getPath())) {
                try {
                    Glide.with(AdsManager.getContext()).load(uri).into(iconView);
                } catch (Exception e) {
                    AdsManager.postException(new Exception("admob load logo error"));
                }
            }

            // The icon is never registered as an asset view, so its click is routed through
            // childClick to the action button or title.
            if (extendsViewField.iconClickEnable) {
                iconView.setOnClickListener(v1 -> BaseAdvanceNative.this.childClick());
            }
        }

        // Body text is set only when non-empty, so otherwise the layout's own text stays.
        if (bodyTv != null && !TextUtils.isEmpty(desc)) {
            bodyTv.setText(desc);
        }

        if (v == null) {
            KLog.d("ads", "admob native ad parent is null");
            onInflateCompleteWithOutParent(context, mUnifiedNativeAdView);
            return;
        }

        // Clearing the parent first means a previous ad view there is replaced, not stacked.
        v.removeAllViews();
        // With margins on, params with horizontal card margins match the parent type; other parent
        // types, or margins off, add the view with no explicit params.
        if (isNeedMargin()) {
            if (v instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = getRelativeLayoutParam(context);
                v.addView(mUnifiedNativeAdView, params);
            } else if (v instanceof FrameLayout) {
                FrameLayout.LayoutParams params = getFrameLayoutParam(context);
                v.addView(mUnifiedNativeAdView, params);
            } else if (v instanceof LinearLayout) {
                LinearLayout.LayoutParams params = getLinearLayoutParam(context);
                v.addView(mUnifiedNativeAdView, params);
            } else {
                v.addView(mUnifiedNativeAdView);
            }
        } else {
            v.addView(mUnifiedNativeAdView);
        }
        // The parent is made visible before onInflateComplete so the hook sees the final attached
        // state.
        v.setVisibility(View.VISIBLE);

        onInflateComplete(context, mUnifiedNativeAdView);
    }

    /**
     * 从uri加载图片
     */
    private void loadImageFromUri(final Uri uri, final ImageView adImage) {
        // Returning false from both listener methods lets Glide still place the drawable or apply
        // its normal failure handling; on success the picture-above view and brand tip are
        // revealed.
        if (adImage == null) {
            return;
        }
        try {
            Glide.with(AdsManager.getContext()).load(uri).centerCrop().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    showPictureAbove();
                    showAdBrand();
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(adImage);
        } catch (Exception e) {
            AdsManager.postException(e);
        }
    }

    /**
     * Shows the brand tip only after the main image is ready, since it starts hidden in
     * inflateAdView.
     */
    private void showAdBrand() {
        if (mAdBrand != null) {
            mAdBrand.setVisibility(View.VISIBLE);
        }
    }

    private void showPictureAbove() {
        // Looked up through getAdView at callback time, so it reads whatever mUnifiedNativeAdView
        // holds when the image finishes.
        ImageView pictureAbove = V.get(getAdView(), yuku.alkitab.debug.R.id.adPicAbove);
        if (pictureAbove != null) {
            pictureAbove.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only when a subclass supplies a blur target. The bitmap is fetched on a low-priority
     * background thread and posted back to the main handler, because the ImageView must be updated
     * on the UI thread.
     */
    private void blurImage(final Context context, final View adView, final Uri uri) {
        final ImageView blurV = getBlurImageView(context, adView);
        if (blurV != null && uri != null) {
            ThreadUtil.submitLowPriority(() -> {
                try {
                    final Bitmap bmp = FastBlurUtil.GetUrlBitmap(uri.toString(), 10);
                    MainHandler.getInstance().post(() -> {
                        blurV.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        blurV.setImageBitmap(bmp);
                    });
                } catch (Exception e) {
                    AdsManager.postException(e);
                }
            });

        }
    }

    /**
     * Shared by every request this object makes; forwards SDK events to mAdListener and AdsManager
     * reporting.
     */
    private AdListener mListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            KLog.i("ads", "admob ad native load" + getAdLog());
            // Clears the flag even though the unified-ad callback also clears it, so whichever
            // fires first ends the request.
            mRequesting = false;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            KLog.w("ads", "admob ad native load failed" + getAdLog());
            mRequesting = false;

            if (mAdListener != null) {
                mAdListener.onAdLoadFailed(BaseAdvanceNative.this);
            }

            // The listener is told of the failure before references are dropped, so it still sees
            // this ad with its state intact.
            onlyDestroySelf();
        }

        @Override
        public void onAdClicked() {
            KLog.i("ads", "admob ad native click" + getAdLog());
            if (mAdListener != null) {
                mAdListener.onAdClicked(BaseAdvanceNative.this);
            }

            AdsManager.sendAdsEvent(BaseAdvanceNative.this, "click");
            AdsManager.sendLTVAdClick(BaseAdvanceNative.this);

            // mContext is set only by inflateAdView, so a click reloads the placement only after
            // inflation and while parent and listener exist; resetting the flags and view lets the
            // listener request a replacement ad.
            if (mContext != null && getParent() != null && mAdListener != null) {
                mRequesting = false;
                mAdsLoaded = false;
                mUnifiedNativeAdView = null;
                mAdListener.reloadPlacementAd(BaseAdvanceNative.this);
            }

        }

        @Override
        public void onAdImpression() {
            KLog.i("ads", "admob ad native show" + getAdLog());
            if (mAdListener != null) {
                // The static type is written before onAdDisplayed so the listener reads the value
                // for this ad; being static, the most recent impression decides it for every
                // holder.
                if (isHasVideo) {
                    HomeAdCardItemHolder.TYPE = HomeAdCardItemHolder.VIDEO;
                } else {
                    HomeAdCardItemHolder.TYPE = HomeAdCardItemHolder.IMAGE;
                }
                mAdListener.onAdDisplayed(BaseAdvanceNative.this);
            }

            AdsManager.sendAdsEvent(BaseAdvanceNative.this, "show");
            AdsManager.sendLTVAdImpression(BaseAdvanceNative.this);
        }

        @Override
        public void onAdClosed() {
            KLog.i("ads", "admob ad native close" + getAdLog());
            if (mAdListener != null) {
                mAdListener.onAdClosed(BaseAdvanceNative.this);
            }
        }
    };

    /**
     * The default null disables blurImage; subclasses return the view to receive the blurred
     * bitmap.
     */
    protected ImageView getBlurImageView(Context context, View view) {
        return null;
    }


    /**
     * Admob Native Ad View Data
     */
    private UnifiedNativeAdView getNativeUnifiedAdView(Context context, ViewGroup v, boolean isUseWithoutMediaView, boolean isHasVideo) {
        // The wrapper layout's own children are removed so it holds one child. The alternative
        // layout needs all three conditions: e.g. flag true and id nonzero but no video still uses
        // getNativeLayoutAdView.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(com.minovex.adlayout.R.layout.ad_admob_advanced_native_unified_ad, v, false);
        unifiedNativeAdView.removeAllViews();
        boolean isAddWithoutMediaView = isUseWithoutMediaView && isHasVideo && getNativeLayoutAdViewWithoutMediaView() != 0;
        View addView = isAddWithoutMediaView ? LayoutInflater.from(context).inflate(getNativeLayoutAdViewWithoutMediaView(), unifiedNativeAdView, false) : LayoutInflater.from(context).inflate(getNativeLayoutAdView(), unifiedNativeAdView, false);
        unifiedNativeAdView.addView(addView);
        return unifiedNativeAdView;
    }

    /**
     * @return use Without MediaView
     */
    protected boolean isUseWithoutMediaViewLayout() {
        return false;
    }

    /**
     * 嵌套到其他view
     */
    protected boolean isNeedMargin() {
        return true;
    }

    @Override
    public View getAdView() {
        return mUnifiedNativeAdView;
    }

    protected LinearLayout.LayoutParams getLinearLayoutParam(Context context) {
        // The dimension is truncated to int and applied only to left and right; width matches the
        // parent and height wraps the content.
        int margin = (int) context.getResources().getDimension(kjv.bible.kingjamesbible.R.dimen.card_margin);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        return params;
    }

    protected FrameLayout.LayoutParams getFrameLayoutParam(Context context) {
        // Same card-margin rule as getLinearLayoutParam, built for a FrameLayout parent.
        int margin = (int) context.getResources().getDimension(kjv.bible.kingjamesbible.R.dimen.card_margin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        return params;
    }

    protected RelativeLayout.LayoutParams getRelativeLayoutParam(Context context) {
        // Same card-margin rule, built for a RelativeLayout parent.
        int margin = (int) context.getResources().getDimension(kjv.bible.kingjamesbible.R.dimen.card_margin);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        return params;
    }


    /**
     * 孩纸item内部点击
     */
    @SuppressLint("NewApi")
    protected void childClick() {
        // Simulates a click on the action button, or on the title when there is no button; with
        // neither, the click is ignored.
        if (actionBtn != null) {
            actionBtn.callOnClick();
        } else if (mTitleTv != null) {
            mTitleTv.callOnClick();
        }
    }

    protected Drawable getActionBtnDrawable(Context context) {
        // Reads the configured resource on every call, returning a fresh drawable each time.
        return context.getResources().getDrawable(AdsConfig.getInstance().getActionBgResId());
    }

    protected Typeface getActionBtnTypeface() {
        return null;
    }

    /**
     * Hook run after the view is attached to its parent; empty by default.
     */
    protected void onInflateComplete(Context context, View v) {
    }

    /**
     * Hook run instead of attaching when no parent was given; the caller decides where the view
     * goes.
     */
    protected void onInflateCompleteWithOutParent(Context context, View v) {
    }

    protected ViewGroup.LayoutParams getDefaultLayoutParam(Context context) {
        // Null by default, so a view built without a parent gets no explicit layout params.
        return null;
    }
}
