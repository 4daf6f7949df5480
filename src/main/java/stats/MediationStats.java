/*
 * Keeps one counter per mediation in an EnumMap guarded by the class lock. recordLoad ignores null
 * and starts a missing counter at 1; getLoadCount gives 0 for null or for a mediation that was
 * never recorded.
 */
package stats;

import com.minovex.adsdk.common.Mediation;

import java.util.EnumMap;
import java.util.Map;

/** Counts the load rounds each mediation's loader has started in this run. */
public final class MediationStats {

    private static final Map<Mediation, Integer> loads = new EnumMap<>(Mediation.class);

    private MediationStats() {
    }

    public static synchronized void recordLoad(Mediation mediation) {
        if (mediation == null) return;
        Integer n = loads.get(mediation);
        loads.put(mediation, n == null ? 1 : n + 1);
    }

    public static synchronized int getLoadCount(Mediation mediation) {
        Integer n = loads.get(mediation);
        return n == null ? 0 : n;
    }
}
