/*
 * Snapshot of device memory, power, heap, battery, storage and thermal state, filled in through
 * package-private fields by DeviceStatusCollector. A value of -1 means that group was not
 * collected or unavailable.
 */
package ads.internal;

import org.json.JSONObject;

public class DeviceStatus {
    double memoryTotalMb = -1;
    double memoryLeftMb = -1;
    boolean isLowMemory = false;
    boolean isLowPowerMode = false;
    double memoryHeapUsedMb = -1;
    double memoryHeapTotalMb = -1;
    int batteryLevel = -1;
    boolean isCharging = false;
    double storageLeftMb = -1;
    int thermalState = -1;
    double thermalHeadroom = -1;

    /**
     * isCharging is written under the key "batteryChargingState". If any put throws, such as
     * JSONObject rejecting a non-finite double, an empty object is returned instead of a partial
     * one.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("memoryTotalMb", memoryTotalMb);
            json.put("memoryLeftMb", memoryLeftMb);
            json.put("isLowMemory", isLowMemory);
            json.put("isLowPowerMode", isLowPowerMode);
            json.put("memoryHeapUsedMb", memoryHeapUsedMb);
            json.put("memoryHeapTotalMb", memoryHeapTotalMb);
            json.put("batteryLevel", batteryLevel);
            json.put("batteryChargingState", isCharging);
            json.put("storageLeftMb", storageLeftMb);
            json.put("thermalState", thermalState);
            json.put("thermalHeadroom", thermalHeadroom);
            return json;
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
