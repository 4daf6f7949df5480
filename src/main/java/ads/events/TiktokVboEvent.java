/*
 * Sends one event per ad impression to the networks listed in its settings, but only when
 * prepare() last set sendable to true. prepare must run first. It clears the flag when the current
 * network is filtered, when the country matches the enabled region rule, or when the tier matches
 * the enabled gate. Each impression's payload depends on its platform: "admobmediation" and "max"
 * get their own field sets and every other platform gets a generic one. Missing strings become
 * empty.
 */
package ads.events;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import model.AdImpressionData;
import config.AdConfig;
import config.TiktokVboConfig;
import logging.DebugLog;

public class TiktokVboEvent extends AbstractRevenueEvent<TiktokVboConfig> {
  private final String tag = "GRT_TiktokVboEvent";

  /**
   * Starts false, so impressions before prepare() are dropped with a log line.
   */
  private boolean sendable = false;

  public TiktokVboEvent(TiktokVboConfig config) {
    super(config);
  }

  @Override
  public void onImpression(AdImpressionData data) {
    super.onImpression(data);
    if (!sendable) {
      DebugLog.log(tag, "can not send pangle VBO event, config not support!");
      return;
    }
    Bundle bundle = buildBundle(data);
    TiktokVboConfig cp = getConfig();
    AdConfig.Settings st = cp.getSettings();
    List<String> networks = st.getNetworks();
    sendEventToNetworks(cp.getEventName(), bundle, networks, st);
  }

  private void fillAdmobBundle(Bundle bundle, AdImpressionData data) {
    Bundle extras = data.getExtras();

    // Revenue is multiplied by one million, e.g. 0.0025 becomes 2500.0; the other builders send it
    // unscaled.
    bundle.putDouble("value", data.getRevenue() * 1000000);
    bundle.putString("currency_code", nonNull(data.getCurrency()));
    bundle.putString("precision", nonNull(data.getPrecision()));
    bundle.putString("ad_unit_id", nonNull(data.getAdUnitId()));
    bundle.putString("ad_source_name", nonNull(data.getNetwork()));
    bundle.putString("ad_source_id", nonNull(data.getSourceId()));
    // Extras may be null; getStringOrEmpty then yields empty strings for these keys.
    bundle.putString("ad_source_instance_name", getStringOrEmpty(extras, "ad_source_instance_name"));
    bundle.putString("ad_source_instance_id", getStringOrEmpty(extras, "ad_source_instance_id"));
    bundle.putString("mediation_group_name", getStringOrEmpty(extras, "mediation_group_name"));
    bundle.putString("mediation_ab_test_name", getStringOrEmpty(extras, "mediation_ab_test_name"));
    bundle.putString(
        "mediation_ab_test_variant", getStringOrEmpty(extras, "mediation_ab_test_variant"));
    bundle.putString("ad_format", mapAdFormat(data.getFormat()));
    bundle.putString("device_ad_mediation_platform", "admob_sdk");
  }

  private void fillMediationBundle(Bundle bundle, AdImpressionData data) {
    // buildBundle only reaches here with a non-empty platform, so e.g. platform "abc" gives
    // "abc_sdk".
    bundle.putString("device_ad_mediation_platform", nonNull(data.getPlatform()) + "_sdk");

    bundle.putDouble("value", data.getRevenue());
    bundle.putString("currency", nonNull(data.getCurrency()));
    bundle.putString("location_country", nonNull(data.getCountry()));
    bundle.putString("ad_revenue_network", nonNull(data.getNetwork()));
    bundle.putString("ad_format", mapAdFormat(data.getFormat()));
    bundle.putString("precision", nonNull(data.getPrecision()));
  }

  private void fillApplovinBundle(Bundle bundle, AdImpressionData data) {
    Bundle extras = data.getExtras();

    // This builder uses "revenue" and "country_code" rather than "value", and takes ad_format from
    // extras without mapping it.
    bundle.putDouble("revenue", data.getRevenue());
    bundle.putString("country_code", nonNull(data.getCountry()));
    bundle.putString("network_name", nonNull(data.getNetwork()));
    bundle.putString("ad_unit_id", nonNull(data.getAdUnitId()));
    bundle.putString("ad_format", getStringOrEmpty(extras, "ad_format"));
    bundle.putString("network_placement", nonNull(data.getSourceId()));
    bundle.putString("device_ad_mediation_platform", "applovin_max_sdk");
  }

  private Bundle buildBundle(AdImpressionData data) {
    Bundle bundle = new Bundle();
    // Null data or an empty platform yields an empty bundle, which onImpression still sends to the
    // networks.
    if (data == null || TextUtils.isEmpty(data.getPlatform())) {
      return bundle;
    }
    switch (data.getPlatform()) {
      case "admobmediation":
        fillAdmobBundle(bundle, data);
        break;
      case "max":
        fillApplovinBundle(bundle, data);
        break;
      default:
        fillMediationBundle(bundle, data);
        break;
    }
    return bundle;
  }

  private String getStringOrEmpty(Bundle bundle, String key) {
    String v = "";
    if (bundle != null) {
      v = nonNull(bundle.getString(key));
    }
    return v;
  }

  private String nonNull(String str) {
    return str != null ? str : "";
  }

  private String mapAdFormat(String fmt) {
    // Only "reward" is renamed; any other format, including null, passes through.
    if ("reward".equals(fmt)) {
      return "rewarded";
    }
    return fmt;
  }

  @Override
  public void prepare() {
    super.prepare();
    TiktokVboConfig cp = getConfig();
    AdConfig.Settings st = cp.getSettings();
    MainBinding b = getBinding();
    String network = b.getNetwork();
    // Each matching check returns at once with sendable false; only passing all three enables
    // sending.
    if (st.isFilterEnabled() && st.isFilteredFor(network)) {
      sendable = false;
      return;
    }

    // 地区过滤规则
    AdConfig.Settings.Rule r = st.getRule();
    String country = b.getCountry();
    if (r.isEnabled() && r.matches(country)) {
      sendable = false;
      return;
    }

    // 层级过滤规则
    int tier = b.getTier();
    AdConfig.Settings.Gate g = st.getGate();
    if (g.isEnabled() && g.matches(tier)) {
      sendable = false;
      return;
    }

    DebugLog.log(tag, "send pangle VBO event");
    sendable = true;
  }
}
