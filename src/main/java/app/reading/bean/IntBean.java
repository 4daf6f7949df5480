package app.reading.bean;

/**
 * Bean holding an integer value.
 */
public class IntBean {
    /**
     * With no constructor, value starts at 0 until a caller sets it.
     */
    public int value;
}
