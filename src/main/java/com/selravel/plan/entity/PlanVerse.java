/*
 * Carries one entry of a plan's verse content: text, prayer, thoughts, references and a step
 * number. The fields are public and also have matching getters and setters that touch the same
 * fields. Instances are built either with the full constructor or empty and then filled through
 * setters.
 */
package com.selravel.plan.entity;

import java.io.Serializable;
import java.util.List;

public class PlanVerse implements Serializable{
    /**
     * A fixed serialization id keeps objects written before a compatible field change readable
     * afterward.
     */
    private static final long serialVersionUID = 9006842209483775876L;
    /**
     * Boxed Long, so it can be null, unlike the primitive step and totalDays.
     */
    public Long objectId;
    public String id;
    public String planId;
    public boolean isProVersion;
    public String img;
    public String title;
    public String reference;
    public String verse;
    public String prayer;

    public String date;
    public String ari;
    public String thoughts;
    public List<String> referenceList;
    public int step;
    /**
     * Has no setter and neither constructor sets it, so it reads 0 until code assigns the public
     * field directly.
     */
    public int totalDays;

    /**
     * Sets every field except totalDays; the list is stored by reference, so later changes to the
     * caller's list show through this object.
     */
    public PlanVerse(Long objectId, String id, String planId, boolean isProVersion, String img, String title, String reference, String verse, String prayer, String date, String ari, String thoughts, List<String> referenceList, int step) {
        this.objectId = objectId;
        this.id = id;
        this.planId = planId;
        this.isProVersion = isProVersion;
        this.img = img;
        this.title = title;
        this.reference = reference;
        this.verse = verse;
        this.prayer = prayer;
        this.date = date;
        this.ari = ari;
        this.thoughts = thoughts;
        this.referenceList = referenceList;
        this.step = step;
    }
    public String getAri() {
        return ari;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Named getIsProVersion rather than isProVersion, so bean tools that derive names from
     * accessors see a property called isProVersion.
     */
    public boolean getIsProVersion() {
        return isProVersion;
    }

    public Long getObjectId() {
        return objectId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPrayer() {
        return prayer;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can change this object's contents
     * through it.
     */
    public List<String> getReferenceList() {
        return referenceList;
    }

    public int getStep() {
        return step;
    }

    public String getThoughts() {
        return thoughts;
    }

    public String getTitle() {
        return title;
    }

    public String getVerse() {
        return verse;
    }

    public void setAri(String ari) {
        this.ari = ari;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsProVersion(boolean isProVersion) {
        this.isProVersion = isProVersion;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPrayer(String prayer) {
        this.prayer = prayer;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReferenceList(List<String> referenceList) {
        this.referenceList = referenceList;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setThoughts(String thoughts) {
        this.thoughts = thoughts;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }

    /**
     * Leaves objectId, the strings and referenceList null, isProVersion false, and step and
     * totalDays 0.
     */
    public PlanVerse() {
    }
}
