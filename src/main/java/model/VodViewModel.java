/*
 * Loads day VOD and DOD data through their managers and exposes each result as LiveData. Every
 * load increments its own request id, cancels the previous subscription and tags the success
 * callback with that id. Results are posted to the main thread and published only if the id is
 * still current, so a late answer from an older load is dropped. onCleared increments both ids and
 * unsubscribes, so nothing reaches the LiveData once the model is cleared.
 */
package model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.minovex.library.base.MainThread;
import com.selravel.bean.vodmanage.DodManager;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.home.model.DodInfo;
import com.selravel.home.model.VodInfo;

import logging2.Logger2;

import rx.Subscription;

/** VOD / DOD 数据视图模型，负责提供 LiveData 与请求订阅的生命周期管理。 */
public class VodViewModel extends ViewModel {

    private final MutableLiveData<VodInfo> dayVodData = new MutableLiveData<>();
    private final MutableLiveData<DodInfo> dodData = new MutableLiveData<>();

    /**
     * Captured on whatever thread calls a load and compared on the main thread, so volatile lets
     * the main-thread check see the latest increment.
     */
    private volatile long dayRequestId;
    private volatile long dodRequestId;

    private Subscription dayDisposable;
    private Subscription dodDisposable;

    /**
     * Runs on the main thread. For example, load 1 then load 2 leaves dayRequestId at 2, so a
     * delayed result tagged 1 is discarded here.
     */
    private void postDayVod(long requestId, VodInfo info) {
        if (requestId == dayRequestId) {
            dayVodData.setValue(info);
        }
    }

    private void onDayVodFetched(long requestId, VodInfo info) {
        Logger2.info("VodViewModel", "initDayVod: get day vod success");
        // LiveData.setValue must run on the main thread, so both the id check and the publish are
        // deferred there instead of running on the emitting thread.
        MainThread.post(() -> postDayVod(requestId, info));
    }

    private void postDodInfo(long requestId, DodInfo info) {
        if (requestId == dodRequestId) {
            dodData.setValue(info);
        }
    }

    private void onDodFetched(long requestId, DodInfo info) {
        Logger2.info("VodViewModel", "initDod: get dod success");
        MainThread.post(() -> postDodInfo(requestId, info));
    }

    public LiveData<DodInfo> getDodData() {
        return dodData;
    }

    public LiveData<VodInfo> getDayVodData() {
        return dayVodData;
    }

    public void loadDayVod(boolean skipServer, String locate) {
        // Increments before unsubscribing, so any result of the old request already queued on the
        // main thread fails the id check.
        final long requestId = ++dayRequestId;
        if (dayDisposable != null) {
            dayDisposable.unsubscribe();
        }
        dayDisposable = VodManager.getInstance()
                .observeVodInfo(locate, skipServer)
                .subscribe(vodInfo -> onDayVodFetched(requestId, vodInfo),
                        error -> {
                            Logger2.error("VodViewModel", "initDayVod: get day vod error ");
                            error.printStackTrace();
                        }
                );
    }

    public void loadDod(String languageCode) {
        final long requestId = ++dodRequestId;
        if (dodDisposable != null) {
            dodDisposable.unsubscribe();
        }

        dodDisposable = DodManager.getInstance().fetchDod(languageCode)
                .subscribe(dodInfo -> onDodFetched(requestId, dodInfo),
                        error -> {
                            Logger2.error("VodViewModel", "initDod: get Dod error ");
                            error.printStackTrace();
                        });
    }

    @Override
    protected void onCleared() {
        // Unsubscribing cannot recall results already posted to the main thread, but bumping the
        // ids makes those results fail their check.
        dayRequestId++;
        dodRequestId++;
        if (dayDisposable != null) {
            dayDisposable.unsubscribe();
        }
        if (dodDisposable != null) {
            dodDisposable.unsubscribe();
        }
        super.onCleared();
        Logger2.info("VodViewModel", "onCleared: ");
    }
}
