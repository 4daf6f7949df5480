package app.reading.bean;

/**
 * Bean for passing a boolean flag.
 */
public class FlagHolder {
    public boolean flag;

    /**
     * Stores the flag as given; the field stays public and mutable.
     */
    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
