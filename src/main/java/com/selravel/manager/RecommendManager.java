/*
 * Remembers which devotionals the user has checked, as a list of their ids saved as JSON under
 * "checkRecommendList" in Preferences and loaded on first use.
 */
package com.selravel.manager;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.CollectionUtil;
import com.minovex.library.base.GsonUtil;
import com.minovex.library.base.Preferences;
import com.selravel.bean.Devotional;
import com.socks.library.KLog;

import java.util.ArrayList;

public class RecommendManager {

    private static RecommendManager recommendManager;
    private ArrayList<String> checkRecommend = new ArrayList<>();

    public static RecommendManager getInstance() {
        if (recommendManager == null) {
            synchronized (RecommendManager.class) {
                if (recommendManager == null) {
                    recommendManager = new RecommendManager();
                }
            }
        }
        return recommendManager;
    }

    public boolean isCheckRecommend(Devotional devotional) {
        // A null devotional counts as already checked.
        if (devotional == null) {
            return true;
        }
        loadCheckIfNeed();
        if (checkRecommend.contains(devotional.getId())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the id is newly added and persisted; a null devotional or an id
     * already present returns false without writing.
     */
    public boolean checkRecommend(Devotional devotional) {
        if (devotional == null) {
            return false;
        }
        loadCheckIfNeed();
        if (checkRecommend.contains(devotional.getId())) {
            return false;
        }
        checkRecommend.add(devotional.getId());
        Preferences.setString("checkRecommendList", GsonUtil.toJson(checkRecommend));
        return true;
    }

    public int getCheckRecommendCount() {
        loadCheckIfNeed();
        return checkRecommend.size();
    }

    /**
     * Reloads whenever the list is empty, so an empty stored list is read again on every call. If
     * parsing throws, the list keeps its previous value; a null result becomes an empty list.
     */
    private void loadCheckIfNeed() {
        try {
            if (CollectionUtil.isEmpty(checkRecommend)) {
                String jsonString = Preferences.getString("checkRecommendList", "[]");
                checkRecommend = GsonUtil.fromJson(jsonString, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (checkRecommend == null) {
                    checkRecommend = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            KLog.e("load check recommend from local error");
        }
    }
}
