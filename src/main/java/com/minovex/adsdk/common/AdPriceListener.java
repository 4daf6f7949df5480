package com.minovex.adsdk.common;

import org.json.JSONObject;

/**
 * Told the price of an ad unit's ad when it loads and when it is shown, as
 * {"adunitid": ..., "ecpm": ...}.
 */
public interface AdPriceListener {

    void onLoaded(JSONObject priceInfo);

    void onShown(JSONObject priceInfo);
}
