/*
 * Static device-data accessors that each return null, so callers must handle a missing list or
 * map.
 */
package com.drarania.usertag.asm;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class UserTagDevice {
    @Nullable
    public static List<String> getLowDeviceData() {
        return null;
    }

    @Nullable
    public static Map<String, List<String>> getFlipDeviceData() {
        return null;
    }

    @Nullable
    public static Map<String, List<String>> getFoldDeviceData() {
        return null;
    }
}
