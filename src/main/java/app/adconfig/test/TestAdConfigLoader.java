/*
 * Reads a JSON ad configuration, parses it into a RemoteAdConfig and validates it, then stores the
 * raw JSON if the frequency controller allows storage. The result is built by the base loader only
 * when no skip is requested and the JSON is non-empty, and it is then tagged with the remote init
 * source.
 */
package app.adconfig.test;

import android.text.TextUtils;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.adsdk.core.config.AdConfigContract;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.RemoteAdConfig;
import com.minovex.adsdk.core.config.remote.AdFrequencyController;

import monitor.AdSkipChecker;
import ads.AdRequest2;
import validation.ConfigValidator;

public class TestAdConfigLoader extends BaseAdConfigLoader {
    public TestAdConfigLoader(AdRequest2 adRequest, AbCenterHelper abCenterHelper) {
        super(adRequest, abCenterHelper);
    }

    @Override
    public AdConfigResult parseConfig(AbUserTagData abUserTagData) throws Throwable {
        final String jsonString = readConfigJson();
        final RemoteAdConfig config = RemoteAdConfig.getFromJson(jsonString);
        ConfigValidator.validateRemoteConfig(config);
        // Saving happens before the skip check, so the JSON is stored even when this call goes on
        // to return null.
        if (AdFrequencyController.getInstance().isStorageAllowed()) {
            saveConfigJson(jsonString);
        }
        // 这里跳过广告配置更新
        if (AdSkipChecker.shouldSkip()) {
            return null;
        }
        // An empty or null string skips building and returns null, even though it was already
        // parsed and validated above.
        if (!TextUtils.isEmpty(jsonString)) {
            final AdConfigResult result = buildConfigResult(config);
            if (result != null) {
                result.setInitSource(AdConfigContract.InitSource.REMOTE.getValue());
            }
            return result;
        }
        return null;
    }

    @Override
    public String getName() {
        return "Test";
    }
}
