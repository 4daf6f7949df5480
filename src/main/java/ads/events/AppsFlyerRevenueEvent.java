/*
 * Forwards each reported revenue amount as an event named by the config, carrying its value and
 * currency. With no primary networks under the "appsflyer" key, the event goes out once through
 * sendEvent. Otherwise primary networks get a copy that also carries af_revenue and af_currency.
 * Fallback networks, if there are any, then get the plain value/currency bundle.
 */
package ads.events;

import android.os.Bundle;

import java.util.List;

import model.RevenueInfo;
import config.AdConfig;
import config.RevenueEventConfig;

public class AppsFlyerRevenueEvent extends AbstractRevenueEvent<RevenueEventConfig> {

  public AppsFlyerRevenueEvent(RevenueEventConfig config) {
    super(config);
  }

  @Override
  public void onRevenue(RevenueInfo revenueInfo) {
    super.onRevenue(revenueInfo);

    RevenueEventConfig c = getConfig();
    String eventName = c.getEventName();

    double value = revenueInfo.getValue();
    String currency = revenueInfo.getCurrency();
    Bundle args = new Bundle();
    args.putDouble("value", value);
    args.putString("currency", currency);
    AdConfig.Settings settings = c.getSettings();

    List<String> networks = settings.getPrimaryNetworks("appsflyer");

    if (networks.isEmpty()) {
      // 直接发送全局属性事件
      sendEvent(eventName, args, settings);
    } else {
      // 如果有子属性，先发送到指定的多个渠道，然后再发送一个全局属性事件
      Bundle subArgs = new Bundle();
      // Copying args keeps "value" and "currency", so primary networks receive both sets of keys.
      subArgs.putAll(args);
      subArgs.putDouble("af_revenue", value);
      subArgs.putString("af_currency", currency);
      sendEventToNetworks(eventName, subArgs, networks, settings);

      networks = settings.getFallbackNetworks("appsflyer");
      if (!networks.isEmpty()) {
        sendEventToNetworks(eventName, args, networks, settings);
      }
    }
  }
}
