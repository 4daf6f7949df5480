package app.reading.bean;

/**
 * Bean for passing a boolean flag with a tag.
 */
public class FlagTag {
    /**
     * Both fields are public and mutable; the constructor stores them unchanged.
     */
    public boolean flag;
    public String tag;

    public FlagTag(boolean flag, String tag) {
        this.flag = flag;
        this.tag = tag;
    }
}
