/*
 * Holds in-memory ad session state read by the event reporter: a lazily created session ID,
 * per-mediation UUIDs, request and start timestamps, and the latest position and ad show ID for
 * each placement. Getters return fallbacks ("void", -1 or 0) when nothing was recorded, so reports
 * can be built before any record call. The holder class creates the single instance on the first
 * getInstance call.
 */
package ads.internal;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdSessionTracker {

    private static class InstanceHolder {
        private static final AdSessionTracker instance = new AdSessionTracker();

        static AdSessionTracker get() {
            return instance;
        }
    }

    public static AdSessionTracker getInstance() {
        return InstanceHolder.get();
    }

    private String sessionId;
    private final Map<String, String> uuids = new HashMap<>();
    private final Map<String, String> positions = new HashMap<>();
    private final Map<String, String> adShowIds = new HashMap<>();
    private final Map<String, Long> startTimes = new HashMap<>();
    private final Map<String, Long> requestTimes = new HashMap<>();

    public void recordRequestTime(AdInfo mediation) {
        requestTimes.put(mediation.getMediationId(), SystemClock.elapsedRealtime());
    }

    /**
     * requestTimes holds elapsedRealtime values, so the result is in milliseconds. For example, a
     * request at 10,000 read at 12,500 gives 2500, and an unrecorded ID gives 0.
     */
    public long getElapsedSinceRequest(String mediationId) {
        if (requestTimes.containsKey(mediationId)) {
            return Math.abs(SystemClock.elapsedRealtime() -
                    requestTimes.get(mediationId));
        } else {
            return 0;
        }
    }

    public String getPosition(String placement) {
        if (positions.containsKey(placement)) {
            return positions.get(placement);
        } else {
            return "void";
        }
    }

    /**
     * Returns the same UUID for a mediation ID until resetUuid replaces it.
     */
    public String getOrCreateUuid(String mediationId) {
        if (!uuids.containsKey(mediationId)) {
            uuids.put(mediationId, UUID.randomUUID().toString());
        }
        return uuids.get(mediationId);
    }

    /**
     * The key joins placement and position the same way recordPosition does. With nothing
     * recorded, getPosition gives "void" and this lookup returns "void" too.
     */
    public String getAdShowId(String placement, String position) {
        String key = placement + position;
        if (adShowIds.containsKey(key)) {
            return adShowIds.get(key);
        }
        return "void";
    }

    /**
     * recordStartTime stores System.currentTimeMillis. A result of -1 means no start was recorded,
     * which reportAdClose reports as a -1 duration.
     */
    public long getStartTime(String mediationId) {
        if (startTimes.containsKey(mediationId)) {
            return startTimes.get(mediationId);
        }
        return -1;
    }

    /**
     * Created on first use and kept for the instance's life; it is regenerated only if the field
     * is empty.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    /**
     * Record media show information.
     *
     * @param placement The placement.
     * @param position  The position shown in the placement.
     * @param adShowId  The ad show id for this placement and position.
     */
    public void recordPosition(String placement, String position, String adShowId) {
        //Position
        positions.put(placement, position);
        String key = placement + positions.get(placement);
        //AdShowId
        adShowIds.put(key, adShowId);
    }

    /**
     * Reset the UUID of the given mediation.
     *
     * @param mediation    The mediation, ignored when null.
     */
    public void resetUuid(AdInfo mediation) {
        if (mediation == null) {
            return;
        }
        String mediationId = mediation.getMediationId();
        //UUID
        uuids.put(mediationId, UUID.randomUUID().toString());
    }

    public void recordStartTime(String mediationId) {
        startTimes.put(mediationId, System.currentTimeMillis());
    }

    private AdSessionTracker() {
    }
}
