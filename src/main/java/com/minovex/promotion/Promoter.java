/*
 * Process-wide singleton that loads a promotion config and picks promoted apps to show for each
 * placement. init stores the app identity and URLs and restores the cached config. It then fetches
 * a fresh config from the server at once (debug build, no cache, or a version code higher than at
 * the last load) or after a random delay that gets shorter the longer it has been since the last
 * load. A successful fetch replaces both the in-memory and the cached config. Every query refuses
 * to answer until init has set a package name, the show flag allows it and a non-empty config
 * exists.
 */
package com.minovex.promotion;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.minovex.promotion.bean.AppModel;
import com.minovex.promotion.bean.Config;
import com.minovex.promotion.config.ConfigCache;
import com.minovex.promotion.config.ConfigFetcher;
import com.minovex.promotion.config.ConfigFilter;
import com.minovex.library.base.MainHandler;
import com.minovex.library.base.Preferences;
import com.minovex.library.base.Utils;
import com.minovex.promotion.view.PromotionSplashActivity;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Random;

public class Promoter {
    private boolean isRelease; //是否正式版本
    private String baseUrl = ""; //服务器url地址
    private String testBaseUrl = "";

    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private ArrayList<String> mNeedPreloadImagePlacement = null;

    /**
     * Replaced by each successful fetch. On failure it is reloaded from the cache, so it stays
     * null when nothing was ever cached.
     */
    private Config mConfig;
    private String mPackageName = "";
    private String mVersionName = "";
    private int mVersionCode = 0;

    private static Promoter sPromoter;
    private PlacementRecorder mPlacementRecorder;
    /**
     * Read once in init from Preferences with a default of true; this class never writes it, so a
     * change to that preference takes effect only on the next init.
     */
    private boolean isShouldShowPromoter;

    /**
     * Set only just before the splash activity is started, and cleared when no app qualifies or
     * when destroySplashListener is called.
     */
    private AdListener mSplashListener;
    private MarketAdListener marketAdListener;

    /**
     * Does nothing when no market listener is set.
     */
    public void doMarketAdClick(AppModel appModel, boolean isHome) {
        if (marketAdListener != null) marketAdListener.onClick(appModel, isHome);
    }


    private Promoter() {
    }

    /**
     * The private constructor sets nothing, so the instance is not usable until init has run.
     */
    public static Promoter getInstance() {
        if (sPromoter == null) {
            synchronized (Promoter.class) {
                if (sPromoter == null)
                    sPromoter = new Promoter();
            }
        }
        return sPromoter;
    }

    public void init(Application context, String packageName, String versionName, int versionCode, boolean isRelease) {
        // Passes null server URLs through to ConfigFetcher unchanged.
        init(context, packageName, versionName, versionCode, null, null, isRelease);
    }

