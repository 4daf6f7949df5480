/*
 * Central entry point for daily entries. It loads them through the language-chosen loader, formats
 * verse text, builds image URLs, opens share dialogs and records favourites. It also keeps three
 * prefs-backed string lists: favourites, and the morning and night check-thought dates. Each list
 * is loaded lazily on first access, served from memory after that, and migrated once from older
 * date formats. loadVodInfo and getVodByLocateId are synchronized on the manager, so loads made
 * through them do not overlap, and observeVodInfo moves a load onto an IO thread.
 */
package com.selravel.bean.vodmanage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.base.App;
import com.selravel.bean.KjvFavoriteBean;
import com.selravel.bean.dao.AmenInfoDbTable;
import com.selravel.eventbus.event.MeTabDotStateChangeEvent;
import com.selravel.home.model.ShareContentBean;
import com.selravel.home.model.VodInfo;
import com.selravel.utils.DateUtils;

import app.amen.AmenInfoBiz;
import app.amen.FavouriteFacade;
import bus.EventPoster;
import detail.type.DetailTypes;
import logging2.Logger2;
import com.bumptech.glide.load.model.GlideUrl;
import prefs.PrefsHelper;
import app.remind.FeatureFlags;
import app.remind.ImageUrlFactory;
import app.share.ShareDialog;
import sync.VodTypeHelper;

import java.util.ArrayList;
import java.util.HashSet;

import rx.Observable;
import rx.schedulers.Schedulers;

public class VodManager {
    private static VodManager instance;

    /**
     * Static URL sets shared by every caller. clearCaches empties the loaded, failed and requested
     * sets but leaves preloadedImageUrls as it is.
     */
    public static HashSet<String> loadedImageUrls = new HashSet<>();
    public static HashSet<String> preloadedImageUrls = new HashSet<>();
    public static HashSet<String> failedImageUrls = new HashSet<>();
    public static HashSet<String> requestedImageUrls = new HashSet<>();

