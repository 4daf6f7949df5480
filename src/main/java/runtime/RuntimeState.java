package runtime;

/** Run-time switches of the revenue tracking: a local config file replaces the remote config when set. */
public final class RuntimeState {

    private static final RuntimeState INSTANCE = new RuntimeState();

    private volatile String localConfigPath;

    private RuntimeState() {
    }

    public static RuntimeState getInstance() {
        return INSTANCE;
    }

    public String getLocalConfigPath() {
        return localConfigPath;
    }

    public boolean isLocalConfigMode() {
        return localConfigPath != null && !localConfigPath.isEmpty();
    }
}
