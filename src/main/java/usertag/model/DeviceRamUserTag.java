/*
 * Buckets device RAM given in gigabytes into a DeviceRamTag and stores the amount converted to
 * megabytes as the value.
 */
package usertag.model;

import com.drarania.usertag.data.tag.DeviceRamTag;

/*
 * 存入的实际值是mb
 */
public class DeviceRamUserTag extends TypedUserTag<DeviceRamTag, Double> {

    public DeviceRamUserTag(DeviceRamTag tag) {
        super(tag, 0.0);
    }

    public DeviceRamUserTag(DeviceRamTag tag, Double value) {
        super(tag, value);
    }

    /*
     * @param ram   单位gb
     */
    public static DeviceRamUserTag fromRam(double ram) {
        double memoryMb = ram * 1024;
        // Lower bounds are inclusive: 3.0 GB lands in THREE_FOUR with 3072.0 MB, and 2.9 GB in
        // ZERO_THREE with 2969.6 MB. A negative input gives UNSET with 0.0 instead of the
        // converted amount.
        if (ram < 0) {
            return new DeviceRamUserTag(DeviceRamTag.UNSET);
        } else if (ram < 3) {
            return new DeviceRamUserTag(DeviceRamTag.ZERO_THREE, memoryMb);
        } else if (ram < 4) {
            return new DeviceRamUserTag(DeviceRamTag.THREE_FOUR, memoryMb);
        } else if (ram < 6) {
            return new DeviceRamUserTag(DeviceRamTag.FOUR_SIX, memoryMb);
        } else if (ram < 8) {
            return new DeviceRamUserTag(DeviceRamTag.SIX_EIGHT, memoryMb);
        } else {
            return new DeviceRamUserTag(DeviceRamTag.EIGHT_INFINITY, memoryMb);
        }
    }


}
