/*
 * Loads the VodInfo and DodInfo for a date from their manager singletons and publishes each result
 * through its own LiveData. Observers of getHomeVod or getHomeDod see data only after the matching
 * init method has run and its source has emitted. Errors are logged and printed, and the LiveData
 * keeps its previous value.
 */
package com.selravel.home.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selravel.bean.vodmanage.DodManager;
import com.selravel.bean.vodmanage.VodManager;
import com.socks.library.KLog;

public class HomeViewModel extends ViewModel {

    private static final String TAG = "VodViewModel";
    private final MutableLiveData<VodInfo> homeVod = new MutableLiveData<>();
    private final MutableLiveData<DodInfo> homeDod = new MutableLiveData<>();

    public LiveData<DodInfo> getHomeDod() {
        return homeDod;
    }

    public LiveData<VodInfo> getHomeVod() {
        return homeVod;
    }

    /**
     * needDown and date go straight to observeVodInfo. Results are posted with postValue, so the
     * callback may run on any thread.
     */
    public void initDayVod(boolean needDown, String date) {
        //数据加载
        VodManager.getInstance().observeVodInfo(date, needDown).subscribe(vodInfo -> {
            KLog.d(TAG, "initDayVod: get day vod success");
            homeVod.postValue(vodInfo);
        }, throwable -> {
            KLog.e(TAG, "initDayVod: get day vod error ");
            throwable.printStackTrace();
        });
    }

    /**
     * Works like initDayVod, but for DodInfo and without a download flag.
     */
    public void initDod(String date) {
        DodManager.getInstance()
                .fetchDod(date)
                .subscribe(dodInfo -> {
                    KLog.d(TAG, "initDod: get dod success");
                    homeDod.postValue(dodInfo);
                }, throwable -> {
                    KLog.e(TAG, "initDod: get Dod error ");
                    throwable.printStackTrace();
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        KLog.d(TAG, "onCleared: ");
    }
}
