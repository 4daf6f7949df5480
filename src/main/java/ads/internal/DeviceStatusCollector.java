/*
 * Builds a DeviceStatus by querying ActivityManager, PowerManager, the runtime heap,
 * BatteryManager and data-partition stats. Each collector catches Throwable, so one failing source
 * leaves only its own fields at their -1 or false defaults while the others still fill in. The
 * collectors write disjoint fields, so their order does not matter.
 */
package ads.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;

import com.selravel.utils.NumberUtils;

public class DeviceStatusCollector {

    public static DeviceStatus collect(Context context) {
        DeviceStatus status = new DeviceStatus();
        collectMemory(context, status);
        collectPower(context, status);
        collectHeap(status);
        collectBattery(context, status);
        collectStorage(status);
        return status;
    }

    /**
     * Battery capacity is read as a percentage property together with the charging flag; a missing
     * service leaves both at their defaults.
     */
    private static void collectBattery(Context context, DeviceStatus status) {
        try {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (bm != null) {
                status.batteryLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                status.isCharging = bm.isCharging();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Heap total uses maxMemory, the heap limit, not the currently allocated size, and used is
     * allocated minus free. For example, a 256 MiB limit gives memoryHeapTotalMb = 256.0.
     */
    private static void collectHeap(DeviceStatus status) {
        try {
            Runtime runtime = Runtime.getRuntime();
            // Runtime reports these in bytes despite the variable names; the divisions below
            // convert them to MiB.
            long totalMB = runtime.totalMemory();
            long freeMB = runtime.freeMemory();
            long maxMB = runtime.maxMemory();
            status.memoryHeapTotalMb = NumberUtils.normalize(maxMB / (1024.0 * 1024), -1.0);
            status.memoryHeapUsedMb = NumberUtils.normalize((totalMB - freeMB) / (1024.0 * 1024), -1.0);
        } catch (Throwable ignored) {
        }
    }

    private static void collectMemory(Context context, DeviceStatus status) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memInfo);
                // totalMem and availMem are bytes from MemoryInfo; for example, 4294967296 bytes
                // becomes 4096.0.
                status.memoryTotalMb = NumberUtils.normalize(memInfo.totalMem / (1024.0 * 1024), -1.0);
                status.memoryLeftMb = NumberUtils.normalize(memInfo.availMem / (1024.0 * 1024), -1.0);
                status.isLowMemory = memInfo.lowMemory;
            }
        } catch (Throwable ignored) {
        }
    }

    private static void collectPower(Context context, DeviceStatus status) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                status.isLowPowerMode = pm.isPowerSaveMode();

                // getCurrentThermalStatus exists from API 29, so older devices keep thermalState
                // at -1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        status.thermalState = pm.getCurrentThermalStatus();
                    } catch (Throwable ignored) {
                    }
                }
                // getThermalHeadroom exists from API 30; argument 0 asks for the current headroom
                // with no forecast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    status.thermalHeadroom = NumberUtils.normalize(pm.getThermalHeadroom(0), -1.0);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    private static void collectStorage(DeviceStatus status) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            // Free space for the app is available blocks times block size; for example, 1000
            // blocks of 4096 bytes give 4096000 bytes, about 3.9 MiB.
            long availableBytes = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            status.storageLeftMb = NumberUtils.normalize(availableBytes / (1024.0 * 1024), -1.0);
        } catch (Throwable ignored) {
        }
    }
}
