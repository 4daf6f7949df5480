/*
 * Chooses which permission prompt a result screen asks for and maps the choice to a result-type
 * string.
 */
package com.selravel.result.streak

enum class AmenResultPermissionType(val resultType: String) {
    NONE("normal"),
    NOTIFICATION("include_push_2"),
    FLOAT_WINDOW("include_push_1");

    companion object {
        fun resolvePermission(
            sdkInt: Int,
            canGotoPushSetting: Boolean,
            pushPermissionEnabled: Boolean,
            canDrawOverlays: Boolean,
        ): AmenResultPermissionType {
            // The notification prompt wins, but only on API 33 and above with push settings
            // reachable and push off; otherwise the overlay permission is checked from API 23, so
            // sdkInt 30 with overlays denied gives FLOAT_WINDOW.
            if (canGotoPushSetting && sdkInt >= 33 && !pushPermissionEnabled) {
                return NOTIFICATION
            }
            if (sdkInt >= 23 && !canDrawOverlays) {
                return FLOAT_WINDOW
            }
            return NONE
        }
    }
}
