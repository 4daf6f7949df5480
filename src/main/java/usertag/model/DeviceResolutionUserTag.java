/*
 * Buckets the device's shortest screen side, as reported by DeviceInfo, into a DeviceResolutionTag
 * and keeps that side length as the value.
 */
package usertag.model;

import android.content.Context;

import com.drarania.usertag.data.tag.DeviceResolutionTag;

import app.util2.DeviceInfo;

public class DeviceResolutionUserTag extends TypedUserTag<DeviceResolutionTag, Integer> {


    public DeviceResolutionUserTag(DeviceResolutionTag tag) {
        super(tag, 0);
    }

    public DeviceResolutionUserTag(DeviceResolutionTag tag, Integer value) {
        super(tag, value);
    }


    public static DeviceResolutionUserTag fromContext(Context ctx) {
        int orientationInvariantResolution = DeviceInfo.getShortestScreenSide(ctx);
        // Upper bounds are inclusive: 320 is LOW, 720 is MEDIUM, 1080 is HIGH and 1081 is
        // ULTRA_HIGH. A negative side gives UNSET with 0, while 0 itself counts as LOW.
        if (orientationInvariantResolution < 0) {
            return new DeviceResolutionUserTag(DeviceResolutionTag.UNSET);
        } else if (orientationInvariantResolution <= 320) {
            return new DeviceResolutionUserTag(DeviceResolutionTag.LOW, orientationInvariantResolution);
        } else if (orientationInvariantResolution <= 720) {
            return new DeviceResolutionUserTag(DeviceResolutionTag.MEDIUM, orientationInvariantResolution);
        } else if (orientationInvariantResolution <= 1080) {
            return new DeviceResolutionUserTag(DeviceResolutionTag.HIGH, orientationInvariantResolution);
        } else {
            return new DeviceResolutionUserTag(DeviceResolutionTag.ULTRA_HIGH, orientationInvariantResolution);
        }
    }

}
