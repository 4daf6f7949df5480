package com.minovex.adsdk.inhouse.ads.listener;

import com.minovex.adsdk.inhouse.ads.AdRevenue;

/** Told of the revenue an ad earned when it was shown. */
public interface OnPaidRevenueListener {
    void onAdRevenuePaid(AdRevenue adRevenue);
}
