/*
 * Holds one entry of a plan's reading content, tied to its plan by planId and carrying a step
 * number. The reference is kept both as the string ari and as the int ariInt. Plan stores these
 * entries as a list of lists in bookList.
 */
package com.selravel.plan.entity;

import java.io.Serializable;

public class PlanBook implements Serializable {
    public Long objectId;
    public String id;
    public String planId;
    public boolean isProVersion;
    /**
     * Held as an int, not a boolean, and its getter and setter keep that type.
     */
    public int isVerseType;
    public String ari;
    public String title;
    public int ariInt;
    public int step;
    /**
     * Has no getter or setter and is not set by either constructor, so it stays 0 unless assigned
     * directly.
     */
    public int totalDays;


    private static final long serialVersionUID = -7190624005269093419L;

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

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public boolean getIsProVersion() {
        return isProVersion;
    }

    public void setIsProVersion(boolean proVersion) {
        isProVersion = proVersion;
    }

    public int getIsVerseType() {
        return isVerseType;
    }

    public void setIsVerseType(int verseType) {
        isVerseType = verseType;
    }

    public String getAri() {
        return ari;
    }

    public void setAri(String ari) {
        this.ari = ari;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAriInt() {
        return ariInt;
    }

    public void setAriInt(int ariInt) {
        this.ariInt = ariInt;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Sets every field except totalDays.
     */
    public PlanBook(Long objectId, String id, String planId, boolean isProVersion, int isVerseType, String ari, String title, int ariInt, int step) {
        this.objectId = objectId;
        this.id = id;
        this.planId = planId;
        this.isProVersion = isProVersion;
        this.isVerseType = isVerseType;
        this.ari = ari;
        this.title = title;
        this.ariInt = ariInt;
        this.step = step;
    }

    public PlanBook() {
    }


}
