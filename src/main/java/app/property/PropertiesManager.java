/*
 * Keeps three histories of property snapshots (user properties, event properties, and a dynamic
 * snapshot of the app info) in copy-on-write lists that mirror database rows. Every new snapshot
 * gets a freshly increased commit id from CommitIdManager and is followed by an upload request.
 * init must run first: it builds the AppInfo, loads the stored histories, appends a dynamic
 * snapshot if the app info differs from the newest stored one, and then asks for the advertising
 * id asynchronously. Update methods change AppInfo fields and persist a whole new snapshot only
 * when something changed, and trimProperties deletes older stored rows.
 */
package app.property;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.minovex.library.base.AppInfo;
import app.database.dao.EventDao;
import com.drarania.learningsanalyze.repository.database.Database;
import entity.DynamicPropertyEntity;
import entity.EventPropertyEntity;
import entity.UserPropertyEntity;
import task.TaskExecutor;
import util.AppUtils;
import logging2.Logger2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertiesManager {

    private static final String TAG = "PropertiesManager";

    /**
     * Lazy holder: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialisation is thread-safe, so no locking is needed.
     */
    private static class SingletonHolder {

        /**
         * The lint warning is suppressed because the static instance keeps the Context passed to
         * init.
         */
        @SuppressLint("StaticFieldLeak")
        private static final PropertiesManager INSTANCE = new PropertiesManager();

        static PropertiesManager getInstance() {
            return INSTANCE;
        }
    }

    public static PropertiesManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Kept from init so refreshDynamicProperties can pass it to the advertising-id request.
     */
    private Context context;
    /**
     * Each element is a complete snapshot, and the last element is the current state; the list is
     * null until init.
     */
    private List<EventPropertyEntity> eventProperties;
    private List<UserPropertyEntity> userProperties;
    /**
     * Each entry holds the full AppInfo JSON at the time of a change, not just the changed field.
     */
    private List<DynamicPropertyEntity> dynamicProperties;
    /**
     * The live app info; it stays null before init, which the null-guarded update methods treat as
     * "do nothing".
     */
    private AppInfo publicProperty;
    /**
     * Set only after all state is built, so a later call to init returns early without reloading.
     */
    private volatile boolean initialized = false;


    private PropertiesManager() {
    }

    /**
     * Later calls are ignored, even with different arguments.
     */
    public void init(Context context, String region, String serverUrl, String userId) {
        if (initialized) {
            Logger2.debug(TAG, "has init. do not init again.");
            return;
        }

        this.context = context;
        publicProperty = new AppInfo(context);
        publicProperty.init(region, serverUrl, AppUtils.getDeviceInfo(), userId);
        if (Logger2.isDebug()) {
            Logger2.info(TAG, "init PublicProperty = " + publicProperty.toString());
        }

        final EventDao eventDao = Database.getInstance().eventDao();
        // Copy-on-write lists let other code iterate the histories while this class appends to
        // them.
        userProperties = new CopyOnWriteArrayList<>(eventDao.getUserProperties());
        eventProperties = new CopyOnWriteArrayList<>(eventDao.getEventProperties());
        dynamicProperties = new CopyOnWriteArrayList<>(eventDao.getDynamicProperties());
        // Must come after publicProperty and dynamicProperties are assigned, because it compares
        // and appends using both.
        refreshDynamicProperties();

        AppUtils.init(context);

        initialized = true;
    }

    private void updateGaid(String gaid, boolean limitedAdTracking ) {
        boolean updateProperty = false;
        // UpdateGAID
        updateProperty |= publicProperty.updateGaid(gaid);
        // The `|=` operator does not short-circuit, so both fields are always updated even when
        // the first one already changed.
        updateProperty |= publicProperty.updateLimitedAdTracking(limitedAdTracking);

        if (updateProperty) {
            if (Logger2.isDebug()) {
                Logger2.info(TAG, "PublicProperty update gaid = " + gaid +  " isLimitedAdTracking = " + limitedAdTracking);
            }

            saveDynamicProperty();
        }
    }

    /**
     * Missing or empty values become "unset"; for example, a null map stores "unset" for all four
     * fields.
     */
    public void updateAfConversionData(Map<String, String> conversionData) {
        String afStatus = null;
        String mediaSource = null;
        String campaignId = null;
        String campaignName = null;
        if (conversionData != null) {
            afStatus = conversionData.get("af_status");
            mediaSource = conversionData.get("media_source");
            campaignId = conversionData.get("campaign_id");
            campaignName = conversionData.get("campaign_name");
        }
        if (TextUtils.isEmpty(afStatus)) {
            afStatus = "unset";
        }
        if (TextUtils.isEmpty(mediaSource)) {
            mediaSource = "unset";
        }
        if (TextUtils.isEmpty(campaignId)) {
            campaignId = "unset";
        }
        if (TextUtils.isEmpty(campaignName)) {
            campaignName = "unset";
        }
        // Before init, the values are dropped and nothing is saved.
        if (publicProperty != null) {
            boolean updateProperty = false;
            // All four updates run, and a single snapshot records them together when any of them
            // changed.
            updateProperty |= publicProperty.updateAfStatus(afStatus);
            updateProperty |= publicProperty.updateMediaSource(mediaSource);
            updateProperty |= publicProperty.updateCampaignId(campaignId);
            updateProperty |= publicProperty.updateCampaignName(campaignName);
            if (updateProperty) {
                Logger2.warn(TAG, "PublicProperty update AfConversionData. " +
                        " afStatus = " + afStatus +
                        " mediaSource = " + mediaSource +
                        " campaignId = " + campaignId +
                        " campaignName = " + campaignName);

                saveDynamicProperty();
            }
        }
    }

    /**
     * Saves a new dynamic snapshot only when the AppInfo reports that the id actually changed.
     */
    public void updatePseudoId(String pseudoId) {
        if (publicProperty != null) {
            boolean updateProperty = false;
            updateProperty |= publicProperty.updatePseudoId(pseudoId);
            if (updateProperty) {
                Logger2.info(TAG, "PublicProperty update pseudoId. id = " + pseudoId);
                saveDynamicProperty();
            }
        }
    }

    /**
     * Same pattern as updatePseudoId, applied to the learnings id.
     */
    public void updateLearningsId(String learningsId) {
        if (publicProperty != null) {
            boolean updateProperty = false;
            updateProperty |= publicProperty.updateLearningsId(learningsId);
            if (updateProperty) {
                Logger2.info(TAG, "PublicProperty update learningsId. id = " + learningsId);
                saveDynamicProperty();
            }
        }
    }

    /**
     * Same pattern as updatePseudoId, applied to the luid.
     */
    public void updateLuid(String luid) {
        if (publicProperty != null) {
            boolean updateProperty = false;
            updateProperty |= publicProperty.updateLuid(luid);
            if (updateProperty) {
                Logger2.info(TAG, "PublicProperty update luid. id = " + luid);
                saveDynamicProperty();
            }
        }
    }

    /**
     * Compares the current device language with the stored one and writes a dynamic snapshot only
     * when they differ, using the same steps as saveDynamicProperty.
     */
    public void updateLanguage() {
        String language = AppUtils.getLanguage();
        if (language.equals(publicProperty.getLanguage())) {
            return;
        }
        CommitIdManager commitIdManager = CommitIdManager.getInstance();
        commitIdManager.increase();
        Logger2.info(TAG, "PublicProperty updateLanguage, language = " + language);
        publicProperty.setLanguage(language);
        final DynamicPropertyEntity dynamicPropertyEntity = new DynamicPropertyEntity(commitIdManager.getCommitId(), publicProperty.toJson().toString(), System.currentTimeMillis());
        if (Database.getInstance().eventDao().insertDynamicProperty(dynamicPropertyEntity) <= 0) {
            Logger2.warn(TAG, "Insert dynamic property failed.");
        }
        dynamicProperties.add(dynamicPropertyEntity);
        TaskExecutor.getInstance().scheduleUpload(0, false);
    }

    /**
     * Copies the newest snapshot's JSON forward, adds the key, and stores the result as a new
     * snapshot. For example, if the newest snapshot is {"a":"1"}, then add("a","1") is skipped and
     * add("b","2") stores {"a":"1","b":"2"}.
     */
    @WorkerThread
    public void addUserProperty(String key, String value) {
        UserPropertyEntity userPropertyLast = null;
        if (userProperties != null && !userProperties.isEmpty()) {
            userPropertyLast = userProperties.get(userProperties.size() - 1);
        }
        boolean isCurrent = true;
        JSONObject object;
        if (userPropertyLast == null) {
            object = new JSONObject();
        } else {
            object = userPropertyLast.getProperties();
            // A key that is already present with an equal string value counts as a repeat and
            // writes nothing.
            if (object.has(key) && object.optString(key, "").equals(value)) {
               isCurrent = false;
            }
        }
        if (!isCurrent) {
            Logger2.warn(TAG, "Repeated user property.");
            return;
        }
        try {
            // A failure here is only logged, and the snapshot is still written without the new
            // key.
            object.put(key, value);
        } catch (JSONException e) {
            Logger2.error(e);
        }

        CommitIdManager commitIdManager = CommitIdManager.getInstance();
        // The id is increased before it is read, so this entity carries the new commit id.
        commitIdManager.increase();
        final UserPropertyEntity userPropertyEntity = new UserPropertyEntity(commitIdManager.getCommitId(), object.toString(), System.currentTimeMillis());
        // A non-positive insert result is treated as a failure, but the entity is still appended
        // in memory.
        if (Database.getInstance().eventDao().insertUserProperty(userPropertyEntity) <= 0) {
            Logger2.warn(TAG, "Insert user property failed.");
        }
        userProperties.add(userPropertyEntity);
        if (Logger2.isDebug()) {
            Logger2.debug(TAG, "add UserProperties to dataBase key = " + key);
        }
        // Requests an upload with the same arguments used after every write in this class.
        TaskExecutor.getInstance().scheduleUpload(0, false);
    }

    /**
     * Same copy-forward and duplicate rule as addUserProperty, applied to the event-property
     * history.
     */
    @WorkerThread
    public void addEventProperty(String key, String value) {
        EventPropertyEntity eventPropertyLast = null;
        if (eventProperties != null && !eventProperties.isEmpty()) {
            eventPropertyLast = eventProperties.get(eventProperties.size() - 1);
        }
        boolean isCurrent = true;
        JSONObject object;
        if (eventPropertyLast == null) {
            object = new JSONObject();
        } else {
            object = eventPropertyLast.getProperties();
            if (object.has(key) && object.optString(key, "").equals(value)) {
                isCurrent = false;
            }
        }
        if (!isCurrent) {
            Logger2.warn(TAG, "Repeated event property.");
            return;
        }
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Logger2.error(e);
        }

        CommitIdManager commitIdManager = CommitIdManager.getInstance();
        commitIdManager.increase();
        final EventPropertyEntity entity = new EventPropertyEntity(commitIdManager.getCommitId(), object.toString(), System.currentTimeMillis());
        if (Database.getInstance().eventDao().insertEventProperty(entity) <= 0) {
            Logger2.warn(TAG, "Insert event property failed.");
        }
        eventProperties.add(entity);
        if (Logger2.isDebug()) {
            Logger2.debug(TAG, "add eventProperties to dataBase key = " + key);
        }
        TaskExecutor.getInstance().scheduleUpload(0, false);
    }
    /**
     * In each history, keeps the newest entry whose commit id is at most currentPropertyCommitId
     * and deletes stored rows from the first entry up to the next-older match. Example: with ids
     * [3,5,8,10] and current 9, entry 10 is skipped, 8 is kept, and rows 3..5 are deleted. Only
     * database rows are deleted; the in-memory lists are left unchanged.
     */
    public void trimProperties(long currentPropertyCommitId) {
        EventDao eventDao = Database.getInstance().eventDao();
        List<DynamicPropertyEntity> dynamicPropertyEntities = PropertiesManager.getInstance().getDynamicProperties();
        // A history with zero or one entry is never trimmed.
        if (dynamicPropertyEntities != null && dynamicPropertyEntities.size() > 1) {
            int size = dynamicPropertyEntities.size();
            long startCommitId = dynamicPropertyEntities.get(0).getCommitId();

            // A non-positive id deletes everything except the newest entry; with ids [3,5,8,10],
            // rows 3..8 go.
            if (currentPropertyCommitId <= 0) {
                eventDao.deleteDynamicProperties(startCommitId, dynamicPropertyEntities.get(size - 2).getCommitId());
            } else {
                boolean findOne = false;
                // Scanning from newest to oldest, the first match is kept and the second match
                // marks the end of the deletion range. If only one entry matches, nothing is
                // deleted.
                for (int i = size - 1; i >= 0; --i) {
                    if (dynamicPropertyEntities.get(i).getCommitId() <= currentPropertyCommitId) {
                        if (findOne) {
                            eventDao.deleteDynamicProperties(startCommitId, dynamicPropertyEntities.get(i).getCommitId());
                            break;
                        } else {
                            findOne = true;
                        }
                    }
                }
            }
        }

        // Same trimming rule, applied to the user-property history.
        List<UserPropertyEntity> userPropertyEntities = PropertiesManager.getInstance().getUserProperties();
        if (userPropertyEntities != null && userPropertyEntities.size() > 1) {
            int size = userPropertyEntities.size();
            long startCommitId = userPropertyEntities.get(0).getCommitId();

            if (currentPropertyCommitId <= 0) {
                eventDao.deleteUserProperties(startCommitId, userPropertyEntities.get(size - 2).getCommitId());
            } else {
                boolean findOne = false;
                for (int i = size - 1; i >= 0; --i) {
                    if (userPropertyEntities.get(i).getCommitId() <= currentPropertyCommitId) {
                        if (findOne) {
                            eventDao.deleteUserProperties(startCommitId, userPropertyEntities.get(i).getCommitId());
                            break;
                        } else {
                            findOne = true;
                        }
                    }
                }
            }
        }

        // Same trimming rule, applied to the event-property history.
        List<EventPropertyEntity> eventPropertyEntities = PropertiesManager.getInstance().getEventProperties();
        if (eventPropertyEntities != null && eventPropertyEntities.size() > 1) {
            int size = eventPropertyEntities.size();
            long startCommitId = eventPropertyEntities.get(0).getCommitId();
            if (currentPropertyCommitId <= 0) {
                eventDao.deleteEventProperties(startCommitId, eventPropertyEntities.get(size - 2).getCommitId());
            } else {
                boolean findOne = false;
                for (int i = size - 1; i >= 0; --i) {
                    if (eventPropertyEntities.get(i).getCommitId() <= currentPropertyCommitId) {
                        if (findOne) {
                            eventDao.deleteEventProperties(startCommitId, eventPropertyEntities.get(i).getCommitId());
                            break;
                        } else {
                            findOne = true;
                        }
                    }
                }
            }
        }
    }


    /**
     * Serialises the whole AppInfo, so each dynamic snapshot is self-contained.
     */
    private void saveDynamicProperty() {
        CommitIdManager commitIdManager = CommitIdManager.getInstance();
        commitIdManager.increase();
        final DynamicPropertyEntity dynamicPropertyEntity = new DynamicPropertyEntity(commitIdManager.getCommitId(), publicProperty.toJson().toString(), System.currentTimeMillis());
        if (Database.getInstance().eventDao().insertDynamicProperty(dynamicPropertyEntity) <= 0) {
            Logger2.warn(TAG, "Insert dynamic property failed.");
        }
        dynamicProperties.add(dynamicPropertyEntity);
        TaskExecutor.getInstance().scheduleUpload(0, false);
    }

    /**
     * Rebuilds an AppInfo from the newest stored snapshot and saves a new one only if it differs
     * from the live one; an empty history always saves.
     */
    private void refreshDynamicProperties(){
        DynamicPropertyEntity dynamicPropertyEntity = null;
        if (dynamicProperties != null && !dynamicProperties.isEmpty()) {
            dynamicPropertyEntity = dynamicProperties.get(dynamicProperties.size() - 1);
        }

        boolean updateDynamicProperty = true;
        if (dynamicPropertyEntity != null){
            AppInfo appInfo = new AppInfo(dynamicPropertyEntity);
            updateDynamicProperty = !publicProperty.isSame(appInfo);
        }

        if (updateDynamicProperty) {
            saveDynamicProperty();
        }

        // The advertising id arrives later through postUpdateGaid and may add another snapshot.
        AppUtils.requestGaid(context, this::postUpdateGaid);
    }

    /**
     * Runs updateGaid as a task on TaskExecutor instead of on whatever thread delivers the
     * callback.
     */
    private void postUpdateGaid(String gaid, boolean isLimitedAdTracking) {
        TaskExecutor.getInstance().execute(() -> updateGaid(gaid, isLimitedAdTracking));
    }


    /**
     * Returns the live list itself, which is null before init.
     */
    public List<EventPropertyEntity> getEventProperties() {
        return eventProperties;
    }

    public List<DynamicPropertyEntity> getDynamicProperties() {
        return dynamicProperties;
    }

    public AppInfo getPublicProperty() {
        return publicProperty;
    }

    public List<UserPropertyEntity> getUserProperties() {
        return userProperties;
    }
}
