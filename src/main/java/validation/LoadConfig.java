/*
 * Holds per-load ad settings as an immutable object filled in through its Builder. build() copies
 * each builder field into the final fields, so later builder changes do not alter a LoadConfig
 * already built. No value is checked during build, and every getter except getUserTag returns its
 * stored value unchanged.
 */
package validation;

import com.minovex.adsdk.core.config.remote.AdConfigLoader;

public class LoadConfig {

    /**
     * 本次加载广告个数
     */
    private final int loadCount;
    /**
     * 加载失败重试次数
     */
    private final int retryCount;

    /**
     * 网络请求超时，毫秒
     */
    private final int timeoutMillis;

    /**
     * 缓存池大小
     */
    private final int cacheSize;

    /**
     * 是否自动刷新缓存池
     */
    private final boolean autoRefresh;

    private final String userTag;

    /**
     * debug 广告
     */
    private final boolean debug;

    /**
     * 广告位
     */
    private final String placementName;

    /**
     * May be null when the builder never set it; no default is supplied.
     */
    private final AdConfigLoader.ConfigType configType;

    private final String cacheKey;

    public AdConfigLoader.ConfigType getConfigType() {
        return configType;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getUserTag() {
        // Null becomes an empty string, so readers of the user tag need no null check; the other
        // getters pass nulls through.
        return userTag == null ? "" : userTag;
    }

    public String getPlacementName() {
        return placementName;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private LoadConfig(Builder builder) {
        this.loadCount = builder.loadCount;
        this.retryCount = builder.retryCount;
        this.timeoutMillis = builder.timeoutMillis;
        this.cacheSize = builder.cacheSize;
        this.autoRefresh = builder.autoRefresh;
        this.userTag = builder.userTag;
        this.debug = builder.debug;
        this.placementName = builder.placementName;
        this.configType = builder.configType;
        this.cacheKey = builder.cacheKey;
    }

    public static class Builder {
        /**
         * Builder fields without a setter (retryCount, timeoutMillis, cacheSize, autoRefresh) keep
         * Java defaults, so built configs carry 0 or false for them.
         */
        private int loadCount;
        private int retryCount;
        private int timeoutMillis;
        private int cacheSize;
        private boolean autoRefresh;
        private String userTag;
        private boolean debug;
        private String placementName;
        private String cacheKey;

        private AdConfigLoader.ConfigType configType;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setConfigType(AdConfigLoader.ConfigType configType) {
            this.configType = configType;
            return this;
        }

        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder setUserTag(String userTag) {
            this.userTag = userTag;
            return this;
        }

        public Builder setPlacementName(String name) {
            this.placementName = name;
            return this;
        }

        public Builder setLoadCount(int loadCount) {
            this.loadCount = loadCount;
            return this;
        }



        /**
         * Each call returns a new LoadConfig from the builder's current values, so one builder can
         * produce several configs; ints never set stay 0.
         */
        public LoadConfig build() {
            return new LoadConfig(this);
        }
    }
}
