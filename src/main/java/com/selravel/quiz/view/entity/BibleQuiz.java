/*
 * Quiz question parsed by Gson, where each field accepts two JSON key names, and answers are
 * checked by matching option text against rightAnswer.
 */
package com.selravel.quiz.view.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.selravel.utils.NoProguard;

import java.util.ArrayList;

public class BibleQuiz implements NoProguard {
    public static final int QUIZ_EASY = 1;
    public static final int QUIZ_MEDIUM = 2;
    public static final int QUIZ_HARD = 3;

    public String quizId;
    @Nullable
    public String ari;

    @SerializedName(value = "id",alternate = "index")
    public String id;

    @SerializedName(value = "difficulty",alternate = "hard")
    public int difficulty;

    @SerializedName(value = "quizTitle",alternate = "question")
    public String quizTitle;

    @SerializedName(value = "quizAnswer",alternate = "options")
    public ArrayList<String> quizAnswer;

    @SerializedName(value = "rightAnswer",alternate = "answer")
    public String rightAnswer;

    /**
     * Compares option text, not positions; an index outside the option list throws.
     */
    public boolean isRight(int answerIndex) {
        return quizAnswer.get(answerIndex).equals(rightAnswer);
    }

    /**
     * Returns the first option whose text equals rightAnswer, or 0 when none matches; e.g. options
     * [A, B, C] with answer B give 1, and answer D gives 0.
     */
    public int rightIndex() {
        for (int i = 0; i < quizAnswer.size(); i++) {
            if (quizAnswer.get(i).equals(rightAnswer)) {
                return i;
            }
        }
        return 0;
    }
}
