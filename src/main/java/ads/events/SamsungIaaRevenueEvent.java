/*
 * Holds banner impression revenue back instead of reporting it at once. The banner sum is sent
 * along with the next non-banner impression, or by onEngagement when it is positive. Each send is
 * one event with af_revenue in USD, after which the banner sum resets to 0.
 */
package ads.events;

import android.os.Bundle;

import model.AdImpressionData;
import config.AdConfig;
import config.DefaultConfigProvider;
import logging.DebugLog;

public class SamsungIaaRevenueEvent extends AbstractRevenueEvent<DefaultConfigProvider> {
  private final String tag = "GRT_IaaRevenueSamsungEvent";

  private double totalAdValue;

  public SamsungIaaRevenueEvent(DefaultConfigProvider config) {
    super(config);
  }

  @Override
  public void onImpression(AdImpressionData data) {
    super.onImpression(data);
    double adValue = data.getRevenue();
    if (data.isBanner()) {
      totalAdValue = totalAdValue + adValue;
      if (DebugLog.isEnabled()) {
        DebugLog.log(tag, "show banner, total adValue：" + totalAdValue);
      }
      return;
    }

    // E.g. banners worth 0.01 and 0.02 followed by an interstitial worth 0.1 send one event of
    // 0.13.
    sendRevenue(adValue + totalAdValue);
    totalAdValue = 0;
  }

  @Override
  public void onEngagement() {
    super.onEngagement();
    if (DebugLog.isEnabled()) {
      DebugLog.log(tag, "onEngagement, banner total adValue：" + totalAdValue);
    }
    // Skips sending when no banner revenue is pending, so repeated engagements do not send
    // zero-value events.
    if (totalAdValue > 0) {
      sendRevenue(totalAdValue);
      totalAdValue = 0;
    }
  }

  private void sendRevenue(double adValue) {
    DefaultConfigProvider c = getConfig();
    String eventName = c.getEventName();
    AdConfig.Settings settings = c.getSettings();

    Bundle bundle = new Bundle();
    bundle.putDouble("af_revenue", adValue);
    bundle.putString("af_currency", "USD");
    sendEvent(eventName, bundle, settings);
  }
}
