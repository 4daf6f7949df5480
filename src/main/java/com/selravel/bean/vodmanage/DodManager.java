/*
 * Central access point for daily Dod entries keyed by yyyyMMdd strings: it validates dates and
 * hands loading to a DodLoader, builds image URLs, opens share dialogs, and keeps the user's
 * favourite and checked dates. Favourite and checked dates sit in lists that are filled lazily
 * from preference JSON whenever they are empty. When the feature flag is on, the lists are
 * converted from month-day to full-date form, and they are written back after each change. The
 * single instance holds these lists, so every caller shares one cache.
 */
package com.selravel.bean.vodmanage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.amen.FavouriteFacade;
import app.remind.FeatureFlags;
import app.remind.ImageUrlFactory;
import app.share.ShareDialog;
import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.StringUtil;
import com.selravel.base.App;
import com.selravel.bean.KjvFavoriteBean;
import com.selravel.eventbus.event.MeTabDotStateChangeEvent;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.ShareContentBean;
import com.selravel.utils.CrashlyticsUtil;
import detail.type.DetailTypes;
import events.AppEventBus;
import logging2.Logger2;
import com.bumptech.glide.load.model.GlideUrl;
import prefs.PrefsHelper;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * DOD 集中管理类 -- yyyyMMdd
 *
 */
public class DodManager {

    private ArrayList<String> favoriteDodList = new ArrayList<>();

    private ArrayList<String> checkDevotionList = new ArrayList<>();

    private static DodManager instance;

    private final DodLoader dodLoader = new DodLoader();

    /**
     * Creates the single shared instance lazily; the second check inside the lock stops a thread
     * that waited on the lock from building another one.
     */
    public static DodManager getInstance() {
        if (instance == null) {
            synchronized (DodManager.class) {
                if (instance == null) {
                    instance = new DodManager();
                }
            }
        }
        return instance;
    }
    private DodManager() {
    }

    /**
     * Dod detail screens use the me_dod_scr share content, and every other detail type uses
     * dod_scr.
     */
    private ShareContentBean getShareContent(DodInfo dodInfo, String detailType) {
        return DetailTypes.isDodDetail(detailType) ? dodInfo.getShareContentBean("me_dod_scr") : dodInfo.getShareContentBean("dod_scr");
    }

