/*
 * Fetches one ad for a unit ID and turns the JSON reply into LearningsData. requestLearningAd
 * takes the raw string from ILAdsService and validates and parses it inside map, on the background
 * thread the Retrofit call runs on. It pre-downloads the ad image there with Glide, then switches
 * to the main thread to call the listener.
 */
package com.minovex.learnings.internal;

import android.annotation.SuppressLint;

import com.minovex.adsdk.common.AdSdk;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.learnings.AdError;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRepository {

    private final static String TAG = "AD.AdRepository";

    public interface IAdLoadListener {
        void onSuccess(LearningsData data);

        void onError(AdError adError);
    }

    public Observable<String> request(String unitId) {
        return ILAdsService.INSTANCE.getAdV1(unitId);
    }

    /**
     * loadListener is called without a null check, so it must be non-null, and its callbacks run
     * on the main thread.
     */
    @SuppressLint("CheckResult")
    public void requestLearningAd(String unitId, final IAdLoadListener loadListener) {
        request(unitId)
                .map(new Function<String, LearningsData>() {
                    @Override
                    public LearningsData apply(String string) throws Exception {
                        AdLog.debug(TAG, "requestLearningAd result : " + string);
                        JSONObject jsonObject = new JSONObject(string);
                        if (!jsonObject.has("status")) {
                            AdLog.debug(TAG, "error status is null");
                            throw new RuntimeException("error status is null");
                        }

                        JSONObject statusJs = jsonObject.optJSONObject("status");
                        int code = statusJs.optInt("code", -1);
                        // A missing code defaults to -1 and so counts as an error; the server's
                        // message becomes the error text.
                        if (code != 0) {    // error
                            throw new RuntimeException(statusJs.optString("message"));
                        }

                        JSONObject dataJs = jsonObject.optJSONObject("data");
                        JSONArray adsJs = dataJs == null ? null : dataJs.optJSONArray("ads");
                        if (adsJs == null || adsJs.length() == 0) {
                            throw new Exception("no_fill");
                        }

                        // Only the first ad in the array is used.
                        JSONObject objJs = adsJs.getJSONObject(0);
                        LearningsData data = new LearningsData(objJs);
                        // The download blocks this background thread so the image is cached before
                        // success is reported. Its result is only logged, and the data is returned
                        // even if the download failed.
                        File imageFile = Utils.downloadImageWithGlide(AdSdk.getInstance().getContext(), data.ImageUrl());
                        AdLog.debug(TAG, "downloadImageWithGlide result :" + (imageFile != null && imageFile.length() > 1));
                        return data;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LearningsData>() {
            @Override
            public void accept(LearningsData learningsData) throws Exception {
                if (learningsData == null) {
                    loadListener.onError(new AdError(4, "no_fill"));
                } else {
                    loadListener.onSuccess(learningsData);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Every exception thrown in map, including no_fill and JSON parse errors, arrives
                // here and is reported with code 1 and the exception's message.
                loadListener.onError(new AdError(1, throwable.getMessage()));
            }
        });
    }



}
