/*
 * Exposes an achievement id as read-only LiveData. The setter uses postValue, so it can be called
 * off the main thread, and observers receive the value asynchronously.
 */
package com.selravel.faithachieve.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AchievementViewModel extends ViewModel {

    private final MutableLiveData<String> achievementIdData = new MutableLiveData<>();

    public LiveData<String> getAchievementLiveData() {
        return achievementIdData;
    }

    public void setAchievementId(String data) {
        achievementIdData.postValue(data);
    }

}
