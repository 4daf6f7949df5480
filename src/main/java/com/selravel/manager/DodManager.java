/*
 * Serves daily devotion entries keyed by a month-and-day string and keeps two persisted lists of
 * those keys: favourites and devotions marked as checked. Entries come from a bundled JSON asset,
 * which is parsed once into a list and indexed in a map that lookups read first. Each method that
 * takes a date normalizes it with formatDateString. The list methods load their list from
 * Preferences when the in-memory one is empty and write the whole list back as JSON after each
 * change. Favourites are also mirrored to FavouriteBiz, which isFavorite consults instead of the
 * local list.
 */
package com.selravel.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;
import com.selravel.base.App;
import com.selravel.bean.repository.FavouriteBiz;
import com.selravel.home.model.DodInfo;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;

public class DodManager {
    private ArrayList<DodInfo> dodInfos;

    private String dodJson;
    private final String ASSET_DOD_FILE = "home/rickwarren_devotion.json";

    private static DodManager sDodManager;
    /**
     * Favourite keys in MMdd form, newest first, loaded on demand from the favoriteDodList
     * preference.
     */
    private ArrayList<String> favorite = new ArrayList<>();
    private ArrayList<String> checkDevotion = new ArrayList<>();

    private HashMap<String, DodInfo> dodInfoHashMap = new HashMap<>();

    private DodManager() {
    }

    public static DodManager getInstance() {
        if (sDodManager == null) {
            synchronized (DodManager.class) {
                if (sDodManager == null) {
                    sDodManager = new DodManager();
                }
            }
        }
        return sDodManager;
    }

    /**
     * 获取某天的dod , date 格式 YYYYMMDD, 或者 MMdd
     */
    public DodInfo getDod(Context context, String date) {
        // Lookup order is map, then parsed list, then cached JSON string, then the asset file, and
        // each later stage fills the earlier ones. A date missing from the data returns null, and
        // because the map never gains it, each such call refills the map from the list.
        date = formatDateString(date);
        if (dodInfoHashMap != null && dodInfoHashMap.get(date) != null) {
            return replaceDod(dodInfoHashMap.get(date));
        } else {
            if (dodInfos != null) {
                for (int i = 0; i < dodInfos.size(); i++) {
                    dodInfoHashMap.put(dodInfos.get(i).date, dodInfos.get(i));
                }
                return replaceDod(dodInfoHashMap.get(date));
            } else {
                if (!TextUtil.isEmpty(dodJson)) {
                    dodInfos = GsonUtil.fromJson(dodJson, new TypeToken<ArrayList<DodInfo>>() {
                    }.getType());
                    if (dodInfos == null) return null;
                    for (int i = 0; i < dodInfos.size(); i++) {
                        dodInfoHashMap.put(dodInfos.get(i).date, dodInfos.get(i));
                    }
                    return replaceDod(dodInfoHashMap.get(date));
                } else {
                    dodJson = GsonUtil.readAssetFile(context, ASSET_DOD_FILE);
                    dodInfos = GsonUtil.fromJson(dodJson, new TypeToken<ArrayList<DodInfo>>() {
                    }.getType());
                    // dodJson is already set here, so after a failed parse later calls reparse the
                    // cached string instead of rereading the asset.
                    if (dodInfos == null) return null;
                    for (int i = 0; i < dodInfos.size(); i++) {
                        dodInfoHashMap.put(dodInfos.get(i).date, dodInfos.get(i));
                    }
                    return replaceDod(dodInfoHashMap.get(date));
                }
            }
        }
    }


    /**
     * 获取收藏的dod
     */
    public ArrayList<String> getFavorites() {
        loadFavoriteIfNeed();
        return favorite;
    }

