/*
 * Tracks BidMachine banner, interstitial and rewarded ads for each unit id, while subclasses make
 * the actual network calls through the abstract do* methods. A bidding request first waits for SDK
 * init through cacheLoad when isInit is false. The subclass then reports back:
 * notifyBiddingSuccess stores the winning AdRequest, and notifyLoadSuccess caches the loaded ad. A
 * banner also gets a random cacheId, which is returned in the bundle. A show call removes the
 * cached ad and passes it to the subclass. clearData and destroyCacheAd release what remains, and
 * success reports for units not in the running set are ignored.
 */
package com.minovex.adsdk.inhouse.mediation.bidmachine;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.minovex.adsdk.inhouse.core.RequestAd;
import com.minovex.adsdk.inhouse.core.tasks.TaskDispatcher;
import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;
import com.minovex.adsdk.inhouse.mediation.adapter.MediationAdapter;
import com.minovex.adsdk.inhouse.mediation.listener.IAdLoadListener;
import com.minovex.adsdk.inhouse.mediation.listener.IAdShowListener;
import com.minovex.adsdk.inhouse.mediation.listener.IBiddingListener;
import com.selravel.utils.LogUtil;

import io.bidmachine.AdRequest;
import io.bidmachine.banner.BannerView;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.rewarded.RewardedAd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BidMachineMediationAdapter extends MediationAdapter {

	/**
	 * Holds at most one loaded ad object per unit id; while it is present, canLoad refuses another
	 * load for that unit.
	 */
	protected final Map<String, Object> mCacheMaps = new HashMap<>();
	/**
	 * Holds banner views under a random cache id handed to callers, so a banner stays reachable
	 * after a show has removed its unit entry.
	 */
	protected final Map<String, Object> mExtraCacheMaps = new HashMap<>();
	/**
	 * Holds the winning AdRequest per unit from bidding success until a show or clearData removes
	 * it.
	 */
	protected final Map<String, AdRequest> mAdRequestMap = new HashMap<>();

	@Override
	public boolean canLoad(String unitId) {
		LogUtil.i("ADSDK_BidMachineAdapter", "canLoad: " + unitId + "  isRunning:" + mRunningSet.contains(unitId) +","+
				"isCache: "+mCacheMaps.containsKey(unitId));
		// Both conditions must hold, so a unit that has loaded but not yet shown returns false,
		// just like one still running.
		return !mRunningSet.contains(unitId)&&!mCacheMaps.containsKey(unitId);
	}

	@Override
	public void clearData(String uid, String cache, boolean showed) {
		LogUtil.i("clearData","adUnitId:"+uid+" cacheId:"+cache+" hasShown:"+showed);
		mRunningSet.remove(uid);
		mAdRequestMap.remove(uid);
		// A shown ad was already removed by its show method; an unshown one is only dropped from
		// the map here, and destroyAd is not called on it.
		if(!showed){
			mCacheMaps.remove(uid);
		}
	}

	@Override
	public void destroyCacheAd(String uid, String cache, boolean hasCache) {
		// The unit's cached ad is destroyed only when hasCache is false. The banner stored under
		// the cache id is always removed, and destroyExtraAd learns whether the unit still has a
		// cached ad.
		if(!hasCache){
			Object ad = mCacheMaps.remove(uid);
			destroyAd(ad);
		}
		Object extra = mExtraCacheMaps.remove(cache);
		// Runs even when nothing was stored under the cache id, so extra may be null; the flag is
		// read after the optional removal above.
		destroyExtraAd(uid, extra, mCacheMaps.containsKey(uid));
	}

	@Override
	public boolean isValid(String adUnitId) {
		// An unknown unit is invalid; otherwise the subclass judges the cached object.
		if(mCacheMaps.containsKey(adUnitId)){
			return isValid(mCacheMaps.get(adUnitId));
		}
		return false;
	}

	@Override
	public void loadBannerBiddingAd(RequestAd requestAd, IAdLoadListener l) {
		mAdLoadListenerMap.put(requestAd.getUnitId(), l);
		doLoadBannerBiddingAd(requestAd.getUnitId(),requestAd.getAdRequestId());
	}

	public void notifyAdClick(String unitId,String requestId) {
		super.notifyAdClick(unitId,requestId,new Bundle());
	}

	public abstract void doLoadBannerBiddingAd(String adUnitId, String requestId);

	@Override
	public void loadBannerBiddingRequest(RequestAd requestAd, BannerSize bannerSize, final IBiddingListener l) {
	 	final String unitId = requestAd.getUnitId();
		setupBiddingLoadParameters(requestAd,l);
	 	// Before init, the request is deferred and either proceeds on init success or reports a
	 	// bidding failure carrying the init error.
	 	if(isInit){
	 		doLoadBannerBiddingRequest(requestAd, bannerSize);
		}else{
	 		cacheLoad(unitId, (success, error) -> {
				if(success){// init success
					doLoadBannerBiddingRequest(requestAd,bannerSize);
				}else{// init error
					// The banner path takes the request id from requestAd, while the interstitial
					// and rewarded paths look it up by unit id.
					notifyBiddingFail(unitId, requestAd.getAdRequestId(),error);
				}
			});
		}
	}

	public abstract void doLoadBannerBiddingRequest(RequestAd requestAd,BannerSize bannerSize);

	@Override
	public void loadInterBiddingAd(String unitId, IAdLoadListener l) {
		mAdLoadListenerMap.put(unitId, l);
		doLoadInterstitialBiddingAd(unitId);
	}

	public abstract void doLoadInterstitialBiddingAd(String adUnitId);

	@Override
	public void loadInterBiddingRequest(RequestAd requestAd, final IBiddingListener l) {
		final String unitId = requestAd.getUnitId();
		setupBiddingLoadParameters(requestAd,l);
		if(isInit){
			doLoadInterstitialBiddingRequest(unitId);
		}else{
			cacheLoad(requestAd.getUnitId(), (success, error) -> {
				if(success){// init success
					doLoadInterstitialBiddingRequest(unitId);
				}else{// init error
					notifyBiddingFail(unitId, getAdRequestId(unitId),error);
				}
			});
		}
	}

	public abstract void doLoadInterstitialBiddingRequest(String unitId);

	@Override
	public void loadRewardBiddingAd(String unitId, IAdLoadListener l) {
		mAdLoadListenerMap.put(unitId, l);
		doLoadRewardBiddingAd(unitId);
	}

	public abstract void doLoadRewardBiddingAd(String adUnitId);

	@Override
	public void loadRewardBiddingRequest(RequestAd requestAd, final IBiddingListener l) {
		final String unitId = requestAd.getUnitId();
		setupBiddingLoadParameters(requestAd,l);
		if(isInit){
			doLoadRewardBiddingRequest(requestAd.getUnitId());
		}else{
			cacheLoad(unitId, (success, error) -> {
				if(success){
					doLoadRewardBiddingRequest(unitId);
				}else{
					notifyBiddingFail(unitId, getAdRequestId(unitId),error);
				}
			});
		}
	}

	public abstract void doLoadRewardBiddingRequest(String unitId);

	public void notifyBiddingSuccess(AdRequest ad,String unitId, String requestId, Bundle bundle) {
		// A late result for a unit no longer running, for example one cleared by clearData, stores
		// no AdRequest and reaches no listener.
		if(!mRunningSet.contains(unitId)){
			return;
		}
		mAdRequestMap.put(unitId,ad);
		super.notifyBiddingSuccess(unitId, requestId, bundle);
	}

	public void notifyLoadSuccess(Object ad,String unitId, String requestId, Bundle bundle) {
		if(!mRunningSet.contains(unitId)){
			return;
		}
		// The ad is cached before the parent is notified, so it is already in place when listeners
		// react.
		mCacheMaps.put(unitId, ad);
		if(ad instanceof BannerView){
			String cacheId = UUID.randomUUID().toString();
			mExtraCacheMaps.put(cacheId, ad);
			// A null bundle is replaced only for banners so the cacheId can be attached; other ads
			// pass the bundle on unchanged, possibly null.
			if(bundle == null) {
				bundle = new Bundle();
			}
			bundle.putString("cacheId", cacheId);
		}

		super.notifyLoadSuccess(unitId, requestId, bundle);

	}

	@Override
	public void showBannerBiddingAd(String uid,  ViewGroup parent, IAdShowListener l) {
		mAdShowListenerMap.put(uid, l);
		if(mCacheMaps.containsKey(uid)){
			LogUtil.i("ADSDK_BidMachineAdapter", "showBannerBiddingAd: " + uid);
			// Removing the ad means a second show for the unit reports "ad is null"; the same
			// banner still sits in mExtraCacheMaps for destroyCacheAd.
			BannerView b = (BannerView) mCacheMaps.remove(uid);
			// The banner is attached on the main thread, so this method returns before
			// doShowBannerBiddingAd runs.
			TaskDispatcher.get().runTaskOnMainThread(() -> doShowBannerBiddingAd(uid, b, parent));
			mAdRequestMap.remove(uid);
		}else{
			notifyShowError(uid, AdError.AdShowFail.createExtraMsgError("ad is null"));
		}
	}

	public abstract void doShowBannerBiddingAd(String uid, BannerView banner, ViewGroup parent);

	@Override
	public void showInterstitialBiddingAd(Activity activity, String uid, IAdShowListener l) {
		mAdShowListenerMap.put(uid, l);
		if(mCacheMaps.containsKey(uid)){
			InterstitialAd ad = (InterstitialAd) mCacheMaps.remove(uid);

			// Unlike banners, the interstitial is shown on the calling thread.
			doShowInterstitialBiddingAd(activity, uid, ad);

			mAdRequestMap.remove(uid);
		}else{
			notifyShowError(uid, AdError.AdShowFail.createExtraMsgError("ad is null"));
		}
	}

	public abstract void doShowInterstitialBiddingAd(Activity activity, String uid, InterstitialAd ad);

	@Override
	public void showRewardedVideoBiddingAd(Activity activity, String uid, IAdShowListener l) {
		mAdShowListenerMap.put(uid, l);
		if(mCacheMaps.containsKey(uid)){
			RewardedAd ad = (RewardedAd) mCacheMaps.remove(uid);

			doShowRewardBiddingAd(activity, uid, ad);

			mAdRequestMap.remove(uid);
		}else{
			notifyShowError(uid, AdError.AdShowFail.createExtraMsgError("ad is null"));
		}
	}

	public abstract void doShowRewardBiddingAd(Activity activity, String uid, RewardedAd ad);

	public abstract boolean isValid(Object ad);

	public abstract void destroyAd(Object ad);

	/**
	 * isContain tells whether the unit still holds a cached ad after any removal in
	 * destroyCacheAd.
	 */
	public abstract void destroyExtraAd(String uid, Object extra, boolean isContain);

}
