/*
 * Exposes the generated layout id R.layout.activity_grt_debug through a static field.
 */
package ads.bridge;

public final class DebugLayoutRes {
    public static int activity_grt_debug = R.layout.activity_grt_debug;
}
