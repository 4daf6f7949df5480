/*
 * Base holder pairing a tag enum with a value of type B. Both fields are set only in the
 * constructor, and toString prints them as {tag=..., value=...}.
 */
package usertag.model;

import usertag.base.TagEnum;

public class TypedUserTag<T extends TagEnum, B> {
    private T tag;
    private B value;

    public TypedUserTag(T tag, B value) {
        this.tag = tag;
        this.value = value;
    }

    public T getTag() {
        return tag;
    }


    public B getValue() {
        return value;
    }


    @Override
    public String toString() {
        return "{" +
                "tag=" + tag +
                ", value=" + value +
                '}';
    }
}
