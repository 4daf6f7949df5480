/*
 * Supplies app-specific settings to the ad library's InitConfig base: position lists from
 * AppAdsManager, the splash position from NewInstallUserManager, a channel-dependent alias and
 * several fixed flags. newAdObject turns an ad unit config into a concrete ad object. It first
 * asks the inherited getNewObject and, only if that yields null, maps the platform string and then
 * the unit type string onto one of the ad classes imported here. Any combination it does not
 * recognise produces null.
 */
package com.selravel.ads;

import android.text.TextUtils;

import channel.ChannelUtils;

import com.minovex.ad.AdmobNativeInterstitial;
import com.minovex.ad.FacebookNativeInterstitial;
import com.minovex.library.ads.InitConfig;
import com.minovex.library.ads.bean.AbsAd;
import com.minovex.library.ads.config.JAdUnitConfig;
import com.minovex.library.base.AppUtil;
import com.selravel.ads.bean.admob.advance.AdvanceNative4Banner;
import com.selravel.ads.bean.admob.advance.AdvanceNative4ChallengeResult;
import com.selravel.ads.bean.admob.advance.AdvanceNative4HomeTimeLine;
import com.selravel.ads.bean.admob.advance.AdvanceNative4Result;
import com.selravel.ads.bean.admob.advance.AdvanceNativeCallPhone;
import com.selravel.ads.bean.admob.advance.AdvanceNativeSwipe;
import com.selravel.ads.bean.facebook.naviva.FbNative4Banner;
import com.selravel.ads.bean.facebook.naviva.FbNative4TimeLineNative;
import com.selravel.ads.bean.facebook.naviva.FbNativeInter4CallPhone;
import com.selravel.ads.bean.facebook.naviva.FbNativeSwipe;
import com.selravel.ads.bean.minovex.nativa.Minovex4CallPhone;
import com.selravel.ads.bean.minovex.nativa.Minovex4HomeTimeline;
import com.selravel.manager.NewInstallUserManager;

public class AppInitConfig extends InitConfig {
    /**
     * Returns the shared static array itself, not a copy, so changes made through it reach
     * AppAdsManager.SUPPORTED_POSITIONS.
     */
    public String[] getAdSupposePosition() {
        return AppAdsManager.SUPPORTED_POSITIONS;
    }

    /**
     * Returns the shared array itself, so the whitelist and AppAdsManager stay the same object.
     */
    public String[] getWhiteListWithoutShowInterval() {
        return AppAdsManager.WHITE_LIST_WITHOUT_SHOW_INTERVAL;
    }

    /**
     * Delegates fully to NewInstallUserManager, so the splash position chosen may differ between
     * users.
     */
    public String getPositionSplashAd() {
        return NewInstallUserManager.getSplashAd();
    }

    /**
     * On the Samsung channel the alias is the package name plus ".other.channel", for example
     * "a.b" becomes "a.b.other.channel". On any other channel it is null.
     */
    public String getAppAlias() {
        return ChannelUtils.isSamsungChannel() ? AppUtil.getAppPackageName() + ".other.channel" : null;
    }

    public boolean isRelease() {
        return true;
    }

    public boolean isOnlyUseConfigA() {
        return true;
    }

    public boolean isOnlyUseDefaultConfig() {
        return true;
    }

