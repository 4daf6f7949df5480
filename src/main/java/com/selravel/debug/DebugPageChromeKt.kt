/*
 * Draws the shared top bar for debug screens and sets the system bar icon contrast to match the
 * theme. DebugTopBar lays out a back button and a title inside the status-bar and display-cutout
 * insets, and derives test tags from tagPrefix. updateSystemBarIcons reads theme colors through
 * ThemeHelper at call time, so it has to be called again after the theme changes.
 */
package com.selravel.debug

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import app.resources.AttrIds
import app.resources.DrawableIds
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import com.selravel.compose.rememberThemeColor
import com.selravel.compose.themedPressableBackground
import theme2.ThemeHelper

@Composable
fun DebugTopBar(
    title: String,
    tagPrefix: String,
    onBack: () -> Unit
) {
    // One theme color is used both to tint the back icon and to color the title text, so the two
    // always match.
    val titleColor = rememberThemeColor(AttrIds.commonTextTitle)
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    // The background comes before windowInsetsPadding, so the bar color also fills the area behind
    // the status bar. The 56 dp height applies inside the inset padding, so a 24 dp status bar
    // inset gives a bar 80 dp tall in total.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(rememberThemeColor(AttrIds.commonNavbarBackgroundWhite))
            .windowInsetsPadding(WindowInsets.statusBars.union(WindowInsets.displayCutout))
            .height(qbDpFromInt(56))
            .padding(horizontal = qbDpFromInt(4))
            .testTag("${tagPrefix}_top_bar"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 48 dp box with a 24 dp corner radius makes a circular touch target. With tagPrefix
        // "tools", its tag is "tools_back" and the row's tag is "tools_top_bar".
        Box(
            modifier = Modifier
                .size(qbDpFromInt(48))
                .testTag("${tagPrefix}_back")
                .themedPressableBackground(
                    colorAttr = AttrIds.commonNavbarBackgroundWhite,
                    pressedColorAttr = AttrIds.commonSolidBtnWhitePressed,
                    shape = RoundedCornerShape(qbDpFromInt(24)),
                    onClick = onBack
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(DrawableIds.icon_back_black1),
                contentDescription = "返回",
                modifier = Modifier
                    .size(qbDpFromInt(24))
                    // Mirror the back arrow in right-to-left layouts
                    .graphicsLayer { scaleX = if (isRtl) -1f else 1f },
                colorFilter = ColorFilter.tint(titleColor)
            )
        }
        Text(
            text = title,
            modifier = Modifier.padding(start = qbDpFromInt(8)),
            color = titleColor,
            fontSize = qbSpFromInt(18),
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * A theme color with luminance above 0.5 counts as light and switches that bar to dark icons. A
 * white navbar color has luminance 1.0, so the status bar gets dark icons. The status bar follows
 * the navbar color and the navigation bar follows the gray background color.
 */
fun Activity.updateSystemBarIcons() {
    val helper = ThemeHelper.getInstance()
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller.isAppearanceLightStatusBars = ColorUtils.calculateLuminance(
        helper.getColor(AttrIds.commonNavbarBackgroundWhite)
    ) > 0.5
    controller.isAppearanceLightNavigationBars = ColorUtils.calculateLuminance(
        helper.getColor(AttrIds.commonBackgroundGray)
    ) > 0.5
}

/** The same, for callers that pass the activity. */
@JvmName("updateSystemBarIconsOf")
fun updateSystemBarIcons(activity: Activity) = activity.updateSystemBarIcons()
