/*
 * Pairs a FoldStatusTag with an Integer value; the one-argument constructor uses 0.
 */
package usertag.model;

import com.drarania.usertag.data.tag.FoldStatusTag;

public class FoldStatusUserTag extends TypedUserTag<FoldStatusTag, Integer> {

    public FoldStatusUserTag(FoldStatusTag tag) {
        super(tag, 0);
    }


    public FoldStatusUserTag(FoldStatusTag tag, int value) {
        super(tag, value);
    }


}
