package app.plan;

/** Share of a plan's days that are done, from 0 to 1. */
public final class PlanProgressCalculator {

    private PlanProgressCalculator() {
    }

    /** progress / totalDays, capped at 1; 0 for a plan without days. */
    public static float ratio(int progress, int totalDays) {
        if (totalDays <= 0) {
            return 0f;
        }
        return Math.min(1f, Math.max(0, progress) / (float) totalDays);
    }
}
