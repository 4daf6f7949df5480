/*
 * Describes one plan: its content type, images, text, length, unlock and premium flags, plus
 * per-user progress, reminder and timing fields and its reading lists. The state constants give
 * planState three named values, and the type constants give type four. isAudioTypePlan and
 * isMeditationTypePlan test two of the type values. formatJoinNum renders the join count in units
 * of ten thousand.
 */
package com.selravel.plan.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Plan implements Serializable {

    private static final long serialVersionUID = -329739931633868906L;
    /**
     * Named values for planState; nothing in this class checks that planState holds one of them.
     */
    public static final int HAVE_NOT_STARTED = 0;
    public static final int HAVE_ALREADY_STARTED = 1;
    public static final int HAVE_FINISHED = 2;
    public static final String TYPE_VERSE = "verse";//圣经经文类型的计划
    public static final String TYPE_BOOK = "book";//文章类型的计划
    public static final String TYPE_AUDIO = "audio";//音频类型的计划
    public static final String TYPE_MEDITATION = "meditation";//静思
    /**
     * The constructor sets only the fields from here through joinNumbers; planState, progress and
     * every field declared further down stay at their defaults until assigned.
     */
    public Long objectId;
    public String topicId;
    public String id;
    public List<String> topicIds;
    public int unlockDays;
    public int totalDays;
    public boolean isProVersion;
    public String type;
    public String figure;
    public String background;
    public String title;
    public String desc;
    public int meditationMinute;
    public long joinNumbers;


    public int planState;


    public int progress;

    /**
     * Integer division drops the remainder: 25,000 gives "2w", and anything under 10,000 gives
     * "0w".
     */
    public String formatJoinNum() {
        int k = 10000;
        return joinNumbers / k + "w";
    }


    public Plan(Long objectId, String topicId, String id, List<String> topicIds, int unlockDays, int totalDays, boolean isProVersion, String type, String figure, String background, String title, String desc, int meditationMinute, long joinNumbers) {
        this.objectId = objectId;
        this.topicId = topicId;
        this.id = id;
        this.topicIds = topicIds;
        this.unlockDays = unlockDays;
        this.totalDays = totalDays;
        this.isProVersion = isProVersion;
        this.type = type;
        this.figure = figure;
        this.background = background;
        this.title = title;
        this.desc = desc;
        this.meditationMinute = meditationMinute;
        this.joinNumbers = joinNumbers;
    }

    public Plan() {
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public boolean getIsProVersion() {
        return isProVersion;
    }

    public void setIsProVersion(boolean proVersion) {
        isProVersion = proVersion;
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

    public int getUnlockDays() {
        return unlockDays;
    }

    public void setUnlockDays(int unlockDays) {
        this.unlockDays = unlockDays;
    }

    public int getPlanState() {
        return planState;
    }

    public void setPlanState(int planState) {
        this.planState = planState;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public boolean isAudioTypePlan() {
        // The constant is the receiver of equals, so a null type returns false instead of
        // throwing.
        return TYPE_AUDIO.equals(type);
    }

    public boolean isMeditationTypePlan() {
        return TYPE_MEDITATION.equals(type);
    }


    /**
     * The reading content and schedule fields have no constructor parameters; the lists stay null
     * until assigned.
     */
    public ArrayList<ArrayList<PlanBook>> bookList;
    public ArrayList<PlanVerse> verseList;
    public ArrayList<Long> finishTimeList;
    public boolean isReminderOpen;
    public long reminderTime;
    public long startTime;//计划开始的第一天时间
    /**
     * planIndex and index have no accessors and are reached only as public fields.
     */
    public int planIndex;
    public int index;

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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public ArrayList<Long> getFinishTimeList() {
        return finishTimeList;
    }

    public void setFinishTimeList(ArrayList<Long> finishTimeList) {
        this.finishTimeList = finishTimeList;
    }
}
