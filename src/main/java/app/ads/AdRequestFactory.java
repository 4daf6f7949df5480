/*
 * Builds AdMob ad requests that all carry the request agent and network extras bundle from the
 * AdConfig given at construction; an optional ad string can be added on top.
 */
package app.ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import app.config.AdConfig;

public class AdRequestFactory {

  private AdConfig settings;

  public AdRequestFactory(AdConfig adConfig) {
    settings = adConfig;
  }

  public AdRequest buildAdRequest() {
    return newBuilder().build();
  }

  public AdRequest buildAdRequestWithString(String adString) {
    // An empty string yields the same request as buildAdRequest.
    if (adString.isEmpty()) {
      return buildAdRequest();
    } else {
      return newBuilder()
          .setAdString(adString)
          .build();
    }
  }

  public AdRequest.Builder newBuilder() {
    AdRequest.Builder builder = new AdRequest.Builder().setRequestAgent(settings.getRequestAgent())
        .addNetworkExtrasBundle(AdMobAdapter.class, settings.getExtrasBundle());

    return builder;
  }
}
