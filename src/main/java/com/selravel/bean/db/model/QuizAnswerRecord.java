/*
 * Read-only result of one quiz answer: the constructor fills every field, there are no setters,
 * and the getters return the stored values as they are.
 */
package com.selravel.bean.db.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class QuizAnswerRecord {

    private String recordId;

    private int score;

    private boolean correct;

    private String answer;

    private String explanation;

    /**
     * May be null, as may every other reference field after the no-argument constructor.
     */
    @Nullable
    private String note;

    /**
     * Stored and returned by reference, so changing the list given to the constructor or returned
     * by getChoices alters this record.
     */
    private ArrayList<String> choices;

    public QuizAnswerRecord(String recordId, int score, boolean correct, String answer, String explanation, String note, ArrayList<String> choices) {
        this.recordId = recordId;
        this.score = score;
        this.correct = correct;
        this.answer = answer;
        this.explanation = explanation;
        this.note = note;
        this.choices = choices;
    }

    public QuizAnswerRecord() {
    }

    public int getScore() {
        return score;
    }

    @Nullable
    public String getNote() {
        return note;
    }

    public boolean isCorrect() {
        return correct;
    }

    public ArrayList<String> getChoices() {
        return choices;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }
}
