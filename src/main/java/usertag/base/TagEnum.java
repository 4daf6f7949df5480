package usertag.base;

/**
 * A user tag kind: an enum constant whose name is the text that the tag data stores for it.
 */
public interface TagEnum {
    String getName();
}
