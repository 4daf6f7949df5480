/*
 * Builds a streak share card in Compose and turns it into a bitmap for sharing.
 * AmenStreakShareCard places images and texts at fixed offsets; when a milestone subtitle exists
 * it measures that text and grows the card by whatever height the subtitle needs beyond one line.
 * AmenStreakShareRenderer composes the card into a graphics layer. After the first draw sets a
 * flag, a LaunchedEffect turns the layer into a bitmap, trims and pads a copy off the main thread,
 * and passes the result to onShareBitmap, or any non-cancellation failure to onShareError.
 */
package com.selravel.result.streak

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import app.resources.DrawableIds
import com.selravel.compose.qbDpFromInt
import com.selravel.compose.qbSpFromInt
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

/**
 * Card size is 335 wide and 342 high without a subtitle, or 373 plus extraHeight with one; every
 * child offset is picked to match the chosen layout.
 */
@Composable
fun AmenStreakShareCard(
    day: Int,
    primaryColor: Color,
    secondaryColor: Color,
    modifier: Modifier = Modifier
) {
    val milestoneSubRes = StreakTextMapper.getMilestoneSubRes(day)
    val subText = milestoneSubRes?.let { stringResource(it) }
    val assets = LocalContext.current.assets
    val streakFontFamily = remember(assets) {
        FontFamily(Font("fonts/GenBkBasI.ttf", assets))
    }
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val subTextWidth = 264.qbDpFromInt()
    val subTextLineHeight = 23.qbDpFromInt()
    val subTextStyle = TextStyle(
        fontSize = 20.qbSpFromInt(),
        fontFamily = streakFontFamily,
        textAlign = TextAlign.Center,
        lineHeight = 23.qbSpFromInt()
    )
    // Measures at the same width and style the subtitle Text later uses, so the measured height
    // matches the rendered one; with no subtitle the height is 0.
    val subTextMeasuredHeight = subText?.let {
        textMeasurer.measure(
            text = it,
            style = subTextStyle,
            constraints = Constraints(maxWidth = with(density) { subTextWidth.roundToPx() })
        ).size.height
    } ?: 0
    // Height the subtitle needs beyond its first line
    val extraHeight = with(density) {
        // For example, at density 2 a subtitle that wraps to two lines measures about 92px, and 92
        // minus 46px gives 46px, which is 23dp. A single line gives about 0, and max stops a
        // shorter measurement from going negative.
        max(0f, subTextMeasuredHeight - subTextLineHeight.toPx()).toDp()
    }
    // 373 is the sum of the three stacked slices (283 + 13 + 77), so only the middle slice absorbs
    // extraHeight.
    val cardHeight = if (subText == null) {
        342.qbDpFromInt()
    } else {
        373.qbDpFromInt() + extraHeight
    }

    Box(
        modifier = modifier.size(335.qbDpFromInt(), cardHeight),
        contentAlignment = Alignment.TopStart
    ) {
        if (subText == null) {
            Image(
                painter = painterResource(DrawableIds.amen_streak_share_art),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        } else {
            // The subtitle background is three slices stacked top to bottom: the top at 0, the
            // middle at 283, and the bottom at 296 + extraHeight, which is 283 + 13 + extraHeight.
            Image(
                painter = painterResource(DrawableIds.amen_streak_share_subtitle_top),
                contentDescription = null,
                modifier = Modifier
                    .width(335.qbDpFromInt())
                    .height(283.qbDpFromInt()),
                contentScale = ContentScale.Fit
            )
            // FillBounds lets this slice stretch to any height without keeping its aspect ratio,
            // which is what lets the card grow.
            Image(
                painter = painterResource(DrawableIds.amen_streak_share_subtitle_middle),
                contentDescription = null,
                modifier = Modifier
                    .offset(y = 283.qbDpFromInt())
                    .width(335.qbDpFromInt())
                    .height(13.qbDpFromInt() + extraHeight),
                contentScale = ContentScale.FillBounds
            )
            Image(
                painter = painterResource(DrawableIds.amen_streak_share_subtitle_bottom),
                contentDescription = null,
                modifier = Modifier
                    .offset(y = 296.qbDpFromInt() + extraHeight)
                    .width(335.qbDpFromInt())
                    .height(77.qbDpFromInt()),
                contentScale = ContentScale.Fit
            )
        }
        // With a subtitle the day number sits 6 higher to leave room below.
        Text(
            text = day.toString(),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = (if (subText == null) 151 else 145).qbDpFromInt()),
            color = primaryColor,
            fontSize = 36.qbSpFromInt(),
            fontWeight = FontWeight.Bold,
            lineHeight = 44.qbSpFromInt()
        )
        // The day string is passed as the format argument of the milestone title resource; titles
        // longer than two lines are cut off.
        Text(
            text = stringResource(
                id = StreakTextMapper.getMilestoneTitleRes(day),
                day.toString()
            ),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = (if (subText == null) 202 else 197).qbDpFromInt())
                .width(264.qbDpFromInt()),
            color = secondaryColor,
            fontSize = 22.qbSpFromInt(),
            fontWeight = FontWeight.Normal,
            lineHeight = 27.qbSpFromInt(),
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        if (subText != null) {
            Text(
                text = subText,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = 259.qbDpFromInt())
                    .width(subTextWidth),
                color = secondaryColor,
                style = subTextStyle
            )
        }
        // The brand mark keeps its gap to the card bottom: 290 of 342, or 322 + extraHeight of 373
        // + extraHeight, 52 from the bottom in both cases.
        Image(
            painter = painterResource(DrawableIds.amen_streak_brand),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(
                    y = if (subText == null) {
                        290.qbDpFromInt()
                    } else {
                        322.qbDpFromInt() + extraHeight
                    }
                )
                .size(width = 96.qbDpFromInt(), height = 16.qbDpFromInt()),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
fun AmenStreakShareRenderer(
    day: Int,
    primaryColor: Color,
    secondaryColor: Color,
    onShareBitmap: (Bitmap) -> Unit,
    onShareError: (Throwable) -> Unit
) {
    val layer = rememberGraphicsLayer()
    // Written during the draw phase and used as the effect key, so the capture starts only after
    // the layer holds real content.
    var recorded by remember { mutableStateOf(false) }

    AmenStreakShareCard(
        day = day,
        primaryColor = primaryColor,
        secondaryColor = secondaryColor,
        modifier = Modifier
            .clearAndSetSemantics {}
            .drawWithContent {
                // The card is only recorded into the layer, not drawn on screen
                layer.record {
                    this@drawWithContent.drawContent()
                }
                // After the first draw this stays true, so later redraws do not change the key and
                // do not start the capture again.
                recorded = true
            }
    )

    LaunchedEffect(recorded) {
        // The first composition runs with the key false, before anything has been drawn.
        if (!recorded) return@LaunchedEffect
        try {
            val capturedBitmap = layer.toImageBitmap().asAndroidBitmap()
            // Copies to an immutable ARGB_8888 bitmap; copy can return null, and that case is
            // reported as an error.
            val copy = capturedBitmap.copy(Bitmap.Config.ARGB_8888, false)
                ?: throw IllegalStateException("Unable to copy Amen share card bitmap")
            var framed: Bitmap? = null
            try {
                // Trimming runs on the Default dispatcher, keeping the per-pixel work off the main
                // thread.
                withContext(Dispatchers.Default) {
                    framed = ShareCardCropper.trimAndPad(copy)
                }
                // If onShareBitmap throws, framed is still set and the finally block recycles it.
                onShareBitmap(requireNotNull(framed))
                // The receiver now owns the framed bitmap
                framed = null
            } finally {
                // The intermediate copy is always recycled. framed is recycled only when the
                // handoff did not complete.
                copy.recycle()
                framed?.recycle()
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so it ends the coroutine instead of being reported through
            // onShareError.
            throw exception
        } catch (exception: Exception) {
            onShareError(exception)
        }
    }
}
