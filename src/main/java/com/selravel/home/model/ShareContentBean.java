/*
 * A mutable share payload of verse, reference, image and source text, plus an optional streak-day
 * count. Calling setStreakDays marks the payload as a streak share even when the count is zero,
 * and isStreakShareContent reports that together with any positive count.
 */
package com.selravel.home.model;

import java.io.Serializable;

public class ShareContentBean implements Serializable {
    private static final long serialVersionUID = 133196043419003943L;
    private String verse;
    private String reference;
    private String img;
    private String source;
    private int streakDays;
    /**
     * Set by setStreakDays and never cleared, so it records that a count was supplied, whatever
     * its value.
     */
    private boolean hasStreakDays;

    public String getImg() {
        return img;
    }

    public String getReference() {
        return reference;
    }

    public String getSource() {
        return source;
    }

    public int getStreakDays() {
        return streakDays;
    }

    public String getVerse() {
        return verse;
    }

    public boolean isStreakShareContent() {
        // Example: after setStreakDays(0) this is true through the flag, while a payload that was
        // never given a count returns false.
        return hasStreakDays || streakDays > 0;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStreakDays(int streakDays) {
        this.streakDays = streakDays;
        hasStreakDays = true;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }
}
