/*
 * Draws a single tappable settings-style row that asks the user to turn on a reminder, or draws
 * nothing when the type is NONE. The type chooses the label string, theme attributes supply the
 * text colour, background and an optional switch icon, and the caller's onClick fires when the row
 * is tapped.
 */
package com.selravel.result.streak

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import com.selravel.compose.themedPressableBackground
import app.resources.AttrIds
import app.resources.StringResources

@Composable
fun AmenResultPermissionEntry(
    type: AmenResultPermissionType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning here emits no layout at all, so the caller's modifier and padding take no space
    // for NONE.
    if (type == AmenResultPermissionType.NONE) return
    val textColor = ThemeColors.colorOf(AttrIds.commonTextContentLight)
    val switchIcon = ThemeColors.iconOf(AttrIds.switchClose)
    // The column adds 16 of horizontal padding outside the row, and the row adds another 16 inside
    // its background, so the text starts 32 in from the column's edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = qbDpFromInt(16))
            .padding(top = qbDpFromInt(16), bottom = qbDpFromInt(8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole row is the click target. The same background attribute is passed for the resting
        // and pressed states, so both render alike.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(qbDpFromInt(44))
                .themedPressableBackground(
                    colorAttr = AttrIds.commonChildBackgroundWhite,
                    pressedColorAttr = AttrIds.commonChildBackgroundWhite,
                    shape = RoundedCornerShape(qbDpFromInt(6)),
                    onClick = onClick,
                )
                .padding(horizontal = qbDpFromInt(16)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(qbDpFromInt(10)),
        ) {
            // weight(1f) lets the text take all width left after the icon and the 10 spacing,
            // which pushes the icon to the row's end.
            Text(
                text = stringResource(
                    if (type == AmenResultPermissionType.NOTIFICATION) {
                        StringResources.enable_prayer_alram
                    } else {
                        StringResources.open_daily_verse_reminder
                    },
                ),
                modifier = Modifier.weight(1f),
                color = textColor,
                fontSize = qbSpFromInt(16),
            )
            // A zero resource id means the theme provides no switch icon
            if (switchIcon != 0) {
                // The icon has a fixed 45 by 27 size and a null content description, so
                // accessibility services read only the text label.
                Image(
                    painter = painterResource(switchIcon),
                    contentDescription = null,
                    modifier = Modifier.size(width = qbDpFromInt(45), height = qbDpFromInt(27)),
                )
            }
        }
    }
}
