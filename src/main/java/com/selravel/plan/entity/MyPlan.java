/*
 * Holds one plan the user has joined: the plan's descriptive fields, plus per-user progress, start
 * and finish times, reminder settings and a sync flag. Only id, progress, startTime,
 * finishTimeList, u_time and obj_id carry @Expose, so a Gson built to require that annotation
 * reads and writes just those. toMyPlanOfServer copies four of them into the smaller
 * MyPlanOfServer. PlanResultActivity compares progress with 1 and with totalDays to choose its
 * layout.
 */
package com.selravel.plan.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyPlan implements Serializable {
    /**
     * Same value as MyPlanOfServer's serialVersionUID.
     */
    private static final long serialVersionUID = -8077180057016262438L;
    public Long objectId;
    public String userId;
    /**
     * Serialized as "plan_id", the same key that MyPlanOfServer uses.
     */
    @SerializedName("plan_id")
    @Expose
    public String id;
    @Expose
    public int progress;
    public int totalDays;
    public int unlockDays;
    public int planState;
    public boolean isProVersion;
    public String recentCompleteTime;
    @SerializedName("start_time")
    @Expose
    public long startTime;
    public boolean isReminderOpen;
    public long reminderTime;
    public String type;
    public String figure;
    public String background;
    public String title;
    public String desc;
    public int meditationMinute;
    public long joinNumbers;
    public List<String> topicIds;
    /**
     * Serialized as "finish_times", matching MyPlanOfServer.
     */
    @SerializedName("finish_times")
    @Expose
    public ArrayList<Long> finishTimeList;

    /**
     * Package-private and starts at 0; outside code reaches it only through getIsSycnServer and
     * setIsSycnServer.
     */
    int isSycnServer = 0;

    /**
     * Leaves every field at its default, with lists null and isSycnServer 0.
     */
    public MyPlan() {
    }

    public String getRecentCompleteTime() {
        return recentCompleteTime;
    }

    public void setRecentCompleteTime(String recentCompleteTime) {
        this.recentCompleteTime = recentCompleteTime;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getUnlockDays() {
        return unlockDays;
    }

    public void setUnlockDays(int unlockDays) {
        this.unlockDays = unlockDays;
    }

    public boolean getIsProVersion() {
        return isProVersion;
    }

    public void setIsProVersion(boolean proVersion) {
        isProVersion = proVersion;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMeditationMinute() {
        return meditationMinute;
    }

    public void setMeditationMinute(int meditationMinute) {
        this.meditationMinute = meditationMinute;
    }

    public long getJoinNumbers() {
        return joinNumbers;
    }

    public void setJoinNumbers(long joinNumbers) {
        this.joinNumbers = joinNumbers;
    }

    public List<String> getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(List<String> topicIds) {
        this.topicIds = topicIds;
    }

    public boolean getIsReminderOpen() {
        return isReminderOpen;
    }

    public void setIsReminderOpen(boolean reminderOpen) {
        isReminderOpen = reminderOpen;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public ArrayList<Long> getFinishTimeList() {
        return finishTimeList;
    }

    public void setFinishTimeList(ArrayList<Long> finishTimeList) {
        this.finishTimeList = finishTimeList;
    }

    public int getPlanState() {
        return planState;
    }

    public void setPlanState(int planState) {
        this.planState = planState;
    }

    public int getIsSycnServer() {
        return isSycnServer;
    }

    public void setIsSycnServer(int isSycnServer) {
        this.isSycnServer = isSycnServer;
    }

    @Expose
    long u_time = 0;
    @Expose
    String obj_id = "";

    public String getObj_id() {
        return obj_id;
    }

    public long getU_time() {
        return u_time;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setU_time(long u_time) {
        this.u_time = u_time;
    }

    public MyPlanOfServer toMyPlanOfServer() {
        // finishTimeList is assigned by reference, not copied, so a later change to the list shows
        // in both objects.
        MyPlanOfServer myPlanOfServer = new MyPlanOfServer();
        myPlanOfServer.id = this.id;
        myPlanOfServer.finishTimeList = this.finishTimeList;
        myPlanOfServer.progress = this.progress;
        myPlanOfServer.startTime = this.startTime;

        return myPlanOfServer;
    }

    /**
     * Parameter order differs from field order: meditationMinute comes before reminderTime. u_time
     * and obj_id are left at their defaults, and the lists are stored as given, not copied.
     */
    public MyPlan(Long objectId, String userId, String id, int progress, int totalDays, int unlockDays, int planState, boolean isProVersion, String recentCompleteTime, long startTime, boolean isReminderOpen, int meditationMinute, long reminderTime, String type, String figure, String background, String title, String desc, long joinNumbers, List<String> topicIds, ArrayList<Long> finishTimeList, int isSycnServer) {
        this.objectId = objectId;
        this.userId = userId;
        this.id = id;
        this.progress = progress;
        this.totalDays = totalDays;
        this.unlockDays = unlockDays;
        this.planState = planState;
        this.isProVersion = isProVersion;
        this.recentCompleteTime = recentCompleteTime;
        this.startTime = startTime;
        this.isReminderOpen = isReminderOpen;
        this.meditationMinute = meditationMinute;
        this.reminderTime = reminderTime;
        this.type = type;
        this.figure = figure;
        this.background = background;
        this.title = title;
        this.desc = desc;
        this.joinNumbers = joinNumbers;
        this.topicIds = topicIds;
        this.finishTimeList = finishTimeList;
        this.isSycnServer = isSycnServer;
    }


}
