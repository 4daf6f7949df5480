/*
 * After each impression, picks each entry's threshold for the current country, or its "global"
 * one, and fires that entry's event once the running total reaches it. A flag per event name in
 * the "sp_key_ltv_threshold" store changes from "0" to "1" on firing, so later impressions skip
 * that entry while the flag stays set. The store and its editor are opened only when some
 * threshold is reached, and changes are committed with a single apply.
 */
package ads.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;

import model.AdImpressionData;
import config.AdConfig;
import config.LtvThresholdConfig;
import core.PreferenceStore;
import core.PreferenceStore.PreferenceHandle;
import core.SdkContext;

public class LtvThresholdEvent extends AbstractRevenueEvent<LtvThresholdConfig> {
  private final String ltvThresholdKey = "sp_key_ltv_threshold";

  public LtvThresholdEvent(LtvThresholdConfig config) {
    super(config);
  }

  @Override
  public void onImpression(AdImpressionData data) {
    super.onImpression(data);
    checkLtvThresholds();
  }

  private void checkLtvThresholds() {
    MainBinding binding = getBinding();
    binding.getTier();
    // 获取地区
    String country = binding.getCountry();
    double ltvValue = getTotal();
    // 查找当前地区对应的阈值表，如果找到则当前地区的阈值表生效，否则使用全局阈值
    PreferenceHandle h = null;
    SharedPreferences.Editor editor = null;
    boolean hasChanged = false;
    for (LtvThresholdConfig.Entry c : getConfig().getEntries()) {
      LtvThresholdConfig.Entry.Threshold selected = null;
      // Entries with neither a country threshold nor a "global" one are skipped.
      LtvThresholdConfig.Entry.Threshold threshold = c.getThresholds().get(country);
      if (threshold != null) {
        selected = threshold;
      } else {
        threshold = c.getThresholds().get("global");
        if (threshold == null) {
          continue;
        } else {
          selected = threshold;
        }
      }
      // Written as not-less-than, so equality fires: threshold 1.0 with total 1.0 passes.
      if (!(ltvValue < selected.getLtvThreshold())) {
        if (h == null) {
          Context appContext = SdkContext.getInstance().getAppContext();
          h = PreferenceStore.getInstance().open(appContext, ltvThresholdKey);
        }
        String eventName = c.getEventName();
        String status = h.getString(eventName, "0");
        if ("0".equals(status)) {
          if (editor == null) {
            editor = h.edit();
          }
          editor.putString(eventName, "1");
          hasChanged = true;
          // 发送修改事件
          sendThresholdEvent(c, ltvValue);
        }
      }
    }

    if (hasChanged) {
      // editor is non-null whenever hasChanged is true, since both are set in the same branch.
      editor.apply();
    }
  }

  /**
   * Sends the whole running total, not an increase; primary networks get the
   * af_revenue/af_currency copy and fallback networks the plain bundle.
   */
  private void sendThresholdEvent(LtvThresholdConfig.Entry c, double ltvValue) {
    AdConfig.Settings settings = c.getSettings();
    List<String> networks = settings.getPrimaryNetworks("appsflyer");
    Bundle args = new Bundle();
    args.putDouble("value", ltvValue);
    args.putString("currency", "USD");

    if (networks.isEmpty()) {
      sendEvent(c.getEventName(), args, settings);
    } else {
      Bundle subArgs = new Bundle();
      subArgs.putAll(args);
      subArgs.putDouble("af_revenue", ltvValue);
      subArgs.putString("af_currency", "USD");
      sendEventToNetworks(c.getEventName(), subArgs, networks, settings);

      networks = settings.getFallbackNetworks("appsflyer");
      if (!networks.isEmpty()) {
        sendEventToNetworks(c.getEventName(), args, networks, settings);
      }
    }
  }
}
