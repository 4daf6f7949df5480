/*
 * Draws a themed card: a title row with an optional icon, a thin divider, body text and a badge
 * showing the tap count. Every color, the icon resource and the icon alpha come from ThemeColors.
 * Taps anywhere on the card go to the caller's onTap.
 */
package com.selravel.debug.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.resources.AttrIds
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDp
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt

/**
 * 无状态 Compose 组件：只持有数据与回调，不持有任何 ViewModel。
 * 这样它既能嵌在页面里，也能套在 `ComposeDialog` 中使用。
 */
@Composable
fun DemoCard(
    data: DemoCardData,
    onTap: () -> Unit,
    modifier: Modifier = Modifier
) {
    // 颜色与图标资源统一从主题系统取，切肤立即生效。
    val background = ThemeColors.rememberThemeColor(AttrIds.commonChildBackgroundWhite)
    val titleColor = ThemeColors.rememberThemeColor(AttrIds.commonTextTitle)
    val bodyColor = ThemeColors.rememberThemeColor(AttrIds.commonTextContentLight)
    val dividerColor = ThemeColors.rememberThemeColor(AttrIds.commonDivideLine)
    val primaryBg = ThemeColors.rememberThemeColor(AttrIds.commonSolidBtnGreenNormal)
    val primaryText = ThemeColors.rememberThemeColor(AttrIds.commonTextAntiWhite1)
    val imageTint = ThemeColors.rememberThemeColor(AttrIds.imageColor666)
    // Resolves to a drawable resource id, and an id of 0 is treated below as no icon.
    val icon = ThemeColors.rememberThemeDrawableRes(AttrIds.switchClose)
    val imageAlpha = ThemeColors.rememberThemeAlpha(AttrIds.imageAlpha)

    // The caller's modifier comes first, so its settings wrap the whole card. clip comes before
    // background and clickable, so both the fill and the press ripple stay inside the rounded
    // corners. padding comes after clickable, so the padded margin also responds to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            // 卡片本身可点击，点击任意区域都回调 onTap。
            .clip(RoundedCornerShape(qbDpFromInt(12)))
            .background(background)
            .clickable(onClick = onTap)
            .padding(horizontal = qbDpFromInt(16), vertical = qbDpFromInt(14)),
        verticalArrangement = Arrangement.spacedBy(qbDpFromInt(8))
    ) {
        // SpaceBetween pushes the title to the left edge and the icon, when present, to the right
        // edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.title,
                color = titleColor,
                fontSize = qbSpFromInt(18),
                fontWeight = FontWeight.ExtraBold
            )
            // painterResource needs a real resource id, so with 0 the image is skipped and the
            // title sits alone in the row.
            if (icon != 0) {
                // The icon is decorative, so it has no content description. Its tint and alpha
                // both follow the theme.
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(qbDpFromInt(24))
                        .alpha(imageAlpha),
                    colorFilter = ColorFilter.tint(imageTint)
                )
            }
        }
        // A full-width divider whose height comes from qbDp(0.5f), filled with the theme's divider
        // color.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(qbDp(0.5f))
                .background(dividerColor)
        )
        Text(
            text = data.body,
            color = bodyColor,
            fontSize = qbSpFromInt(14)
        )
        // Without fillMaxWidth the badge wraps its text, so it widens as the count grows; going
        // from 9 to 10 adds one digit.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(qbDpFromInt(8)))
                .background(primaryBg)
                .padding(horizontal = qbDpFromInt(12), vertical = qbDpFromInt(6))
        ) {
            Text(
                text = "点击了 ${data.tapCount} 次",
                color = primaryText,
                fontSize = qbSpFromInt(14),
                fontWeight = FontWeight.ExtraBold
            )
        }
    }
}
