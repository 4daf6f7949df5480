/*
 * Pairs an AdValueTag with a Double value. fromNameAndValue takes the first enum constant whose
 * name MapUtils.isSameName matches and stores the value with it; with no match it returns UNSET
 * with 0.0, dropping the given value.
 */
package usertag.model;

import com.drarania.usertag.data.tag.AdValueTag;

import app.util2.MapUtils;

public class AdValueUserTag extends TypedUserTag<AdValueTag, Double> {

    public AdValueUserTag(AdValueTag tag) {
        super(tag, 0.0);
    }

    public AdValueUserTag(AdValueTag tag, Double value) {
        super(tag, value);
    }


    public static AdValueUserTag fromNameAndValue(String name, double value) {
        for (AdValueTag adValueTag : AdValueTag.values()) {
            if (MapUtils.isSameName(adValueTag.getName(), name)) {
                return new AdValueUserTag(adValueTag, value);
            }
        }
        return new AdValueUserTag(AdValueTag.UNSET);
    }


}
