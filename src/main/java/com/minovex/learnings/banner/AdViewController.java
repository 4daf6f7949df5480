/*
 * Drives a banner's lifecycle, from fetching ad data through rendering it to reporting its events.
 * loadAd asks AdRepository for data for the current unit ID. It then picks a render factory by the
 * creative type and renders into the root FrameLayout with the chosen size. After a successful
 * render, a BannerVisibilityTracker reports the show, and clicks are reported through
 * TrackerUtils. Each event is forwarded to the AdListener when one is set.
 */
package com.minovex.learnings.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.minovex.learnings.AdError;
import com.minovex.learnings.AdListener;
import com.minovex.learnings.banner.factories.ImageRenderFactory;
import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.core.TrackerUtils;
import com.minovex.learnings.core.ViewControllerListener;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.core.render.BaseRenderFactory;
import com.minovex.learnings.core.render.RenderSpec;
import com.minovex.learnings.internal.AdRepository;
import com.minovex.learnings.measure.BannerVisibilityTracker;

import java.util.HashMap;
import java.util.Map;

public class AdViewController {

    private BannerVisibilityTracker mVisibilityTracker;

    /**
     * Shared by all controllers and filled once in the static block; creative type 1 (image) is
     * the only key registered, so any other type fails to load.
     */
    private static final Map<Integer, BaseRenderFactory> mRenderFactoryMap = new
            HashMap<>();
    /**
     * Both thresholds are passed unchanged to every BannerVisibilityTracker this class creates.
     */
    private static final int mImpressionMinVisibleDips = Integer.MIN_VALUE;
    private static final int mImpressionMinVisibleMs = Integer.MIN_VALUE;

    private final AdRepository mAdRepository;

    private Context mContext;
    private FrameLayout mRootView;
    private String mAdUnitId;
    private AdListener mAdListener;
    private AdSize mAdSize;

    private LearningsData mLearningsData;


    static {
        initFactory();
    }

    public AdViewController(Context context, FrameLayout root) {
        mAdRepository = new AdRepository();
        // BANNER is the default until setAdSize is called.
        mAdSize = AdSize.BANNER;
        mContext = context;
        mRootView = root;
    }

    private static void initFactory() {
        // image
        mRenderFactoryMap.put(1, new ImageRenderFactory());
    }

    public void destroy() {
        if (mVisibilityTracker != null) {
            mVisibilityTracker.destroy();
        }

        // Clearing the data makes getPrice return 0.0 after destroy.
        mLearningsData = null;
    }

    /**
     * The price is the bids value of the last loaded data, or 0.0 when nothing is loaded or the
     * controller was destroyed.
     */
    public double getPrice() {
        if (mLearningsData != null) {
            return mLearningsData.getBids();
        }
        return 0.0d;
    }

    public void loadAd() {

        // The unit ID and listener are read when the request is made or answered, so setters
        // called after loadAd can still affect this load.
        mAdRepository.requestLearningAd(mAdUnitId, new AdRepository.IAdLoadListener() {
            @Override
            public void onSuccess(final LearningsData learningsData) {

                // Null data is reported with the same error code and message as an unknown
                // creative type.
                if (learningsData == null) {
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(new AdError(1, "invalid creative type"));
                    }
                    return;
                }
                // Stored before the factory lookup, so getPrice already reflects this data even if
                // rendering fails.
                mLearningsData = learningsData;
                BaseRenderFactory baseRenderFactory = mRenderFactoryMap.get(learningsData.getCtype());
                if (baseRenderFactory == null) {
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(new AdError(1, "invalid creative type"));
                    }
                    return;
                }

                baseRenderFactory.renderView(new RenderSpec(mRootView, learningsData, mAdSize), new ViewControllerListener() {
                    @Override
                    public void onAdLoadError(AdError error) {
                        if (mAdListener != null) {
                            mAdListener.onAdFailedToLoad(error);
                        }
                    }

                    @Override
                    public void onAdLoadSuccess(View v) {
                        if (mAdListener != null) {
                            mAdListener.onAdLoaded();
                        }

                        // A tracker from an earlier load is destroyed first so that only the
                        // current view reports impressions.
                        if (mVisibilityTracker != null) {
                            mVisibilityTracker.destroy();
                        }
                        mVisibilityTracker = new BannerVisibilityTracker(mContext, mRootView, v, mImpressionMinVisibleDips, mImpressionMinVisibleMs);
                        mVisibilityTracker.setBannerVisibilityTrackerListener(new BannerVisibilityTracker.BannerVisibilityTrackerListener() {
                            @Override
                            public void onVisibilityChanged() {
                                // The show is reported through the data captured in this callback,
                                // not mLearningsData, so a later load cannot redirect it.
                                TrackerUtils.reportShow(mContext, learningsData);
                                if (mAdListener != null) {
                                    mAdListener.onAdShow();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdClicked() {
                        // Clicks likewise report against the captured data before notifying the
                        // listener.
                        TrackerUtils.reportClick(mContext, learningsData);
                        if (mAdListener != null) {
                            mAdListener.onAdClick();
                        }
                    }
                });
            }

            @Override
            public void onError(AdError error) {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setIADListener(AdListener adListener) {
        mAdListener = adListener;
    }
}
