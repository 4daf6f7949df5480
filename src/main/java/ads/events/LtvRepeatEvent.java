/*
 * On each ad impression, compares the base class's running total against a stored checkpoint for
 * every configured threshold. An entry's event fires whenever the total has grown by at least that
 * threshold since the checkpoint. Checkpoints live in the "adsdk_ltv_repeat" preference store,
 * keyed by the threshold's string form. All changed checkpoints are written with one apply after
 * the loop.
 */
package ads.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;

import model.AdImpressionData;
import config.AdConfig;
import config.LtvRepeatConfig;
import core.PreferenceStore;
import core.PreferenceStore.PreferenceHandle;
import core.SdkContext;

public class LtvRepeatEvent extends AbstractRevenueEvent<LtvRepeatConfig> {

  private final String ltvRepeatKey = "adsdk_ltv_repeat";

  public LtvRepeatEvent(LtvRepeatConfig config) {
    super(config);
  }

  @Override
  public void onImpression(AdImpressionData data) {
    super.onImpression(data);
    double totalValue = getTotal();
    Context c = SdkContext.getInstance().getAppContext();
    PreferenceHandle handle = PreferenceStore.getInstance().open(c, ltvRepeatKey);
    SharedPreferences.Editor editor = handle.edit();
    boolean hasChanged = false;
    for (LtvRepeatConfig.Entry e : getConfig().getEntries()) {
      // A missing or unparsable checkpoint reads as 0, so the first firing needs the total itself
      // to reach the threshold.
      double stored = readStoredValue(handle, e.getThreshold());
      double newValue = totalValue - stored;
      if (newValue >= e.getThreshold()) {
        hasChanged = true;
        // The checkpoint saves the full total while the event reports only the increase; e.g.
        // threshold 0.5, stored 1.0 and total 1.6 give newValue 0.6, store 1.6 and send 0.6.
        double value = totalValue;
        editor.putString(String.valueOf(e.getThreshold()), String.valueOf(value));
        value = newValue;
        Bundle bundle = new Bundle();
        bundle.putDouble("value", value);
        bundle.putString("currency", "USD");
        sendRepeatEvent(e, bundle, value);
      }
    }

    if (hasChanged) {
      editor.apply();
    }
  }

  private double readStoredValue(PreferenceHandle h, double threshold) {
    double value = 0;
    try {
      String s = h.getString(String.valueOf(threshold), "0");
      value = Double.parseDouble(s);
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return value;
  }

  private void sendRepeatEvent(LtvRepeatConfig.Entry entry, Bundle bundle, double value) {
    AdConfig.Settings s = entry.getSettings();
    List<String> networks = s.getPrimaryNetworks("appsflyer");
    if (networks.isEmpty()) {
      sendEvent(entry.getEventName(), bundle, entry.getSettings());
    } else {
      Bundle subBundle = new Bundle();
      subBundle.putAll(bundle);
      subBundle.putDouble("af_revenue", value);
      subBundle.putString("af_currency", "USD");
      sendEventToNetworks(entry.getEventName(), subBundle, networks, entry.getSettings());

      networks = s.getFallbackNetworks("appsflyer");
      if (networks.isEmpty()) {
        return;
      }
      sendEventToNetworks(entry.getEventName(), bundle, networks, s);
    }
  }
}
