package app.reading.bean;

/**
 * Bean for passing an integer value event.
 */
public class IntValueBean {
    public int value;

    /**
     * Stores the value as given; no range check is applied.
     */
    public IntValueBean(int value) {
        this.value = value;
    }
}
