package usertag.base;

/**
 * A user tag constant, known by the name its source (attribution data, config) uses for it.
 */
public interface TagEnum {
    String getName();
}
