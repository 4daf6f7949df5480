/*
 * Singleton that tracks an AfDataSource and tells listeners when its data map changes. refresh
 * compares the current map with the last stored snapshot using MapUtils.isEqual. Only on a
 * difference does it store the new map, log, and pass the data source to each listener in list
 * order.
 */
package usertag;

import app.util2.DebugLog;
import app.util2.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserTagManager {

    public static UserTagManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private final String tag = "UserTag_AfDataManager";

    private final AfDataSource dataSource;
    private Map<String, String> lastData;

    private final List<UserTagListener> listeners;

    public AfDataSource getDataSource() {
        return dataSource;
    }

    public void refresh() {
        Map<String, String> current = dataSource.getDataMap();
        if (!MapUtils.isEqual(current, lastData)) {
            lastData = current;
            DebugLog.log(tag, "notifyAfDataUpdate " + dataSource);

            if (!listeners.isEmpty()) {
                for (UserTagListener listener : listeners) {
                    listener.onDataChanged(dataSource);
                }
            }
        }
    }

    private UserTagManager() {
        dataSource = new AfDataSource();
        // The first snapshot is taken here, so the first refresh notifies listeners only if the
        // data changed since construction.
        lastData = dataSource.getDataMap();
        listeners = new ArrayList<>();
    }

    private static class InstanceHolder {
        private static final UserTagManager INSTANCE = new UserTagManager();

        static UserTagManager getInstance() {
            return INSTANCE;
        }
    }
}
