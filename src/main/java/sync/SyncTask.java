package sync;

import app.amen.FavoriteMarkerRepository;

import com.selravel.bean.db.model.AmenInfoDbTableDao;
import com.selravel.utils.DateUtils;

import org.greenrobot.greendao.query.WhereCondition;

public abstract class SyncTask<T> implements SyncTask2<T> {
    /**
     * Three failed pulls in a row end the sync with "sync timeout".
     */
    protected int retryCount = 3;
    protected String lastSyncTime = "";
    protected String lastSyncObjId = "";
    protected String today = DateUtils.getToday();
    protected String syncDate = "";
    protected String earliestDate = "";
    protected long earliestMonth = 0L;
    protected String userId;
    protected SyncListener listener;
    protected WhereCondition userFilter;
    /**
     * The sync type this task reports to the listener under (the id DataSync made it with).
     */
    protected String customTaskId;

    public SyncTask(String userId, SyncListener listener) {
        this.userId = userId;
        this.customTaskId = userId;
        this.listener = listener;
        userFilter = AmenInfoDbTableDao.Properties.UserId.eq(FavoriteMarkerRepository.getCurrentUserId());
        // Runs before subclass field initializers, so a field that loadState assigns must have no
        // initializer or it is overwritten afterwards. userFilter is set first because subclass
        // queries in loadState use it.
        loadState();
    }

    /**
     * 加载上次同步状态（子类实现）; tasks that restore their state in restoreState() get it from here
     */
    void loadState() {
        restoreState();
    }

    void restoreState() {
    }

    /**
     * 登录后同步是否已完成（子类实现）
     */
    abstract boolean isLoginSyncFinished();

    /**
     * 重置同步状态（子类实现）; tasks that clear their login flag in resetLoginSync() get it from here
     */
    public void resetSyncFlags() {
        resetLoginSync();
    }

    public void resetLoginSync() {
    }
}
