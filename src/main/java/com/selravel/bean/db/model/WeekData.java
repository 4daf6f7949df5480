/*
 * Plain holder for one user's time totals on one date, with public fields plus accessors and
 * constructors. The shorter constructors chain into one another, each adding one more total, while
 * the full constructor assigns all eleven fields directly. Totals not passed to a constructor stay
 * 0, and objectId stays null.
 */
package com.selravel.bean.db.model;

/**
 * The study time of one user on one day (table WEEK_DATA): date as yyyyMMdd, and the millis spent
 * in all (minutes), listening/reading the Bible (readMinutes), on the daily verse, devotion and
 * Bible together (vodDodBibleTime) and on each of them and the quiz.
 */
public class WeekData {

    /**
     * Null until it is set through setObjectId or the full constructor.
     */
    public Long objectId;
    public String date;
    public long minutes;
    public long readMinutes;
    public long vodDodBibleTime;
    public long vodTime;
    public long dodTime;
    public long bibleTime;
    public long quizTime;
    public String userId;
    /**
     * Starts at 0 unless the full constructor or the setter gives it a value.
     */
    public int isSycnServer;

    public WeekData() {
    }

    public WeekData(String date, String userId) {
        this.date = date;
        this.userId = userId;
    }

    /**
     * Chains to the two-argument constructor, so date and userId are set before minutes.
     */
    public WeekData(String date, long minutes, String userId) {
        this(date, userId);
        this.minutes = minutes;
    }

    /**
     * Chains through the three-argument constructor, so new WeekData(d, 5, 3, u) has minutes 5,
     * readMinutes 3, vodDodBibleTime 0 and objectId null.
     */
    public WeekData(String date, long minutes, long readMinutes, String userId) {
        this(date, minutes, userId);
        this.readMinutes = readMinutes;
    }

    public WeekData(String date, long minutes, long readMinutes, long vodDodBibleTime, String userId) {
        this(date, minutes, readMinutes, userId);
        this.vodDodBibleTime = vodDodBibleTime;
    }

    /**
     * Takes every field in declaration order and assigns each one directly, without chaining.
     */
    public WeekData(Long objectId, String date, long minutes, long readMinutes, long vodDodBibleTime, long vodTime,
                    long dodTime, long bibleTime, long quizTime, String userId, int isSycnServer) {
        this.objectId = objectId;
        this.date = date;
        this.minutes = minutes;
        this.readMinutes = readMinutes;
        this.vodDodBibleTime = vodDodBibleTime;
        this.vodTime = vodTime;
        this.dodTime = dodTime;
        this.bibleTime = bibleTime;
        this.quizTime = quizTime;
        this.userId = userId;
        this.isSycnServer = isSycnServer;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getDate() {
        return date;
    }

    public long getMinutes() {
        return minutes;
    }

    public long getReadMinutes() {
        return readMinutes;
    }

    public long getVodDodBibleTime() {
        return vodDodBibleTime;
    }

    public long getVodTime() {
        return vodTime;
    }

    public void setVodTime(long vodTime) {
        this.vodTime = vodTime;
    }

    public long getDodTime() {
        return dodTime;
    }

    public void setDodTime(long dodTime) {
        this.dodTime = dodTime;
    }

    public long getBibleTime() {
        return bibleTime;
    }

    public void setBibleTime(long bibleTime) {
        this.bibleTime = bibleTime;
    }

    public long getQuizTime() {
        return quizTime;
    }

    public void setQuizTime(long quizTime) {
        this.quizTime = quizTime;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsSycnServer() {
        return isSycnServer;
    }

    public void setIsSycnServer(int isSycnServer) {
        this.isSycnServer = isSycnServer;
    }
}
