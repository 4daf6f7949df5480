/*
 * Converts BidMachine errors, banner sizes and auction results into the SDK's AdError values and
 * Bundles. Each error helper copies the network code and message into a bundle attached to a fixed
 * AdError. getAdUnitBundle reports the auction price divided by 1000 in USD, falling back to 0.0
 * when reading it throws.
 */
package com.minovex.adsdk.inhouse.mediation.bidmachine;

import android.os.Bundle;

import com.minovex.adsdk.inhouse.mediation.AdError;
import com.minovex.adsdk.inhouse.mediation.BannerSize;

import io.bidmachine.AdRequest;
import io.bidmachine.BannerAdSize;
import io.bidmachine.BidMachineAd;
import io.bidmachine.banner.BannerView;
import io.bidmachine.utils.BMError;

public class Utils {

	private static final String VOID_STR = "void";

	public static AdError getAdBiddingError(BMError error) {
		// A null error yields the plain bidding failure with no bundle.
		if (error == null) {
			return AdError.AdLoadBiddingRequestFail;
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("network_error_code", String.valueOf(error.getCode()));
			bundle.putString("network_error_message", error.getMessage());
			return AdError.AdLoadBiddingRequestFail.createExtraBundleError(bundle);
		}
	}

	public static AdError getAdError(BMError error) {
		// NoFill is matched by code and returned without network details; any other code becomes
		// AdLoadFail with "void" in the secondary fields, and the message key here is
		// network_error_msg rather than network_error_message.
		if (error.getCode() == BMError.NoFill.getCode()) {
			return AdError.NoFill;
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("network_error_code", String.valueOf(error.getCode()));
			bundle.putString("network_error_msg", error.getMessage());
			bundle.putString("secondary_error_code", VOID_STR);
			bundle.putString("secondary_error_message", VOID_STR);
			return AdError.AdLoadFail.createExtraBundleError(bundle);
		}
	}

	public static AdError getAdShowError(BMError error) {
		Bundle bundle = new Bundle();
		bundle.putString("error_code", String.valueOf(error.getCode()));
		bundle.putString("error_message", error.getMessage());
		return AdError.AdShowFail.createExtraBundleError(bundle);
	}

	public static BannerAdSize getBannerSize(BannerSize bannerSize) {
		// Only HEIGHT_LARGE maps to MediumRectangle; every other size gets the standard Banner.
		switch (bannerSize) {
			case HEIGHT_LARGE:
				return BannerAdSize.MediumRectangle;
			default:
				return BannerAdSize.Banner;
		}
	}

	private static double getPriceFromAd(BidMachineAd bidMachineAd){
		try {
			// Any throwable while reading the auction result gives 0.0.
			return bidMachineAd.getAuctionResult().getPrice();
		} catch (Throwable throwable) {
			return 0.0D;
		}
	}

	public static Bundle getAdUnitBundle(Object ad) {
		Bundle bundle = new Bundle();
		try {
			if(ad instanceof BidMachineAd){
				BidMachineAd bidMachineAd = (BidMachineAd) ad;
				// The price is divided by 1000, so an auction price of 2.5 gives an ad_value of
				// 0.0025.
				bundle.putDouble("ad_value", bidMachineAd.getAuctionResult().getPrice()/1000D);
			}
			if(ad instanceof BannerView){
				BannerView bidMachineAd = (BannerView) ad;
				bundle.putDouble("ad_value", bidMachineAd.getAuctionResult().getPrice()/1000D);
			}
		} catch (Throwable throwable) {
			// Any throwable, such as a null auction result, sets ad_value to 0.0; an object of
			// neither type gets no ad_value at all, only currency.
			bundle.putDouble("ad_value",0.0D);
		}
		bundle.putString("currency", "USD");
		return bundle;
	}

	public static Bundle getAdUnitBundle(AdRequest ad) {
		Bundle bundle = new Bundle();
		try {
			if(ad!=null){
				// A non-null request with no auction result gets neither ad_value nor creative_id,
				// only currency.
				if(ad.getAuctionResult() != null) {
					bundle.putDouble("ad_value", ad.getAuctionResult().getPrice() / 1000D);
					bundle.putString("creative_id",ad.getAuctionResult().getCreativeId());
				}
			}else{
				bundle.putDouble("ad_value",0.0D);
			}
		} catch (Throwable throwable) {
			bundle.putDouble("ad_value",0.0D);
		}
		bundle.putString("currency", "USD");
		return bundle;
	}
}
