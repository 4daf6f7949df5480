/*
 * Holds three independent LiveData streams for a quiz puzzle screen: content, puzzle data and a
 * shatter-image bean. Observers get them typed as LiveData, and updates go through the postValue
 * overloads, chosen by the argument's type. postValue may be called off the main thread, and posts
 * made before the main thread runs keep only the last value.
 */
package com.selravel.quiz.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.quiz.model.PuzzleData;
import app.quiz.model.PuzzleShatterImageBean;
import com.selravel.quiz.view.entity.QuizPuzzleContent;

public class QuizPuzzleViewModel extends ViewModel {

    private final MutableLiveData<PuzzleShatterImageBean> puzzleShatterImageData = new MutableLiveData<>();
    private final MutableLiveData<PuzzleData> puzzleData = new MutableLiveData<>();
    private final MutableLiveData<QuizPuzzleContent> puzzleContentData = new MutableLiveData<>();

    public LiveData<QuizPuzzleContent> getPuzzleContentLiveData() {
        return puzzleContentData;
    }

    public LiveData<PuzzleData> getPuzzleLiveData() {
        return puzzleData;
    }

    public LiveData<PuzzleShatterImageBean> getPuzzleShatterImageLiveData() {
        return puzzleShatterImageData;
    }

    public void postValue(QuizPuzzleContent value) {
        puzzleContentData.postValue(value);
    }

    public void postValue(PuzzleData value) {
        puzzleData.postValue(value);
    }

    public void postValue(PuzzleShatterImageBean value) {
        puzzleShatterImageData.postValue(value);
    }
}
