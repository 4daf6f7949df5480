/*
 * Carries a boolean flag, a read count starting at 0, and a source string that isFromBible and
 * isFromPlan compare against two fixed values.
 */
package app.reading.bean;

/**
 * Bean for passing a boolean flag together with its source.
 */
public class ReadPlanFlag {
    public boolean flag;
    public int readCount = 0;
    private String source;

    private static final String SOURCE_FROM_BIBLE = "from_bible";
    private static final String SOURCE_FROM_PLAN = "from_plan";

    /**
     * Without an explicit source, the flag counts as coming from the Bible.
     */
    public ReadPlanFlag(boolean flag) {
        this(flag, SOURCE_FROM_BIBLE);
    }

    public ReadPlanFlag(boolean flag, String source) {
        this.flag = flag;
        this.source = source;
    }

    /**
     * The constant comes first in equals, so a null source gives false from both checks; any other
     * string also matches neither.
     */
    public boolean isFromBible() {
        return SOURCE_FROM_BIBLE.equals(source);
    }

    public boolean isFromPlan() {
        return SOURCE_FROM_PLAN.equals(source);
    }
}