    /**
     * 收藏dod
     */
    public boolean favoriteDod(String date) {
        loadFavoriteIfNeed();
        try {
            String formattedDate = formatDateString(date);
            // The newest favourite goes to the front, and a date already present is not added
            // twice. The FavouriteBiz record is still written with the caller's unformatted date.
            if (!favorite.contains(formattedDate)) {
                favorite.add(0, formattedDate);
                Preferences.setString("favoriteDodList", GsonUtil.toJson(favorite));
            }
            DodInfo dodInfo = getDod(App.mContext, date);
            if (dodInfo != null) {
                FavouriteBiz.collect("dod", "", date, dodInfo.image, dodInfo.getBreadId(), GsonUtil.toJson(dodInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("favorite Dod error");
            return false;
        }
        return true;
    }

    /**
     * 取消收藏dod
     */
    public boolean unFavoriteDod(String date) {
        loadFavoriteIfNeed();
        try {
            date = formatDateString(date);
            // Removing a date that is not in the list changes nothing, but the list is still
            // saved.
            favorite.remove(date);
            Preferences.setString("favoriteDodList", GsonUtil.toJson(favorite));
            DodInfo dodInfo = getDod(App.mContext, date);
            if (dodInfo != null) {
                FavouriteBiz.cancelCollect(dodInfo.getBreadId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("unFavorite Dod error");
            return false;
        }
        return true;
    }

    /**
     * 获取某天的dod是不是已经收藏
     */
    public boolean isFavorite(String date) {
        try {
            DodInfo dodInfo = DodManager.getInstance().getDod(App.mContext, formatDateString(date));
            if (dodInfo == null) {
                return false;
            } else {
                return FavouriteBiz.hasCollectDod(dodInfo.getBreadId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 不管参数是YYYYMMDD 还是 MMdd 都转成 MMdd
     */
    private String formatDateString(String date) {
        // An 8-character string keeps its last four characters, e.g. "abcd1234" becomes "1234". A
        // 4-character string is kept as is; null, empty or any other length falls back to "0101".
        if (!TextUtils.isEmpty(date) && date.length() == 8) {
            return date.substring(4, 8);
        }
        if (date != null && date.length() == 4) {
            return date;
        } else {
            return "0101";
        }
    }

    /**
     * 加载收藏
     */
    private void loadFavoriteIfNeed() {
        try {
            // Because the list reloads only when it is empty, the next call after the last
            // favourite is removed rereads Preferences. On a parse exception the current list is
            // kept.
            if (CollectionUtil.isEmpty(favorite)) {
                favorite = GsonUtil.fromJson(Preferences.getString("favoriteDodList", "[]"), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (favorite == null) {
                    favorite = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            KLog.e("load favorite from local error");
        }
    }

    /**
     * 判断dod是不是已检查
     */
    public boolean isCheckDevotion(String date) {
        loadCheckIfNeed();
        date = formatDateString(date);
        if (checkDevotion.contains(date)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查Devotion
     */
    public boolean checkDevotion(String date) {
        loadCheckIfNeed();
        try {
            date = formatDateString(date);
            // Marking is idempotent: a repeated date returns true without touching the list or the
            // devotionCount preference, which grows only for new dates.
            if (checkDevotion.contains(date)) {
                return true;
            }
            checkDevotion.add(0, date);
            Preferences.setString("checkDevotionList", GsonUtil.toJson(checkDevotion));
            Preferences.setInt("devotionCount", Preferences.getInt("devotionCount", 0) + 1);
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("check devotion error");
            return false;
        }
        return true;
    }

    /**
     * 加载检查Devotion记录
     */
    private void loadCheckIfNeed() {
        try {
            if (CollectionUtil.isEmpty(checkDevotion)) {
                checkDevotion = GsonUtil.fromJson(Preferences.getString("checkDevotionList", "[]"), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (checkDevotion == null) {
                    checkDevotion = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            KLog.e("load check devotion from local error");
        }
    }

    /**
     * 获取检查的dod的总数
     */
    public int getCheckDevotionCount() {
        loadCheckIfNeed();
        // The count is the list size, not the devotionCount preference that checkDevotion also
        // maintains.
        return checkDevotion.size();
    }

    /**
     * Every lookup result passes through here and is returned unchanged.
     */
    private DodInfo replaceDod(DodInfo dodInfo) {
        return dodInfo;
    }
}