    /**
     * Empty input is rejected before parsing; a bare file name has no scheme and so is not
     * absolute.
     */
    private boolean isAbsoluteUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return Uri.parse(url).isAbsolute();
    }

    /**
     * Only emptiness and length are tested, so any 8-character string reaches the loader.
     */
    private boolean isInvalidDate(String date) {
        return StringUtil.isEmpty(date) || date.length() != 8;
    }

    /** Whether the user keeps the devotion of this date among the favourites. */
    public boolean isFavourite(String date) {
        // The lookup matches on a bean that carries the date as title and the DOD type; no locate
        // id is set for the check.
        KjvFavoriteBean bean = new KjvFavoriteBean();
        bean.setTitle(date);
        bean.setType("DOD");
        return FavouriteFacade.isDodFavourite(bean);
    }

    public boolean addFavourite(String date, String dodLocateId){
        // Loads the persisted list first, so the JSON written below still holds earlier favourites
        // and not only this date.
        loadFavoriteDates();
        try{
            KjvFavoriteBean bean = new KjvFavoriteBean();
            bean.setTitle(date);
            bean.setType("DOD");
            bean.setLocateId(dodLocateId);
            FavouriteFacade.addFavourite(bean);
            if(!favoriteDodList.contains(date)){
                favoriteDodList.add(date);
            }
            PrefsHelper.putString("favoriteDodList", GsonUtil.toJson(favoriteDodList));
            // The Me-tab dot event fires only while the dot preference is on (true when never
            // set), and it records favourite as the latest operation.
            if(PrefsHelper.getBoolean("key_is_show_me_table_dot", true)){
                PrefsHelper.putString("key_current_operation", "favourite");
                AppEventBus.post((new MeTabDotStateChangeEvent(MeTabDotStateChangeEvent.SOURCE.FAVORITE, true)));
            }
        }catch(Exception e){
            CrashlyticsUtil.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Loads synchronously, then emits exactly one value, which is null when the date is invalid,
     * and completes.
     */
    private void fetchDodInto(String date, Subscriber<? super DodInfo> sub) {
        DodInfo info = getDod(App.appContext, date);
        Logger2.e("DodManager", "getDod succ onnext ");
        sub.onNext(info);
        sub.onCompleted();
    }

    private void loadCheckDevotions(){
        try{
            // Preferences are read only while the cached list is empty, so a stored empty list is
            // read again on every call.
            if(CollectionUtil.isEmpty(checkDevotionList)){
                checkDevotionList =  GsonUtil.fromJsonType(PrefsHelper.getString("checkDevotionList", "[]"), new TypeToken<ArrayList<String>>() {}.getType());
                if(checkDevotionList == null){
                    checkDevotionList = new ArrayList<>();
                }
                // Converted right after loading, before the list is handed out.
                adjustCheckYear();
            }
        }catch(Exception e){
            // A parse failure leaves the previous, empty list in place and is only logged.
            Logger2.d("load check devotion from local error");
        }
    }

    private void adjustCheckYear(){
        // Runs only with the flag on and when the first entry has 4 characters (month-day form).
        // Only that first entry's length is checked, and lists already holding 8-character dates
        // are left alone.
        if(!FeatureFlags.isEnabled() || CollectionUtil.isEmpty(checkDevotionList) || checkDevotionList.get(0).length() != 4){
            return;
        }
        // Characters 4 to 8 of today's yyyyMMdd string give today's month-day. Each entry gets
        // this year if it is not after that month-day, else last year. With today's month-day at
        // 0315, entry 0101 gets the current year and 1225 the previous one.
        String compareString = DateUtil.getTodayString().substring(4,8);
        int year = (Integer.parseInt(DateUtil.getTodayString().substring(0,4)));
        ArrayList<String> tempCheckList = new ArrayList<>();
        for (int i = 0; i < checkDevotionList.size(); i++) {
            if(checkDevotionList.get(i).compareTo(compareString) <= 0){
                tempCheckList.add(year + checkDevotionList.get(i));
            } else{
                tempCheckList.add(year  - 1 + checkDevotionList.get(i));
            }
        }
        checkDevotionList = tempCheckList;
        // Persisting the converted list means the next load sees 8-character entries and skips the
        // conversion.
        PrefsHelper.putString("checkDevotionList", GsonUtil.toJson(tempCheckList));
    }

    /**
     * Same month-day to full-date conversion as adjustCheckYear, applied to favourites and saved
     * under favoriteDodList.
     */
    private void adjustFavoriteYear(){
        if(!FeatureFlags.isEnabled() || CollectionUtil.isEmpty(favoriteDodList) || favoriteDodList.get(0).length() != 4){
            return;
        }
        String compareString = DateUtil.getTodayString().substring(4,8);
        int year = (Integer.parseInt(DateUtil.getTodayString().substring(0,4)));
        ArrayList<String> tempFavoriteList = new ArrayList<>();
        for (int i = 0; i < favoriteDodList.size(); i++) {
            if(favoriteDodList.get(i).compareTo(compareString) <= 0){
                tempFavoriteList.add(year + favoriteDodList.get(i));
            }else{
                tempFavoriteList.add(year  - 1 + favoriteDodList.get(i));
            }
        }
        favoriteDodList = tempFavoriteList;
        PrefsHelper.putString("favoriteDodList", GsonUtil.toJson(tempFavoriteList));
    }

    /**
     * Returns the cached list itself, so changes made by a caller alter the shared cache.
     */
    public ArrayList<String> getCheckDevotionList() {
        loadCheckDevotions();
        return checkDevotionList;
    }

    public DodInfo getDodInfo(Context context, String date) {
        return getDod(context, date);
    }

    /**
     * Returns null for empty or non-8-character dates before the loader is reached.
     */
    public DodInfo getDod(Context context, String date) {
        Logger2.d("getDod date = " + date);
        if (isInvalidDate(date)) {
            Logger2.d("getDod : date is error . date = " + date);
            return null;
        }
        return this.dodLoader.loadDodInfo(context, date);
    }

    public Observable<DodInfo> fetchDod(final String date) {
        // Nothing loads until subscription; subscribeOn moves the synchronous getDod call onto the
        // IO scheduler.
        return Observable.<DodInfo>unsafeCreate(sub -> DodManager.this.fetchDodInto(date, sub)).subscribeOn(Schedulers.io());
    }

    public ArrayList<String> getFavoriteList(){
        loadFavoriteDates();
        return this.favoriteDodList;
    }

    @NonNull
    public GlideUrl getImageRequest(@Nullable String imageRelatedPath) {
        return ImageUrlFactory.create(getImageUrl(imageRelatedPath));
    }

    @NonNull
    public String getImageUrl(@Nullable String imageRelatedPath) {
        if (StringUtil.isEmpty(imageRelatedPath)){
            return "https://cdn.example/bibleverse/";
        }
        if (isAbsoluteUrl(imageRelatedPath)) {
            return imageRelatedPath;
        }
        return "https://cdn.example/bibleverse/dod/figure/" + imageRelatedPath;
    }

    public boolean deleteFavouriteRecord(String date){
        try{
            KjvFavoriteBean bean = new KjvFavoriteBean();
            bean.setTitle(date);
            bean.setType("DOD");
            return FavouriteFacade.isDodFavourite(bean);
        }catch(Exception e){
            CrashlyticsUtil.logException(e);
        }
        return false;
    }

    public void shareDodImage(Context context, DodInfo info, String detailType, Uri imageUri) {
        ShareDialog shareDialog = new ShareDialog(context, getShareContent(info, detailType), imageUri);
        shareDialog.show();
    }

    public void shareDodView(Context context, DodInfo info, String detailType, View shareView) {
        ShareDialog shareDialog = new ShareDialog(context, getShareContent(info, detailType), shareView);
        shareDialog.show();
    }

    public boolean removeFavourite(String date){
        // Loading first keeps the saved JSON complete; removing a date that is not in the list
        // leaves it unchanged, but the facade delete still runs.
        loadFavoriteDates();
        try{
            favoriteDodList.remove(date);
            PrefsHelper.putString("favoriteDodList", GsonUtil.toJson(favoriteDodList));
            KjvFavoriteBean bean = new KjvFavoriteBean();
            bean.setTitle(date);
            bean.setType("DOD");
            FavouriteFacade.deleteFavourite(bean);
            return true;
        }catch(Exception e){
            CrashlyticsUtil.logException(e);
        }
        return false;
    }

    private void loadFavoriteDates(){
        try{
            if(CollectionUtil.isEmpty(favoriteDodList)){
                favoriteDodList =  GsonUtil.fromJsonType(PrefsHelper.getString("favoriteDodList", "[]"), new TypeToken<ArrayList<String>>() {}.getType());
                if(favoriteDodList == null){
                    favoriteDodList = new ArrayList<>();
                }
                adjustFavoriteYear();
            }
        }catch(Exception e){
            CrashlyticsUtil.logException(e);
        }
    }
}
