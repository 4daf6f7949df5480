/*
 * Supplies the daily verse item for a date and keeps the user's marks on those items. getVod
 * parses the asset home/vod.json once and indexes the items by their date field in
 * mVodInfoHashMap. It then looks the date up by its MMdd part and passes the hit through
 * replaceVod, which may swap it for an item of home/vod_test.json chosen by days since install,
 * keeping the date fields. Favourites, checked thoughts and checked prayers are each a list of
 * MMdd strings persisted as JSON in Preferences and loaded lazily when empty. Favourites are also
 * stored through FavouriteBiz, which isFavorite consults.
 */
package com.selravel.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.DateUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.Preferences;
import com.minovex.library.base.TextUtil;
import com.selravel.base.App;
import com.selravel.bean.repository.FavouriteBiz;
import com.selravel.home.model.VodInfo;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class VodManager {
    /** The dates whose devotion page view and verse view time were logged in this process. */
    public static final Set<String> dodScreenDates = new HashSet<>();
    public static final Set<String> vodTimeLoggedDates = new HashSet<>();
    /** The verse dates whose end-of-list and end-of-content scroll events were logged in this process. */
    public static final Set<String> vodScrollEndDates = new HashSet<>();
    public static final Set<String> vodContentScrollEndDates = new HashSet<>();

    private static VodManager sVodManager;

    public static VodManager getInstance() {
        if (sVodManager == null) {
            synchronized (VodManager.class) {
                if (sVodManager == null) {
                    sVodManager = new VodManager();
                }
            }
        }
        return sVodManager;
    }

    /**
     * Raw asset text, read once and reused while non-empty.
     */
    private String jsonString;
    /**
     * Parsed once; later calls reuse this list even when a date was not found in it.
     */
    private ArrayList<VodInfo> vodInfos;
    /**
     * Keyed by each item's date field; the values are the same objects as in vodInfos, so
     * setFullDate changes show through both.
     */
    private HashMap<String, VodInfo> mVodInfoHashMap = new HashMap<>();

    public VodInfo getVod(Context context, String date) {
        // The given date is first tried as a key unchanged, then reduced to MMdd below.
        if (mVodInfoHashMap.get(date) != null) {
            return replaceVod(mVodInfoHashMap.get(date));
        }
        String formatDate = formatDateString(date);
        if (mVodInfoHashMap.get(formatDate) != null) {
            VodInfo vodInfo = mVodInfoHashMap.get(formatDate);
            // The cached item is mutated, so it keeps the year of the most recent 8-character date
            // requested.
            setFullDate(vodInfo, date);
            return replaceVod(vodInfo);
        }

        if (TextUtil.isEmpty(jsonString)) {
            jsonString = GsonUtil.readAssetFile(context, "home/vod.json");
        }
        try {
            if (vodInfos == null) {
                vodInfos = GsonUtil.fromJson(jsonString, new TypeToken<ArrayList<VodInfo>>() {
                }.getType());
            }
            if (vodInfos == null) {
                return null;
            }
            // Every parsed item goes into the map, not only the match, so later lookups for other
            // days skip parsing.
            for (int i = 0; i < vodInfos.size(); i++) {
                if (formatDate.equals(vodInfos.get(i).date)) {
                    setFullDate(vodInfos.get(i), date);
                }
                updateVodInfo(vodInfos.get(i));
            }
            // Null when no item has that MMdd date; replaceVod passes null through.
            return replaceVod(mVodInfoHashMap.get(formatDate));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The night verse of a date, as the daily verse loader gives it (home/vod.json holds the day verses only). */
    public VodInfo getNightVod(Context context, String date) {
        return com.selravel.bean.vodmanage.VodManager.getInstance().loadVodInfo(context, date, true);
    }

    private void updateVodInfo(VodInfo vodInfo) {
        if (vodInfo == null) {
            return;
        }
        if (TextUtil.isEmpty(vodInfo.date)) {
            return;
        }
        mVodInfoHashMap.put(vodInfo.date, vodInfo);
    }

    private VodInfo replaceVod(VodInfo vodInfo) {
        if (vodInfo == null) {
            return vodInfo;
        }
        try {
            // The asset is read and parsed on every call, not cached.
            String json = GsonUtil.readAssetFile(App.mContext, "home/vod_test.json");
            ArrayList<VodInfo> vodInfos = GsonUtil.fromJson(json, new TypeToken<ArrayList<VodInfo>>() {
            }.getType());
            // The index is the day offset from install; if daysBetween gives 3, the item at index
            // 3 is used. An offset at or past the list size returns the original item, and a
            // negative offset or failed read throws inside the try and also returns the original.
            int days = DateUtil.daysBetween(getInstallDate(), vodInfo.getFullDate());
            if (days < vodInfos.size()) {
                VodInfo vod = vodInfos.get(days);
                // The chosen test item is itself modified, taking the requested item's fullDate
                // and date.
                vod.fullDate = vodInfo.fullDate;
                vod.date = vodInfo.date;
                return vod;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vodInfo;
    }

    /** The item as the daily list shows it: replaceVod's pick, keeping date and fullDate. */
    public VodInfo completeVod(VodInfo vodInfo) {
        return replaceVod(vodInfo);
    }

    public String getInstallDate() {
        String date = "";
        try {
            // Returns an empty string if the package info cannot be read.
            PackageInfo packageInfo = App.mContext.getPackageManager().getPackageInfo(App.mContext.getPackageName(), 0);
            long time = packageInfo.firstInstallTime;
            date = DateUtil.formatTime(time, "yyyyMMdd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public String getImgResourceUrl(String url) {
        // An empty url yields the bare base address, a url with a scheme is returned as is, and
        // anything else is appended to the base.
        if (TextUtil.isEmpty(url)) {
            return "http://img.sample-host.example/bibleverse/";
        } else if (isAbsolutePath(url)) {
            return url;
        } else {
            return "http://img.sample-host.example/bibleverse/" + url;
        }
    }

    private String formatDateString(String date) {
        // An 8-character yyyyMMdd string becomes its last four characters (MMdd), a 4-character
        // string is taken as MMdd already, and any other length maps to "0101".
        if (!TextUtils.isEmpty(date) && date.length() == 8) {
            return date.substring(4, 8);
        } else if (date.length() == 4) {
            return date;
        } else {
            return "0101";
        }
    }

    private boolean isAbsolutePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return Uri.parse(url).isAbsolute();
    }

    private void setFullDate(VodInfo vodInfo, String date) {
        // Only 8-character dates become fullDate; a 4-character MMdd leaves it untouched.
        if (!TextUtil.isEmpty(date) && date.length() == 8) {
            vodInfo.fullDate = date;
        }
    }

    /**
     * Newest first, since entries are inserted at index 0; because entries are MMdd, the same day
     * in different years shares one entry.
     */
    private ArrayList<String> favorite = new ArrayList<>();
    private ArrayList<String> checkThought = new ArrayList<>();
    private ArrayList<String> checkPrayer = new ArrayList<>();

    public ArrayList<String> getFavorites() {
        loadFavoriteIfNeed();
        return favorite;
    }

    /**
     * Returns true even when no item is found for the date, in which case only the local list
     * changes; the list is written only when the MMdd is new.
     */
    public boolean favoriteVod(String date) {
        loadFavoriteIfNeed();
        try {
            VodInfo vodInfo = getVod(App.mContext, date);
            if (null != vodInfo) {
                FavouriteBiz.collect("vod", "", date, VodManager.getInstance().getImgResourceUrl(vodInfo.image), vodInfo.getBreadId(), GsonUtil.toJson(vodInfo));
            }
            String formatDate = formatDateString(date);
            if (!favorite.contains(formatDate)) {
                favorite.add(0, formatDate);
                Preferences.setString("favoriteVodList", GsonUtil.toJson(favorite));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("favorite Vod error");
            return false;
        }
    }

    public boolean unFavoriteVod(String date) {
        loadFavoriteIfNeed();
        try {
            VodInfo vodInfo = getVod(App.mContext, date);
            if (null != vodInfo) {
                FavouriteBiz.cancelCollect(vodInfo.getBreadId());
            }
            String formatDate = formatDateString(date);
            // The MMdd is removed and the list rewritten even if it was absent.
            favorite.remove(formatDate);
            Preferences.setString("favoriteVodList", GsonUtil.toJson(favorite));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("unFavorite Vod error");
            return false;
        }
    }

    public boolean isFavorite(String date) {
        try {
            // Answers from FavouriteBiz by the item's breadId, not from the local favourite list.
            VodInfo vodInfo = VodManager.getInstance().getVod(App.mContext, date);
            if (vodInfo == null) return false;
            return FavouriteBiz.hasCollectVod(vodInfo.getBreadId());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The verse's like, as the detail views name it: the same job as its favourite. */
    public boolean isLiked(String date) {
        return isFavorite(date);
    }

    public boolean like(String date) {
        return favoriteVod(date);
    }

    public boolean unlike(String date) {
        return unFavoriteVod(date);
    }

    /** The day the daily verses start from: the install date (yyyyMMdd). */
    public String getStartDate() {
        return getInstallDate();
    }

    private void loadFavoriteIfNeed() {
        try {
            // Reloads while the list is empty, so an empty stored list is read again on every
            // call; a parse error leaves the previous list in place.
            if (favorite == null || favorite.size() == 0) {
                String jsonString = Preferences.getString("favoriteVodList", "[]");
                favorite = GsonUtil.fromJson(jsonString, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (favorite == null) {
                    favorite = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            KLog.e("load favorite from local error");
        }
    }


    public boolean checkThought(String date) {
        loadCheckedThoughtIfNeed();

        // verseCount rises only when the date has neither a checked prayer nor a checked thought
        // yet. Example: a day with no marks gets +1 here, and a second checkThought for that day
        // finds the thought checked and adds nothing.
        if (!isCheckedPrayer(date) && !isCheckedThought(date)) {
            Preferences.setInt("verseCount", Preferences.getInt("verseCount", 0) + 1);
        }

        try {
            String formatDate = formatDateString(date);
            // An already-checked date returns true without writing.
            if (checkThought.contains(formatDate)) {
                return true;
            }
            checkThought.add(0, formatDate);
            Preferences.setString("checkThoughtList", GsonUtil.toJson(checkThought));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("check Thought error");
            return false;
        }
    }

    public boolean isCheckedThought(String date) {
        loadCheckedThoughtIfNeed();
        // Compares by MMdd, so a mark made in any year matches.
        String formatDate = formatDateString(date);
        if (checkThought.contains(formatDate)) {
            return true;
        } else {
            return false;
        }
    }

    private void loadCheckedThoughtIfNeed() {
        try {
            if (checkThought == null || checkThought.size() == 0) {
                String jsonString = Preferences.getString("checkThoughtList", "[]");
                checkThought = GsonUtil.fromJson(jsonString, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (checkThought == null) {
                    checkThought = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            KLog.e("load check thought from local error");
        }
    }

    public boolean isCheckedPrayer(String date) {
        loadCheckedPrayerIfNeed();
        String formatDate = formatDateString(date);
        if (checkPrayer.contains(formatDate)) {
            return true;
        } else {
            return false;
        }
    }

    private void loadCheckedPrayerIfNeed() {
        try {
            if (checkPrayer == null || checkPrayer.size() == 0) {
                String jsonString = Preferences.getString("checkPrayerList", "[]");
                checkPrayer = GsonUtil.fromJson(jsonString, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (checkPrayer == null) {
                    checkPrayer = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            KLog.e("load check prayer from local error");
        }
    }

    public int getCheckThoughtCount() {
        loadCheckedThoughtIfNeed();
        // Number of distinct MMdd strings marked, not of calendar dates.
        return checkThought.size();
    }

    public int getCheckPrayerCount() {
        loadCheckedPrayerIfNeed();
        return checkPrayer.size();
    }
}
