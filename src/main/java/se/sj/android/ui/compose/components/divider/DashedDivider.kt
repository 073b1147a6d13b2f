/*
 * Draws a horizontal dashed line by stroking the outline of a rectangle that fills a Canvas, with
 * a light and dark preview.
 */
package se.sj.android.ui.compose.components.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Thickness is converted to pixels inside the draw scope, so the stroke width follows the screen
 * density.
 */
@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = MaterialTheme.colorScheme.outline,
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f),
) {
    // The canvas sets no height of its own, so the stroked rectangle is only as tall as the passed
    // modifier makes it. Intervals alternate drawn and skipped lengths in pixels, so the defaults
    // give 10 px dashes with 10 px gaps, and phase offsets where that pattern begins.
    Canvas(
        modifier = modifier.fillMaxWidth(),
        onDraw = {
            val strokeWidth = thickness.toPx()
            drawRoundRect(
                color = color,
                style = Stroke(
                    width = strokeWidth,
                    pathEffect = PathEffect.dashPathEffect(
                        intervals = intervals,
                        phase = phase,
                    )
                )
            )
        }
    )
}

@Composable
@PreviewLightDark
private fun DashedDividerPreview() {
    // The 16 dp padding insets the line on all sides, so it is narrower than the preview.
    DashedDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        thickness = 1.dp,
    )
}
