package device;

/** The device's CPU level: the number of processor cores the runtime can use (0 when unknown). */
public class HardwareInfo {

    public static int getCpuLevel() {
        return Math.max(0, Runtime.getRuntime().availableProcessors());
    }
}
