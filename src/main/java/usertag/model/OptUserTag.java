/*
 * Pairs an OptTag with a String value. fromName returns the first constant in declaration order
 * for which MapUtils.matchesName accepts the event name (passed as the first argument), keeping
 * the event name as the value; otherwise it returns UNSET with "".
 */
package usertag.model;

import com.drarania.usertag.data.tag.OptTag;

import app.util2.MapUtils;

//value 都用字符串表示
public class OptUserTag extends TypedUserTag<OptTag, String> {

    public OptUserTag(OptTag tag) {
        super(tag, "");
    }

    public OptUserTag(OptTag tag, String value) {
        super(tag, value);
    }


    //假如符合要求，就用匹配的item，value，不然返回UNSET
    public static OptUserTag fromName(String eventName) {
        for (OptTag optTag : OptTag.values()) {
            if (MapUtils.matchesName(eventName, optTag.getName())) {
                return new OptUserTag(optTag, eventName);
            }
        }
        return new OptUserTag(OptTag.UNSET);
    }


}
