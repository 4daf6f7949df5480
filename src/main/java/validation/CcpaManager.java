/*
 * Keeps the IABUSPrivacy_String preference in step with the device country and AdPolicy.
 * setupCcpaString writes AdPolicy's code once when the country is US or AdPolicy is disabled.
 * Otherwise it calls clearCcpaString, which removes the stored value and resets the initialized
 * flag so a later required setup writes it again.
 */
package validation;

import android.content.Context;

import com.drarania.abcenter.util.AbCenterUtil;

import ads.core.AdPolicy;
import ads.core.LocalPrefs;
import app.core.AppLogger;

public class CcpaManager {

    private CcpaManager(){

    }

    // 使用静态内部类实现线程安全的延迟加载
    private static class PrivacyManagerHolder {
        private static final CcpaManager instance = new CcpaManager();

        static CcpaManager getInstance() {
            return instance;
        }
    }

    /**
     * 获取单例实例
     */
    public static CcpaManager getInstance() {
        return PrivacyManagerHolder.getInstance();
    }

    // 标记是否已初始化（避免重复设置），volatile保证多线程可见性
    private volatile boolean initialized = false;

    /**
     * 判断是否需要设置CCPA字符串：
     * 1. 国家为美国（US）
     * 2. 或 AdPolicy 未启用
     */
    private boolean isCcpaRequired(Context context) {
        // The country match ignores case, so "us" counts as well.
        return "US".equalsIgnoreCase(AbCenterUtil.getCountry(context))
                || !AdPolicy.isEnabled();
    }

    /**
     * 重置初始化标记，并清除已存储的CCPA字符串
     */
    public void clearCcpaString(Context context) {
        initialized = false;
        LocalPrefs prefs = LocalPrefs.getInstance(context);
        if (prefs.contains("IABUSPrivacy_String")) {
            prefs.remove("IABUSPrivacy_String");
        }
    }

    /**
     * 设置CCPA字符串（核心逻辑）
     */
    public void setupCcpaString(Context context) {
        if(!isCcpaRequired(context)){
            AppLogger.logMessage("ADSDK_AdPrivacyManager",
                    "setupCCPAString: false");
            clearCcpaString(context);
            return;
        }

        // 已初始化则直接返回（避免重复设置）
        if (initialized) {
            return;
        }
        // Set before the write, so a repeat call while still required skips writing even if the
        // policy code has changed since; only clearCcpaString re-arms it.
        initialized = true; // 标记为已初始化

        // 存储CCPA字符串到本地
        LocalPrefs prefs = LocalPrefs.getInstance(context);
        prefs.putString(
                "IABUSPrivacy_String", AdPolicy.getPolicyCode()
        );

        AppLogger.logMessage("ADSDK_AdPrivacyManager", "setupCCPAString done");
    }

}
