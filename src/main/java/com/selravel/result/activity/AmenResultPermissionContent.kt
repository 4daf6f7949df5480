/*
 * Composable that shows the permission entry for the activity's permission type and sends clicks
 * to requestPermissionEntry.
 */
package com.selravel.result.activity

import androidx.compose.runtime.Composable
import com.selravel.result.streak.AmenResultPermissionEntry

@Composable
fun AmenResultPermissionContent(activity: AmenResultStreakActivity) {
    AmenResultPermissionEntry(
        type = activity.permissionType(),
        onClick = {activity.requestPermissionEntry()}
    )
}
