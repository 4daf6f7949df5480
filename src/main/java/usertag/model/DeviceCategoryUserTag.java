/*
 * Pairs a DeviceCategoryTag with a String value. fromContext does not derive the category: it
 * keeps the caller's deviceType and stores the screen resolution from DeviceInfo as the value. It
 * falls back to UNSET with "" when that resolution is null or empty.
 */
package usertag.model;

import android.content.Context;
import android.text.TextUtils;

import com.drarania.usertag.data.tag.DeviceCategoryTag;

import app.util2.DeviceInfo;

public class DeviceCategoryUserTag extends TypedUserTag<DeviceCategoryTag, String> {

    public DeviceCategoryUserTag(DeviceCategoryTag tag) {
        super(tag, "");
    }


    public DeviceCategoryUserTag(DeviceCategoryTag tag, String value) {
        super(tag, value);
    }


    public static DeviceCategoryUserTag fromContext(Context ctx, DeviceCategoryTag deviceType) {
        String resolution = DeviceInfo.getScreenResolution(ctx);
        if (TextUtils.isEmpty(resolution)) {
            return new DeviceCategoryUserTag(DeviceCategoryTag.UNSET);
        } else {
            return new DeviceCategoryUserTag(deviceType, resolution);
        }
    }


}
