package app.usertag;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarania.abcenter.bridge.AbUserTagData;
import com.drarania.abcenter.bridge.AbUserTagManager;

import java.util.HashMap;
import java.util.Map;

import app.util2.DeviceInfo;
import app.util2.UserTagLogger;
import usertag.model.DeviceRamUserTag;

/**
 * The user's tags computed on this device: its RAM bucket, and the ad revenue brought in so far
 * (each impression's revenue added to the sum kept in preferences). Every change goes to the
 * analytics sink (UserTagLogger) and to the A/B center (AbUserTagManager).
 */
public class UserTagCollector implements UserTagBridgeManager.AdEventListener {
    private static final String PREFS = "user_tags";
    private static final String KEY_AD_VALUE = "dynamic_ad_value";

    private final Context context;

    public UserTagCollector(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        publish();
    }

    @Override
    public void onAdFill(AdRevenueData data) {
    }

    @Override
    public synchronized void onAdImpression(AdRevenueData data) {
        if (data.getRevenue() <= 0) {
            return;
        }
        double sum = adValue() + data.getRevenue();
        prefs().edit().putString(KEY_AD_VALUE, String.valueOf(sum)).apply();
        publish();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private double adValue() {
        return Double.parseDouble(prefs().getString(KEY_AD_VALUE, "0"));
    }

    private void publish() {
        double mb = DeviceInfo.getTotalMemoryMb(context);
        DeviceRamUserTag ram = DeviceRamUserTag.fromRam(mb < 0 ? -1 : mb / 1024);
        Map<String, String> tags = new HashMap<>();
        tags.put("device_ram", ram.getTag().getName());
        tags.put(KEY_AD_VALUE, String.valueOf(adValue()));
        UserTagLogger.logUserTags(new HashMap<>(tags));
        AbUserTagManager.get().updateAbUserTag(new AbUserTagData(tags));
    }
}
