/*
 * Forwards every call to the shared DodManager and keeps no state of its own. Several names lead
 * to one call: getDod and getDodInfo, like and addLike, unlike and removeLike, isChecked, isRead
 * and isMarked, check and markRead, and the three count getters.
 */
package com.selravel.manager;

import android.content.Context;

import com.selravel.home.model.DodInfo;

/**
 * The daily devotions as the detail views name them: each call is the same job of
 * {@link DodManager} (loading a day's devotion, its like, and its read/checked mark).
 */
public final class DevotionManager {

    private static final DevotionManager INSTANCE = new DevotionManager();

    private DevotionManager() {
    }

    public static DevotionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call instead of cached, so this follows whatever instance
     * DodManager.getInstance returns.
     */
    private static DodManager dod() {
        return DodManager.getInstance();
    }

    public DodInfo getDod(Context context, String date) {
        return dod().getDod(context, date);
    }

    public DodInfo getDodInfo(Context context, String date) {
        return dod().getDod(context, date);
    }

    /**
     * A like here is DodManager's favourite mark for that date.
     */
    public boolean isLiked(String date) {
        return dod().isFavorite(date);
    }

    public boolean like(String date) {
        return dod().favoriteDod(date);
    }

    public boolean addLike(String date) {
        return dod().favoriteDod(date);
    }

    public boolean unlike(String date) {
        return dod().unFavoriteDod(date);
    }

    public boolean removeLike(String date) {
        return dod().unFavoriteDod(date);
    }

    /**
     * Checked, read and marked are the same DodManager flag, so setting it through check or
     * markRead answers all three.
     */
    public boolean isChecked(String date) {
        return dod().isCheckDevotion(date);
    }

    public boolean isRead(String date) {
        return dod().isCheckDevotion(date);
    }

    public boolean isMarked(String date) {
        return dod().isCheckDevotion(date);
    }

    public boolean check(String date) {
        return dod().checkDevotion(date);
    }

    public boolean markRead(String date) {
        return dod().checkDevotion(date);
    }

    /**
     * One count sits behind all three names: the count DodManager reports for checked devotions.
     */
    public int getCheckedCount() {
        return dod().getCheckDevotionCount();
    }

    public int getReadCount() {
        return dod().getCheckDevotionCount();
    }

    public int getCompletedCount() {
        return dod().getCheckDevotionCount();
    }
}