    /**
     * Returns null when platform or type is empty, when the platform is not "admob", "fb" or
     * "minovex", or when the type is not listed for that platform.
     */
    public AbsAd newAdObject(JAdUnitConfig adConfig) {
        // This guard also keeps null strings out of the string switches below, which would
        // otherwise throw.
        if (!TextUtils.isEmpty(adConfig.adUnitPlatform) && !TextUtils.isEmpty(adConfig.adUnitType)) {
            // Whatever the inherited lookup returns takes priority over the fixed mapping below.
            AbsAd ad = this.getNewObject(adConfig);
            if (ad != null) {
                return ad;
            } else {
                String platform = adConfig.adUnitPlatform;
                // The platform string is first turned into a small index. An unmatched platform
                // leaves -1 and falls to the outer default, which returns null.
                byte platformIndex = -1;
                switch (platform) {
                    case "minovex":
                        platformIndex = 2;
                        break;
                    case "fb":
                        platformIndex = 1;
                        break;
                    case "admob":
                        platformIndex = 0;
                }

                String adUnitType;
                // Every inner switch ends in a return, so no platform case can fall through into
                // the next one.
                switch (platformIndex) {
                    case 0:
                        adUnitType = adConfig.adUnitType;
                        // Same two-step pattern: the type name sets a code, then the code picks
                        // the class. A type name from another platform, such as "fbNativeSwipe",
                        // leaves -1 and gives null.
                        byte admobType = -1;
                        switch (adUnitType) {
                            case "admobAdvancedCallPhone":
                                admobType = 3;
                                break;
                            case "admobAdvancedSwipe":
                                admobType = 2;
                                break;
                            case "admobAdvancedHomeTimeLine":
                                admobType = 9;
                                break;
                            case "admobAdvancedHomeTimeLineAB":
                                admobType = 10;
                                break;
                            case "admobAdvancedResultSuccess":
                                admobType = 0;
                                break;
                            case "admobAdvancedResult":
                                admobType = 1;
                                break;
                            // "nativeInterstitial" is also accepted under "fb", where it builds
                            // the Facebook class instead. The platform decides which class is
                            // created.
                            case "nativeInterstitial":
                                admobType = 11;
                                break;
                            case "admobAdvancedVodDetail":
                                admobType = 8;
                                break;
                            case "admobAdvancedDodSeeAllList":
                                admobType = 7;
                                break;
                            case "admobAdvancedReadBanner":
                                admobType = 4;
                                break;
                            case "admobAdvancedTimeLine":
                                admobType = 5;
                                break;
                            case "admobAdvancedVodSeeAllList":
                                admobType = 6;
                        }

                        switch (admobType) {
                            case 0:
                                return new AdvanceNative4ChallengeResult();
                            case 1:
                                return new AdvanceNative4Result();
                            case 2:
                                return new AdvanceNativeSwipe();
                            case 3:
                                return new AdvanceNativeCallPhone();
                            case 4:
                                return new AdvanceNative4Banner();
                            // Six type names (time line, the see-all lists, video detail and both
                            // home time line variants) share one class, so changing
                            // AdvanceNative4HomeTimeLine affects all of these positions.
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                return new AdvanceNative4HomeTimeLine();
                            case 11:
                                return new AdmobNativeInterstitial();
                            default:
                                return null;
                        }
                    case 1:
                        adUnitType = adConfig.adUnitType;
                        byte fbType = -1;
                        switch (adUnitType) {
                            case "fbNativeReadBanner":
                                fbType = 7;
                                break;
                            case "fbNativeCallPhone":
                                fbType = 5;
                                break;
                            case "fbNativeMainTimeLine":
                                fbType = 3;
                                break;
                            case "fbNativeVodSeeAllList":
                                fbType = 0;
                                break;
                            case "fbNativeHomeTimeLine":
                                fbType = 4;
                                break;
                            case "fbNativeDodSeeAllList":
                                fbType = 1;
                                break;
                            case "fbNativeVodDetail":
                                fbType = 2;
                                break;
                            case "nativeInterstitial":
                                fbType = 8;
                                break;
                            case "fbNativeSwipe":
                                fbType = 6;
                        }

                        // Codes 0 to 4 all build FbNative4TimeLineNative, covering the see-all
                        // lists, video detail and both time line names.
                        switch (fbType) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                return new FbNative4TimeLineNative();
                            case 5:
                                return new FbNativeInter4CallPhone();
                            case 6:
                                return new FbNativeSwipe();
                            case 7:
                                return new FbNative4Banner();
                            case 8:
                                return new FacebookNativeInterstitial();
                            default:
                                return null;
                        }
                    case 2:
                        adUnitType = adConfig.adUnitType;
                        byte minovexType = -1;
                        switch (adUnitType) {
                            case "minovexCallPhone":
                                minovexType = 1;
                                break;
                            case "minovexHomeTimeline":
                                minovexType = 0;
                        }

                        // Only two minovex type names are mapped; any other gives null.
                        switch (minovexType) {
                            case 0:
                                return new Minovex4HomeTimeline();
                            case 1:
                                return new Minovex4CallPhone();
                            default:
                                return null;
                        }
                    // Reached only when the platform index is still -1.
                    default:
                        return null;
                }
            }
        } else {
            // Reached when either the platform or the type string is empty or null.
            return null;
        }
    }

    public String getFbTestDevice() {
        return "YOUR_FB_TEST_DEVICE_ID";
    }

    public String getTestDevice() {
        return "YOUR_ADMOB_TEST_DEVICE_ID";
    }
}
