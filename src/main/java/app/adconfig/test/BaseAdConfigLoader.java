package app.adconfig.test;

import android.content.Context;

import com.drarania.abcenter.AbCenterHelper;
import com.drarania.abcenter.bridge.AbUserTagData;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.RemoteAdConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import ads.AdRequest2;

/**
 * Base of a named ad config loader: reads the config JSON at the request's config path in the
 * app's assets, keeps a copy of a config it accepts in the app's files, and resolves a parsed
 * config into an AdConfigResult. A loader parses its config in parseConfig.
 */
public abstract class BaseAdConfigLoader {

    /** The kept copy of the last accepted config, in the app's files. */
    static final String SAVED_CONFIG_FILE = "ad_config.json";

    protected final AdRequest2 adRequest;
    protected final AbCenterHelper abCenterHelper;

    public BaseAdConfigLoader(AdRequest2 adRequest, AbCenterHelper abCenterHelper) {
        this.adRequest = adRequest;
        this.abCenterHelper = abCenterHelper;
    }

    public abstract AdConfigResult parseConfig(AbUserTagData abUserTagData) throws Throwable;

    public abstract String getName();

    protected String readConfigJson() throws IOException {
        Context context = adRequest.getContext();
        try (InputStream in = context.getAssets().open(adRequest.getConfigPath())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    protected void saveConfigJson(String json) throws IOException {
        File file = new File(adRequest.getContext().getFilesDir(), SAVED_CONFIG_FILE);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    protected AdConfigResult buildConfigResult(RemoteAdConfig config) {
        return AdConfigResult.from(config);
    }
}