    /**
     * The lock is taken only while no instance exists yet, and the inner check stops two threads
     * from both creating one.
     */
    public static VodManager getInstance() {
        if (instance == null) {
            synchronized (VodManager.class) {
                if (instance == null) {
                    instance = new VodManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each list starts empty. Its load method refills it from prefs only while it is null or
     * empty, so an empty stored list is reread on every access.
     */
    private ArrayList<String> favoriteVods = new ArrayList<>();

    private ArrayList<String> checkThoughts = new ArrayList<>();

    private ArrayList<String> checkThoughtsNight = new ArrayList<>();

    private ShareContentBean getShareContent(VodInfo vodInfo, String detailType) {
        // Detail types recognised by DetailTypes.isDodDetail share with the "me_vod_scr" source,
        // and all others with "vod_scr".
        if (DetailTypes.isDodDetail(detailType)) {
            return vodInfo.getShareContentBean("me_vod_scr");
        }
        return vodInfo.getShareContentBean("vod_scr");
    }

    private boolean isAbsoluteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Empty input is false. Otherwise only a value carrying a scheme counts as absolute, and a
        // bare relative path like "img/a.jpg" does not.
        return Uri.parse(url).isAbsolute();
    }

    public static void clearCaches() {
        loadedImageUrls.clear();
        failedImageUrls.clear();
        requestedImageUrls.clear();
    }


    private void emitVod(String dateStr, boolean isNight, rx.Subscriber<? super VodInfo> subscriber) {
        // Uses App.appContext and emits exactly one item, which may be null, then completes.
        VodInfo vod = loadVodInfo(App.appContext, dateStr, isNight);
        subscriber.onNext(vod);
        subscriber.onCompleted();
    }

    private void loadCheckThoughts() {
        try {
            if (checkThoughts == null || checkThoughts.size() == 0) {
                // The default "[]" gives an empty list, and a null parse result is replaced. Any
                // exception is logged and leaves the list as it was.
                checkThoughts = GsonUtil.fromJsonType(PrefsHelper.getString("checkThoughtList", "[]"), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (checkThoughts == null) {
                    checkThoughts = new ArrayList<>();
                }
                // upgrade the checkThoughtList from 4-digit dates to 8-digit dates
                migrateCheckThoughts();
            }
        } catch (Exception e) {
            Logger2.logError("load check thought from local error");
        }
    }

    private void loadCheckThoughtsNight() {
        try {
            if (checkThoughtsNight == null || checkThoughtsNight.size() == 0) {
                checkThoughtsNight = GsonUtil.fromJsonType(PrefsHelper.getString("checkThoughtListNight", "[]"), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (checkThoughtsNight == null) {
                    checkThoughtsNight = new ArrayList<>();
                }
                // move the checkThoughtListNight entries stored under 2018 to the current or previous year
                migrateCheckThoughtsNight();
            }
        } catch (Exception e) {
            Logger2.logError("load check thought from local error");
        }
    }

    /**
     * Same lazy pattern as loadCheckThoughts, with no migration.
     */
    private void loadFavorites() {
        try {
            if (favoriteVods == null || favoriteVods.size() == 0) {
                favoriteVods = GsonUtil.fromJsonType(PrefsHelper.getString("favoriteVodList", "[]"), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (favoriteVods == null) {
                    favoriteVods = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            Logger2.logError("load favorite from local error");
        }
    }

    private void migrateCheckThoughts() {
        if (FeatureFlags.isEnabled() && !CollectionUtil.isEmpty(checkThoughts)) {
            // Only the first entry is checked. If it has four characters (MMdd), the whole list is
            // treated as the old format.
            if (checkThoughts.get(0).length() == 4) {
                String s = DateUtils.getToday().substring(4, 8);
                int today = Integer.parseInt(DateUtils.getToday().substring(0, 4));

                ArrayList<String> tempList = new ArrayList<>();
                for (int i = 0; i < checkThoughts.size(); i++) {
                    // Month-days up to today's get this year and later ones last year, so each
                    // converted date falls on or before today. On 20240315, "0301" becomes
                    // "20240301" and "1225" becomes "20231225".
                    if (checkThoughts.get(i).compareTo(s) <= 0) {
                        tempList.add(today + checkThoughts.get(i));
                    } else {
                        tempList.add((today - 1) + checkThoughts.get(i));

                    }
                }
                checkThoughts = tempList;
                // The converted list is written back, so later loads see eight-character entries
                // and skip this step.
                PrefsHelper.putString("checkThoughtList", GsonUtil.toJson(tempList));
            }
        }
    }

    private void migrateCheckThoughtsNight() {
        if (FeatureFlags.isEnabled() && !CollectionUtil.isEmpty(checkThoughtsNight)) {
            // Runs only when the first stored entry carries year 2018. Each entry is then rebuilt
            // from its month-day with the same this-year-or-last-year rule, e.g. on 20240315
            // "20181225" becomes "20231225". Entries shorter than eight characters make substring
            // throw, and the caller's catch logs it.
            if (checkThoughtsNight.get(0).length() == 8 && checkThoughtsNight.get(0).startsWith("2018")) {
                String s = DateUtils.getToday().substring(4, 8);
                int today = Integer.parseInt(DateUtils.getToday().substring(0, 4));

                ArrayList<String> tempList = new ArrayList<>();
                for (int i = 0; i < checkThoughtsNight.size(); i++) {
                    if (checkThoughtsNight.get(i).substring(4, 8).compareTo(s) <= 0) {
                        tempList.add(today + checkThoughtsNight.get(i).substring(4, 8));
                    } else {
                        tempList.add((today - 1) + checkThoughtsNight.get(i).substring(4, 8));
                    }
                }

                checkThoughtsNight = tempList;
                PrefsHelper.putString("checkThoughtListNight", GsonUtil.toJson(tempList));
            }
        }
    }

    private VodInfo applyVerseText(Context context, VodInfo vodInfo) {
        // Null, or an entry without verseTextBase, is returned unchanged without going through
        // VodConfig.
        if (vodInfo == null || vodInfo.verseTextBase == null) {
            return vodInfo;
        }
        return VodConfig.applyVerse(context, vodInfo);
    }


    /**
     * The three share methods differ only in the payload handed to ShareDialog: a bitmap, a file
     * Uri or a view.
     */
    public void shareBitmap(Context context, VodInfo vodInfo, String detailType, Bitmap bitmap) {
        ShareContentBean shareContentBean = getShareContent(vodInfo, detailType);
        ShareDialog shareDialog = new ShareDialog(context, shareContentBean, bitmap);
        shareDialog.show();
    }

    public void shareUri(Context context, VodInfo vodInfo, String detailType, Uri bitmapFile) {
        ShareContentBean shareContentBean = getShareContent(vodInfo, detailType);
        ShareDialog shareDialog = new ShareDialog(context, shareContentBean, bitmapFile);
        shareDialog.show();
    }

    public void shareView(Context context, VodInfo vodInfo, String detailType, View shareView) {
        ShareContentBean shareContentBean = getShareContent(vodInfo, detailType);
        ShareDialog shareDialog = new ShareDialog(context, shareContentBean, shareView);
        shareDialog.show();
    }


    /**
     * Always returns true. The bean's title, night or day type and locateId identify the favourite
     * to delete.
     */
    public boolean unFavoriteVod(String dateTitle, boolean isNight,  String locateId) {
        KjvFavoriteBean kjvFavoriteBean = new KjvFavoriteBean();
        kjvFavoriteBean.setTitle(dateTitle);
        kjvFavoriteBean.setType(VodTypeHelper.INSTANCE.vodTypeFromNight(isNight));
        kjvFavoriteBean.setLocateId(locateId);
        Logger2.logInfo("VodManager", "unFavoriteVod: , date = " + dateTitle + ", isnight = " + isNight);
        FavouriteFacade.deleteFavourite(kjvFavoriteBean);
        return true;
    }

    /** Whether the user keeps this verse of the day (morning or night) among the favourites. */
    public boolean isFavorite(String dateTitle, boolean isNight, String locateId) {
        KjvFavoriteBean kjvFavoriteBean = new KjvFavoriteBean();
        kjvFavoriteBean.setTitle(dateTitle);
        kjvFavoriteBean.setType(VodTypeHelper.INSTANCE.vodTypeFromNight(isNight));
        kjvFavoriteBean.setLocateId(locateId);
        return FavouriteFacade.isVodFavourite(kjvFavoriteBean);
    }

    public int getFavoriteCount() {
        return AmenInfoBiz.getTotalAmenCount();
    }

    /**
     * key is stored as the favourite title, the same field unFavoriteVod and isFavorite fill from
     * dateTitle.
     */
    public boolean favoriteVod(String key, boolean isNight, String locateId) {
        KjvFavoriteBean kjvFavoriteBean = new KjvFavoriteBean();
        kjvFavoriteBean.setTitle(key);
        kjvFavoriteBean.setType(VodTypeHelper.INSTANCE.vodTypeFromNight(isNight));
        kjvFavoriteBean.setLocateId(locateId);
        Logger2.logInfo("VodManager", "favoriteVod: , date = " + key + ", isnight = " + isNight);
        FavouriteFacade.addFavourite(kjvFavoriteBean);
        // The Me tab dot is raised only while its pref is true, which is also the default when
        // unset, and "favourite" is recorded as the current operation.
        if (PrefsHelper.getBoolean("key_is_show_me_table_dot", true)) {
            PrefsHelper.putString("key_current_operation", "favourite");
            EventPoster.post(new MeTabDotStateChangeEvent(MeTabDotStateChangeEvent.SOURCE.FAVORITE, true));
        }
        return true;
    }

    /**
     * Triggers the lazy load and returns the field itself, so changes the caller makes to the list
     * are seen by later calls.
     */
    public ArrayList<String> getCheckThoughts() {
        loadCheckThoughts();
        return checkThoughts;
    }

    /**
     * Only the English loader can look entries up by locateId. With any other loader this returns
     * null, and getVodInfo passes that null on.
     */
    public synchronized VodInfo getVodByLocateId(Context context, String dateStr, boolean isNight,  String locateId) {
        VodLoader<VodInfo> vodLoader = VodLoaderFactory.getLoader();
        if (vodLoader instanceof VodEnglishDaily) {
            VodEnglishDaily vodDaily = (VodEnglishDaily) vodLoader;
            VodInfo vodInfo = vodDaily.getVodInfoById(context, dateStr, isNight, locateId);
            return applyVerseText(context, vodInfo);
        }
        return null;
    }

    public ArrayList<String> getFavoriteVods() {
        loadFavorites();
        return favoriteVods;
    }

    /** The daily verse's date, the one the amen follows (see getAmenDate). */
    public String getVodDate() {
        return getAmenDate();
    }

    public String getAmenDate() {
        // Returns the earlier of the latest amen date and the install date, compared as strings,
        // which orders equal-length yyyyMMdd values correctly. Amen "20230101" and install
        // "20230510" give "20230101", and no amen record gives the install date.
        AmenInfoDbTable amenInfoBean = AmenInfoBiz.getLatestAmenInfo();
        if (amenInfoBean == null) {
            return DateUtils.getInstallDate();
        }
        if (amenInfoBean.getDate().compareTo(DateUtils.getInstallDate()) < 0) {
            return amenInfoBean.getDate();
        }
        return DateUtils.getInstallDate();
    }

    @NonNull
    public GlideUrl buildImageRequest(@Nullable String imagePath) {
        return ImageUrlFactory.create(getImageUrl(imagePath));
    }

    @NonNull
    public String getImgResourceUrl(@Nullable String imagePath) {
        return getImageUrl(imagePath);
    }

    /**
     * Empty input gives the bare base prefix, and a path with a scheme is returned unchanged.
     * Anything else is appended to the base, e.g. "vod/a.jpg" becomes the base followed by
     * "vod/a.jpg".
     */
    public String getImageUrl(@Nullable String imagePath) {
        if (StringUtil.isEmpty(imagePath)) {
            return "https://cdn.example/bibleverse/";
        }
        if (isAbsoluteUrl(imagePath)) {
            return imagePath;
        }
        return "https://cdn.example/bibleverse/" + imagePath;
    }

    public ArrayList<String> getCheckThoughtsNight() {
        loadCheckThoughtsNight();
        return checkThoughtsNight;
    }

    public int getTotalCount() {
        return AmenInfoBiz.getVodCount();
    }

    public VodInfo getVodInfo(Context context, String dateStr, boolean isNight,  @Nullable String locateId) {
        // A non-empty locateId goes to getVodByLocateId; a null or empty one takes the date-based
        // load.
        VodInfo vodInfo = TextUtils.isEmpty(locateId) ?
                loadVodInfo(context, dateStr, isNight)
                :
                getVodByLocateId(context, dateStr, isNight, locateId);
        // Both routes have already run applyVerseText, and the styled pass is applied on top of
        // that result.
        return applyVerseTextWithStyle(context, vodInfo);
    }

    /**
     * The lock keeps the loader caches, which are plain HashMaps, from being filled by two threads
     * at once through this method.
     */
    public synchronized VodInfo loadVodInfo(Context context, String dateStr, boolean isNight) {
        VodLoader<VodInfo> vodLoader = VodLoaderFactory.getLoader();
        VodInfo vodInfo = vodLoader.loadInfo(context, dateStr, isNight);
        return applyVerseText(context, vodInfo);
    }

    public Observable<VodInfo> observeVodInfo(String dateStr, boolean isNight) {
        // Nothing loads until someone subscribes. Each subscriber triggers its own load on an IO
        // scheduler thread.
        return Observable.<VodInfo>unsafeCreate(subscriber1 -> emitVod(dateStr,
                isNight, subscriber1)).subscribeOn(Schedulers.io());
    }

    /**
     * Builds the same bean fields as isFavorite and returns what FavouriteFacade.isVodFavourite
     * reports for them.
     */
    public boolean removeFavorite(String dateTitle, boolean isNight,  String locateId) {
        KjvFavoriteBean kjvFavoriteBean = new KjvFavoriteBean();
        kjvFavoriteBean.setTitle(dateTitle);
        kjvFavoriteBean.setLocateId(locateId);
        kjvFavoriteBean.setType(VodTypeHelper.INSTANCE.vodTypeFromNight(isNight));
        return FavouriteFacade.isVodFavourite(kjvFavoriteBean);
    }

    public VodInfo applyVerseTextWithStyle(Context context, @Nullable VodInfo vodInfo) {
        // Null, or an entry without verseTextBase, is returned as is. Only entries with base verse
        // text reach VodConfig.applyVerseWithStyle.
        if (vodInfo == null || vodInfo.verseTextBase == null) {
            return vodInfo;
        }
        return VodConfig.applyVerseWithStyle(context, vodInfo);
    }

    /** The day the daily verses start from: the install date (yyyyMMdd). */
    public String getStartDate() {
        return DateUtils.getInstallDate();
    }
}
