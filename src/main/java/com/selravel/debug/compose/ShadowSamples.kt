/*
 * Renders a debug panel of four rounded cards in two rows, each card pairing a blurShadow setup
 * with a label that describes it. ShadowSamples reads four theme colors once and gives each card a
 * composable lambda that builds its shadow modifier. ShadowSample calls that lambda during its own
 * composition and chains size, clip and background after it. The fourth card reuses the second
 * card's numbers with a theme color, so comparing those two shows the effect of the color alone.
 */
package com.selravel.debug.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.resources.AttrIds
import com.selravel.compose.ThemeColors
import com.selravel.compose.blurShadow
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt

/**
 * 单个阴影样例：圆角卡片，阴影由 [blurModifier] 提供，卡片中央显示说明文字。
 */
@Composable
private fun ShadowSample(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    blurModifier: @Composable () -> Modifier
) {
    // The shadow modifier comes first in the chain, so the later clip applies only to the
    // background and text, not to what blurShadow draws; placing clip before it would confine that
    // drawing to the 12-radius outline.
    Box(
        modifier = blurModifier()
            .size(140.qbDpFromInt(), 72.qbDpFromInt())
            .clip(RoundedCornerShape(12.qbDpFromInt()))
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The "\n" in each label splits it into two centered lines inside the 140-by-72 card.
        Text(
            text = text,
            color = textColor,
            fontSize = 12.qbSpFromInt(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * 阴影样例：前三个用固定的半透明黑色阴影（blur 4/12/18），第四个按主题 attr 取阴影色。
 */
@Composable
fun ShadowSamples(modifier: Modifier = Modifier) {
    // These colors are resolved here, outside the lambdas, and captured by them; only the fourth
    // card's shadow depends on a theme value.
    val background = ThemeColors.color(AttrIds.commonBackgroundGray)
    val white = ThemeColors.color(AttrIds.commonChildBackgroundWhite)
    val text = ThemeColors.color(AttrIds.commonTextContentLight)
    val shadowColor = ThemeColors.color(AttrIds.bibleDialogShadow)
    // padding(16, 24) means horizontal then vertical, and spacedBy(28) is the gap between the two
    // rows.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(background)
            .padding(16.qbDpFromInt(), 24.qbDpFromInt()),
        verticalArrangement = Arrangement.spacedBy(28.qbDpFromInt()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // spacedBy without an alignment packs the cards from the start. Two 140-wide cards plus a
        // 20 gap take 300 units, and any extra width stays at the end, because the row fills the
        // width and the column's centering does not move it.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(20.qbDpFromInt()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label numbers must match the arguments: "blur" is blurRadius and "offset" is
            // offsetY. cornerRadius stays 12 in every sample.
            ShadowSample(
                text = "blur 4\noffset 2",
                backgroundColor = white,
                textColor = text,
                blurModifier = {
                    Modifier.blurShadow(
                        cornerRadius = 12.qbDpFromInt(),
                        color = Color(0x1A000000),
                        blurRadius = 4.qbDpFromInt(),
                        offsetY = 2.qbDpFromInt()
                    )
                }
            )
            // Like the first card, this uses Color(0x1A000000), which in Compose's ARGB form is
            // black with alpha 26 of 255, about 10% opacity.
            ShadowSample(
                text = "blur 12\noffset 4",
                backgroundColor = white,
                textColor = text,
                blurModifier = {
                    Modifier.blurShadow(
                        cornerRadius = 12.qbDpFromInt(),
                        color = Color(0x1A000000),
                        blurRadius = 12.qbDpFromInt(),
                        offsetY = 4.qbDpFromInt()
                    )
                }
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(20.qbDpFromInt()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ShadowSample(
                text = "blur 18\noffset 6",
                backgroundColor = white,
                textColor = text,
                blurModifier = {
                    Modifier.blurShadow(
                        cornerRadius = 12.qbDpFromInt(),
                        color = Color(0x1A000000),
                        blurRadius = 18.qbDpFromInt(),
                        offsetY = 6.qbDpFromInt()
                    )
                }
            )
            // This uses the same blur 12 and offset 4 as the second card, so any visible
            // difference comes only from shadowColor.
            ShadowSample(
                text = "attr 取色\n夜间无阴影",
                backgroundColor = white,
                textColor = text,
                blurModifier = {
                    Modifier.blurShadow(
                        cornerRadius = 12.qbDpFromInt(),
                        color = shadowColor,
                        blurRadius = 12.qbDpFromInt(),
                        offsetY = 4.qbDpFromInt()
                    )
                }
            )
        }
    }
}
