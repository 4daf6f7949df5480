/*
 * Plain data holder for a puzzle entry: a reference, its verse text and a week number, each read
 * and written only through the paired getters and setters.
 */
package com.selravel.quiz.view.entity;

import com.selravel.utils.NoProguard;

public class QuizPuzzleContent implements NoProguard {

    private String reference;
    private String verse;
    private int week;

    public String getReference() {
        return reference;
    }

    public String getVerse() {
        return verse;
    }

    public int getWeek() {
        return week;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
