/*
 * A debug host page that renders Compose inside an activity to check the app's Compose setup:
 * theming, scaling helpers, ViewModel-driven recomposition and Compose inside a dialog. onCreate
 * sets content under KjvComposeTheme and gives DemoScreen a callback. DemoScreen gets the
 * ComposeDemoViewModel and passes it back through that callback when the dialog button is tapped,
 * so the activity can build ComposeDemoDialog from that same instance. All colors come from theme
 * attribute ids through ThemeColors.rememberThemeColor rather than fixed values, and the skin
 * buttons change the theme through ThemeManager.
 */
package com.selravel.debug.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel

import com.selravel.base.BaseActivity
import com.selravel.compose.KjvComposeTheme
import com.selravel.compose.ThemeColors
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import com.selravel.compose.rememberQbScale
import com.selravel.compose.themedPressableBackground

import app.resources.AttrIds
import app.remind.ThemeManager

/**
 * Compose 基建验证用宿主页。
 *
 * 验证项：
 * 1. Activity 里渲染 Compose。
 * 2. ViewModel 状态驱动重组（卡片上的点击计数）。
 * 3. Dialog 内部也能嵌 Compose（点"打开 Compose 弹窗"）。
 */
class ComposeDemoActivity : BaseActivity() {

    companion object {
        /**
         * Entry point for other debug screens; the caller supplies any context and the activity is
         * started with an explicit intent.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, ComposeDemoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            KjvComposeTheme {
                // The dialog receives a lambda that reads vm.uiState.dialogTapCount on each call,
                // not the value itself, so it sees the current count rather than the count at the
                // moment it was opened; taps go back through incrementDialogTapCount on the same
                // ViewModel.
                DemoScreen(
                    onAction = { vm ->
                        ComposeDemoDialog(
                            this@ComposeDemoActivity,
                            { vm.uiState.dialogTapCount },
                            vm::incrementDialogTapCount,
                        ).show()
                    },
                )
            }
        }
    }

    @Composable
    private fun DemoScreen(onAction: (ComposeDemoViewModel) -> Unit) {
        // viewModel() resolves against the current ViewModelStoreOwner, here the activity, so both
        // counters survive configuration changes and the dialog works on the same instance as the
        // page.
        val vm: ComposeDemoViewModel = viewModel()

        // Each color is looked up by attribute id, so the active skin decides the value.
        val bg = ThemeColors.rememberThemeColor(AttrIds.commonBackgroundGray)
        val titleColor = ThemeColors.rememberThemeColor(AttrIds.commonTextTitle)
        val contentColor = ThemeColors.rememberThemeColor(AttrIds.commonTextContentLight)

        // Modifier order matters here: the background is applied to the column's full bounds
        // before scrolling, and the padding comes after verticalScroll, so the 16 padding scrolls
        // with the content instead of staying fixed at the edges.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(bg)
                .verticalScroll(rememberScrollState())
                .padding(qbDpFromInt(16)),
            verticalArrangement = Arrangement.spacedBy(qbDpFromInt(12)),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Compose 基建自检",
                color = titleColor,
                fontSize = qbSpFromInt(22),
                fontWeight = FontWeight.Bold,
            )

            // Shows the live scaling values at the top so the sizes used below can be checked
            // against them.
            AdaptationInfo(contentColor = contentColor)

            // 计数 1：用 ViewModel 状态驱动
            DemoCard(
                data = DemoCardData(
                    title = "页面内卡片",
                    body = "点击卡片累加计数，验证 UiState 驱动重组。",
                    tapCount = vm.uiState.tapCount,
                ),
                onTap = vm::incrementTapCount,
            )

            // 切换皮肤
            Text(
                text = "切换皮肤（上方卡片应立即换色）",
                color = contentColor,
                fontSize = qbSpFromInt(14),
            )
            SkinSwitchRow()

            Text(
                text = "blurShadow：最后一块用 attr 取色，切到 Black 应无阴影",
                color = contentColor,
                fontSize = qbSpFromInt(14),
            )
            ShadowSamples()

            // 计数 2：用 Dialog 内部的 ViewModel 状态驱动
            DemoButton(label = "打开 Compose 弹窗") {
                // 把 ViewModel 交给宿主，由弹窗读取最新 uiState。
                onAction(vm)
            }
        }
    }

    @Composable
    private fun AdaptationInfo(contentColor: Color) {
        // 显示当前最小宽度与 qbScale，便于核对适配换算。
        val scale = rememberQbScale()
        // Read from LocalConfiguration, so the shown width updates when the configuration changes,
        // for example on rotation or a resize in split screen.
        val sw = LocalConfiguration.current.smallestScreenWidthDp
        val boxBg = ThemeColors.rememberThemeColor(AttrIds.commonChildBackgroundGray)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(qbDpFromInt(8)))
                .background(boxBg)
                .padding(qbDpFromInt(12)),
            verticalArrangement = Arrangement.spacedBy(qbDpFromInt(4)),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "sw = ${sw}dp    qbScale = $scale",
                color = contentColor,
                fontSize = qbSpFromInt(12),
            )
            // Prints the Dp and sp values that the helpers return for 16 and 18, so the scaling
            // can be compared with the qbScale shown above.
            Text(
                text = "16.qbDp = ${qbDpFromInt(16)}    18.qbSp = ${qbSpFromInt(18)}",
                color = contentColor,
                fontSize = qbSpFromInt(12),
            )
        }
    }

    @Composable
    private fun SkinSwitchRow() {
        // One ThemeManager instance serves all four buttons; each switch call receives this
        // activity as its context.
        val tm = ThemeManager.getInstance()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(qbDpFromInt(8)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // All four buttons have weight 1f, so they share the row equally after the three
            // 8-unit gaps. For example, in a 360dp row with 8dp gaps, each button gets (360 - 24)
            // / 4 = 84dp.
            SkinButton(
                label = "White",
                modifier = Modifier.weight(1f),
            ) { tm.switchToWhiteMode(this@ComposeDemoActivity) }
            SkinButton(
                label = "Black",
                modifier = Modifier.weight(1f),
            ) { tm.switchToNightMode(this@ComposeDemoActivity) }
            SkinButton(
                label = "Texture",
                modifier = Modifier.weight(1f),
            ) { tm.switchToTextureMode(this@ComposeDemoActivity) }
            SkinButton(
                label = "Yellow",
                modifier = Modifier.weight(1f),
            ) { tm.switchToYellowMode(this@ComposeDemoActivity) }
        }
    }

    @Composable
    private fun SkinButton(
        label: String,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
    ) {
        val textColor = ThemeColors.rememberThemeColor(AttrIds.commonSolidBtnWhiteText)
        // The caller's modifier (the weight) comes first, then the pressable background, then the
        // padding. Because the padding is inside the background, the 10 vertical padding is
        // colored and can be tapped too.
        Box(
            modifier = modifier
                .themedPressableBackground(
                    colorAttr = AttrIds.commonSolidBtnWhiteNormal,
                    pressedColorAttr = AttrIds.commonSolidBtnWhitePressed,
                    shape = RoundedCornerShape(qbDpFromInt(8)),
                    onClick = onClick,
                )
                .padding(vertical = qbDpFromInt(10)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = label,
                color = textColor,
                fontSize = qbSpFromInt(13),
                textAlign = TextAlign.Center,
            )
        }
    }

    @Composable
    private fun DemoButton(label: String, onClick: () -> Unit) {
        // Text color comes from an attribute meant to contrast with the green button fill.
        val fg = ThemeColors.rememberThemeColor(AttrIds.commonTextAntiWhite1)
        // 使用按钮主题背景 + 按压态。
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .themedPressableBackground(
                    colorAttr = AttrIds.commonSolidBtnGreenNormal,
                    pressedColorAttr = AttrIds.commonSolidBtnGreenPressed,
                    shape = RoundedCornerShape(qbDpFromInt(8)),
                    onClick = onClick,
                )
                .padding(vertical = qbDpFromInt(12)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = label,
                color = fg,
                fontSize = qbSpFromInt(16),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
