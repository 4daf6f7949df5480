/*
 * Dialog that lays out a title, an explanatory line and a DemoCard on a rounded, theme-colored
 * panel. Colors come from ThemeColors. The tap count and tap handler are passed in, so the dialog
 * keeps no counter of its own. Each composition calls tapCountProvider to get the current number.
 */
package com.selravel.debug.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import app.resources.AttrIds
import com.selravel.compose.ComposeDialog
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt

/**
 * 基于 `ComposeDialog` 的 Compose Demo 弹窗。
 */
class ComposeDemoDialog(
    context: Context,
    private val tapCountProvider: () -> Int,
    private val onTap: () -> Unit
) : ComposeDialog(context) {
    @Composable
    override fun composeContent() {
        val background = ThemeColors.rememberThemeColor(AttrIds.commonAlertBackground)
        val titleColor = ThemeColors.rememberThemeColor(AttrIds.commonTextTitle)
        val bodyColor = ThemeColors.rememberThemeColor(AttrIds.commonTextContentLight)

        // The padding before clip and background insets the panel 24 from the dialog's sides. The
        // padding after background keeps content 20 inside the colored area, and children are
        // spaced 12 apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = qbDpFromInt(24))
                .clip(RoundedCornerShape(qbDpFromInt(16)))
                .background(background)
                .padding(qbDpFromInt(20)),
            verticalArrangement = Arrangement.spacedBy(qbDpFromInt(12))
        ) {
            Text(
                text = "Compose 弹窗",
                color = titleColor,
                fontSize = qbSpFromInt(20),
                fontWeight = FontWeight.ExtraBold
            )
            Text(
                text = "此刻切换皮肤，弹窗内容应立即换色。",
                color = bodyColor,
                fontSize = qbSpFromInt(14)
            )
            DemoCard(
                data = DemoCardData(
                    title = "弹窗内卡片",
                    body = "与页面内是同一个无状态组件，复用零成本。",
                    tapCount = tapCountProvider()
                ),
                onTap = onTap
            )
        }
    }
}
