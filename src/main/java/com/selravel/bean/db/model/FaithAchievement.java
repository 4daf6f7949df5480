/*
 * Holds one achievement's id, progress and stages. The stages are kept both as JSON text in
 * achievementsJson and as a lazily parsed list cache, and the accessors keep the two in step.
 */
package com.selravel.bean.db.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import faith.achievement2.AchievementStageBean;

public class FaithAchievement implements Comparable<FaithAchievement> {
    /**
     * 成就id
     */
    public String id;

    /**
     * 成就进度
     */
    public int progress;

    /**
     * 阶段成就
     */
    public String achievementsJson;

    private List<AchievementStageBean> achievements; // read and set through its accessors, which keep achievementsJson

    public Long objectId;

    /**
     * Orders by the number after "achievement_" rather than by text: "achievement_12" splits to
     * ["", "12"], so comparing it with "achievement_3" gives 12 - 3 = 9 and it sorts after. Both
     * ids must be non-null and contain that marker followed by digits only; otherwise an
     * ArrayIndexOutOfBoundsException or NumberFormatException is thrown.
     */
    @Override
    public int compareTo(FaithAchievement o) {
        String[] a = id.split("achievement_");
        String[] b = o.id.split("achievement_");

        String aNum = a[1];
        String bNum = b[1];
        return Integer.parseInt(aNum) - Integer.parseInt(bNum);
    }

    public FaithAchievement(String id, int progress, String achievementsJson,
            Long objectId) {
        this.id = id;
        this.progress = progress;
        this.achievementsJson = achievementsJson;
        this.objectId = objectId;
    }

    public FaithAchievement() {
    }

    public List<AchievementStageBean> getAchievements() {
        // Empty or null JSON yields a fresh empty list on every call, so items added to it are
        // lost unless they are written back through a setter.
        if (TextUtils.isEmpty(achievementsJson)) {
            achievements = new ArrayList<>();
        } else if (achievements == null) {
            achievements = GsonUtil.fromJsonType(achievementsJson, new TypeToken<List<AchievementStageBean>>() {
            }.getType());
        }

        return achievements;
    }

    /** The arrived stages as the achievement trackers read them: the parsed achievementsJson. */
    public List<AchievementStageBean> getArrivesList() {
        return getAchievements();
    }

    /** Stores the arrived stages: both the parsed list and its JSON. */
    public void setArrivesList(List<AchievementStageBean> arrives) {
        // The copy keeps later changes to the caller's list out of the cache, while the JSON is
        // written from arrives as it is now. arrives must not be null.
        this.achievements = new ArrayList<>(arrives);
        this.achievementsJson = GsonUtil.toJson(arrives);
    }

    public String getAchievementsJson() {
        return this.achievementsJson;
    }

    public int getProgress() {
        return progress;
    }

    public Long getObjectId() {
        return this.objectId;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Only the JSON is stored. Dropping the cache makes the next getAchievements parse this JSON
     * again, so it returns a new list rather than the one passed in.
     */
    public void setAchievements(List<AchievementStageBean> achievements) {
        this.achievementsJson = GsonUtil.toJson(achievements);
        this.achievements = null;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }
}
