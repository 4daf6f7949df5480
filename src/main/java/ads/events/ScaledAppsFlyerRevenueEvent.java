/*
 * Reports 70% of each revenue amount, sending it through sendEvent when there are no primary
 * "appsflyer" networks. Otherwise primary networks get the scaled value with extra
 * af_revenue/af_currency keys, and fallback networks get the plain bundle.
 */
package ads.events;

import android.os.Bundle;

import java.util.List;

import model.RevenueInfo;
import config.AdConfig;
import config.ScaledRevenueEventConfig;

public class ScaledAppsFlyerRevenueEvent extends AbstractRevenueEvent<ScaledRevenueEventConfig> {

  public ScaledAppsFlyerRevenueEvent(ScaledRevenueEventConfig config) {
    super(config);
  }

  @Override
  public void onRevenue(RevenueInfo revenueInfo) {
    super.onRevenue(revenueInfo);
    ScaledRevenueEventConfig c = getConfig();
    String eventName = c.getEventName();

    // E.g. revenue 2.0 reports 1.4; the currency passes through unchanged.
    double price = 0.7 * revenueInfo.getValue();
    String currency = revenueInfo.getCurrency();
    Bundle args = new Bundle();
    args.putDouble("value", price);
    args.putString("currency", currency);

    AdConfig.Settings settings = c.getSettings();

    List<String> networks = settings.getPrimaryNetworks("appsflyer");

    if (networks.isEmpty()) {
      // 直接发送全局属性事件
      sendEvent(eventName, args, settings);
    } else {
      // 如果有子属性，先发送到指定的多个渠道，然后再发送一个全局属性事件
      Bundle subArgs = new Bundle();
      // The copy keeps value and currency, so primary networks receive both sets of keys.
      subArgs.putAll(args);
      subArgs.putDouble("af_revenue", price);
      subArgs.putString("af_currency", currency);
      sendEventToNetworks(eventName, subArgs, networks, settings);

      networks = settings.getFallbackNetworks("appsflyer");
      if (!networks.isEmpty()) {
        sendEventToNetworks(eventName, args, networks, settings);
      }
    }
  }
}
