/*
 * Groups an OptUserTag into one of three coarser OptCateTag categories, CPI, CPE or ROAS, and
 * carries the original tag's string value over unchanged.
 */
package usertag.model;

import com.drarania.usertag.data.tag.OptCateTag;

public class OptCateUserTag extends TypedUserTag<OptCateTag, String> {

    public OptCateUserTag(OptCateTag tag) {
        super(tag, "");
    }

    public OptCateUserTag(OptCateTag tag, String value) {
        super(tag, value);
    }

    public static OptCateUserTag fromOptTag(OptUserTag optUserTag) {
        // For example, a VO tag becomes ROAS with its value. Any OptTag not listed, including
        // UNSET, maps to UNSET with "", dropping the original value.
        switch (optUserTag.getTag()) {
            case CPI:
            case ONE_POINT_ZERO:
            case MAI:
                return new OptCateUserTag(OptCateTag.CPI, optUserTag.getValue());
            case TWO_POINT_FIVE:
            case CPE:
            case CEO:
                return new OptCateUserTag(OptCateTag.CPE, optUserTag.getValue());
            case THREE_POINT_ZERO:
            case VO:
            case ARO:
            case ROAS:
                return new OptCateUserTag(OptCateTag.ROAS, optUserTag.getValue());
            default:
                return new OptCateUserTag(OptCateTag.UNSET);
        }

    }


}
