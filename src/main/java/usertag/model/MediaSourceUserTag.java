/*
 * Pairs a MediaSourceTag with a String value. fromName returns the first constant whose name
 * MapUtils.isSameName matches, with the given name as the value, or UNSET with "" when none
 * matches.
 */
package usertag.model;

import com.drarania.usertag.data.tag.MediaSourceTag;

import app.util2.MapUtils;

public class MediaSourceUserTag extends TypedUserTag<MediaSourceTag, String> {

    public MediaSourceUserTag(MediaSourceTag tag) {
        super(tag, "");
    }


    public MediaSourceUserTag(MediaSourceTag tag, String value) {
        super(tag, value);
    }




    public static MediaSourceUserTag fromName(String name) {
        for (MediaSourceTag mediaSourceTag : MediaSourceTag.values()) {
            if (MapUtils.isSameName(mediaSourceTag.getName(), name)) {
                return new MediaSourceUserTag(mediaSourceTag, name);
            }
        }
        return new MediaSourceUserTag(MediaSourceTag.UNSET);
    }


}