    public void init(Application context, String packageName, String versionName, int versionCode, String baseUrl, String testBaseUrl, boolean isRelease) {
        mContext = context;
        mPackageName = packageName;
        // The "promotion" preferences file is handed to PlacementRecorder. The version code and
        // load time are kept through Preferences instead.
        mSharedPreferences = context.getSharedPreferences("promotion", Context.MODE_PRIVATE);
        mConfig = ConfigCache.getCacheConfig();
        mPlacementRecorder = new PlacementRecorder(mSharedPreferences);
        isShouldShowPromoter = Preferences.getBoolean("promoterLibIsShouldShowPromoter", true);

        mVersionName = versionName;
        mVersionCode = versionCode;
        this.isRelease = isRelease;
        this.baseUrl = baseUrl;
        this.testBaseUrl = testBaseUrl;
        // With a cache on a release build with no version upgrade, the fetch is postponed by
        // getDelayTime and the cached config serves in the meantime; otherwise it starts now.
        if (mConfig != null && !isShouldLoadConfigImmediately()) {
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchConfig();
                }
            }, getDelayTime());
        } else {
            fetchConfig();
        }
    }

    private void fetchConfig() {
        ConfigFetcher.getInstance().fetch(mContext, mPackageName, mVersionName, mVersionCode, isRelease, baseUrl, testBaseUrl, new ConfigFetcher.ConfigCallback() {
            @Override
            public void onSuccess(Config config) {
                // Saving the current version code stops isShouldLoadConfigImmediately from forcing
                // loads until the next upgrade. The timestamp feeds getDelayTime.
                Preferences.setInt("promoter_load_old_version_code", mVersionCode);
                Preferences.setLong("promoter_last_load_server_config_time", System.currentTimeMillis());
                mConfig = config;
                ConfigCache.setConfig(mConfig);
                KLog.d("Promoter", mConfig);
            }

            @Override
            public void onFailed(Throwable throwable) {
                KLog.d("Promoter", throwable);
                // Falls back to the cache, which keeps the last successful config or null.
                mConfig = ConfigCache.getCacheConfig();
            }
        });
    }

    /**
     * Picks a random delay whose upper bound grows as the last load gets more recent. For example,
     * a last load 30 hours ago passes the one-day test and gives 0 to 599999 ms. A stored 0 (never
     * loaded) makes the elapsed time huge, so the delay is under one minute. All the thresholds
     * fit in an int.
     */
    private long getDelayTime() {
        long lastLoadTime = Preferences.getLong("promoter_last_load_server_config_time", 0);
        long hasExistTime = System.currentTimeMillis() - lastLoadTime;
        if (hasExistTime > 3 * 24 * 60 * 60 * 1000) {//after 3 days, load with in one minute
            return new Random().nextInt(1 * 60 * 1000);
        } else if (hasExistTime > 2 * 24 * 60 * 60 * 1000) {//after 2 days, load with in 5 minutes
            return new Random().nextInt(5 * 60 * 1000);
        } else if (hasExistTime > 24 * 60 * 60 * 1000) {//after 1 days, load with in 10 minutes
            return new Random().nextInt(10 * 60 * 1000);
        } else if (hasExistTime > 12 * 60 * 60 * 1000) {//after 12 hours, load with in 30 minutes
            return new Random().nextInt(30 * 60 * 1000);
        } else {//load with in 60 minutes
            return new Random().nextInt(60 * 60 * 1000);
        }
    }

    /**
     * Example: the stored code is 0 after a fresh install, so version 12 gives a difference of 12
     * and loads at once. A downgrade gives a negative difference and waits.
     */
    private boolean isShouldLoadConfigImmediately() {
        if (!isRelease) {
            KLog.d("Promoter", "this is promoter debug, load config immediately");
            return true;
        }
        int oldVersionCode = Preferences.getInt("promoter_load_old_version_code", 0);
        int diffVersion = mVersionCode - oldVersionCode;
        if (diffVersion > 0) {
            KLog.d("Promoter", "you are a new apk file, load promoter config immediately");
            return true;
        }
        return false;
    }

    /**
     * Show Splash with default clickable area = 5
     *
     * @param activity       Activity 作为 ActivityContext
     * @param splashListener 点击和未安装回调
     */
    @Deprecated
    public void showSplash(Activity activity, AdListener splashListener) {
        showSplash(activity, splashListener, 5);
    }

    /**
     * Show Splash with custom clickable area
     *
     * @param activity       Activity 作为 ActivityContext
     * @param splashListener 点击和未安装回调
     * @param clickableArea  设置可点击区域
     */
    @Deprecated
    public void showSplash(final Activity activity, final AdListener splashListener, int clickableArea) {
        // The checks run in this order and each one reports through onLoadFailed and returns
        // before the listener is stored. splashListener therefore must not be null.
        if (TextUtils.isEmpty(mPackageName)) {
            KLog.e("Promoter", "PackageName is null !");
            splashListener.onLoadFailed(new Throwable("PackageName is null !"));
            return;
        }

        if (activity.isFinishing()) {
            KLog.e("Promoter", "activity is finishing !");
            splashListener.onLoadFailed(new Throwable("activity is finishing !"));
            return;
        }

        if (!Utils.isNetWorkConnected(activity)) {
            KLog.e("Promoter", "No Network !");
            splashListener.onLoadFailed(new Throwable("No Network !"));
            return;
        }

        if (!isShouldShowPromoter) {
            KLog.e("Promoter", "not should show promoters");
            splashListener.onLoadFailed(new Throwable("not should show promoters !"));
            return;
        }

        if (mConfig == null || mConfig.placementItems == null || mConfig.placementItems.size() == 0) {
            KLog.e("Promoter", "Config is null !");
            splashListener.onLoadFailed(new Throwable("Config is null !"));
            return;
        }

        // Stored before filtering so the splash activity can fetch it through getSplashListener.
        mSplashListener = splashListener;

        AppModel appModel = ConfigFilter.filterOne(activity, mConfig, "splash");
        if (appModel == null) {
            KLog.e("Promoter", "appModel is null, all app is installed, skip !");
            // A PromoterSplashListener hears onInstalledAll instead of a load failure when no app
            // qualifies.
            if (splashListener instanceof PromoterSplashListener) {
                ((PromoterSplashListener) splashListener).onInstalledAll();
            } else {
                splashListener.onLoadFailed(new Throwable("appModel is null, all app is installed, skip !"));
            }

            mSplashListener = null;
        } else {
            Intent intent = new Intent(activity, PromotionSplashActivity.class);
            intent.putExtra("app_model", appModel);
            intent.putExtra("clickable_area", clickableArea);
            activity.startActivity(intent);
        }
    }

    /**
     * 根据广告位置获取广告内容
     *
     * @param context   Context 作为 ActivityContext
     * @param placement 广告位置
     * @return 根据广告位置选择出一个合适的广告显示
     */
    public AppModel getAppModelByPlacement(Context context, String placement) {
        // Unlike showSplash, this checks the show flag first and does no network or activity
        // checks. A show is recorded only when an app is picked.
        if (!isShouldShowPromoter()) {
            KLog.e("Promoter", "not should show promoters");
            return null;
        }

        if (TextUtils.isEmpty(mPackageName)) {
            KLog.e("Promoter", "PackageName is null !");
            return null;
        }

        if (mConfig == null || mConfig.placementItems == null || mConfig.placementItems.size() == 0) {
            KLog.e("Promoter", "Config is null !");
            return null;
        }

        AppModel appModel = ConfigFilter.filterOne(context, mConfig, placement);
        if (appModel != null) mPlacementRecorder.show(placement, appModel.url, appModel.image);
        return appModel;
    }

    /**
     * 根据广告贴放置位置获取所有的广告没有做任何的过滤
     *
     * @param placement 广告位置
     * @return 所有广告位的广告内容
     */
    public ArrayList<AppModel> getAllAppModelsWithoutFilter(String placement) {
        if (!isShouldShowPromoter()) {
            return null;
        }

        if (TextUtils.isEmpty(mPackageName)) {
            KLog.e("Promoter", "PackageName is null !");
            return null;
        }

        if (mConfig == null || mConfig.placementItems == null || mConfig.placementItems.size() == 0) {
            KLog.e("Promoter", "Config is null !");
            return null;
        }

        // Returns the placement's apps without any installed check and records no show.
        return ConfigFilter.getAllAppModels(mConfig, placement);
    }

    /**
     * 根据广告贴放置位置获取所有的广告内容
     *
     * @param context   Context 作为 ActivityContext
     * @param placement 广告位置
     * @return 所有广告位的未安装广告内容
     */
    public ArrayList<AppModel> getAllAppModelsWithFilter(Context context, String placement) {
        if (!isShouldShowPromoter()) {
            return null;
        }

        if (TextUtils.isEmpty(mPackageName)) {
            KLog.e("Promoter", "PackageName is null !");
            return null;
        }

        if (mConfig == null || mConfig.placementItems == null || mConfig.placementItems.size() == 0) {
            KLog.e("Promoter", "Config is null !");
            return null;
        }

        // Keeps only apps that are not installed and, unlike getAppModelByPlacement, records no
        // show.
        return ConfigFilter.filterAllUnInstall(context, mConfig, placement);
    }

    public Context getContext() {
        return mContext;
    }

    public AdListener getSplashListener() {
        return mSplashListener;
    }

    public void destroySplashListener() {
        mSplashListener = null;
    }

    public PlacementRecorder getPlacementRecorder() {
        return mPlacementRecorder;
    }

    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    /**
     * Shares the Gson instance of ConfigFetcher.
     */
    public Gson getGson() {
        return ConfigFetcher.getInstance().getGson();
    }

    public ArrayList<String> getmNeedPreloadImagePlacement() {
        return mNeedPreloadImagePlacement;
    }

    public boolean isShouldShowPromoter() {
        return isShouldShowPromoter;
    }

    /**
     * Of these callbacks, this class itself calls only onLoadFailed.
     */
    public interface AdListener {
        void onLoadFailed(Throwable throwable);

        void onDisplay(AppModel appModel);

        void onClick(AppModel appModel);

        void onClose();
    }

    public interface MarketAdListener {
        void onClick(AppModel appModel, boolean isHome);
    }

    /**
     * Lets a splash caller tell "every promoted app is installed" apart from other load failures.
     */
    public interface PromoterSplashListener extends AdListener {
        void onInstalledAll();
    }
}
