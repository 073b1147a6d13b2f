/*
 * Holds the vertical pixel span between two stops and draws it as one rounded line in a fixed
 * column, colored by the previous stop's line color for the current theme.
 */
package se.sj.android.travelmode.cards

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import se.sj.android.sjmg.model.Stop

internal data class LineSegment(
    val startY: Int,
    val endY: Int,
    val previousStop: Stop,
    val currentStop: Stop,
) {
    /**
     * startY and endY are pixels used as they are, while x (12dp) and width (4dp) are converted
     * from density-independent units.
     */
    @Suppress("MagicNumber")
    fun draw(
        drawScope: DrawScope,
        isSystemInDarkTheme: Boolean,
    ) {
        drawScope.apply {
            drawLine(
                color = previousStop.lineColor().color(isSystemInDarkTheme),
                start = Offset(12.dp.toPx(), startY.toFloat()),
                end = Offset(12.dp.toPx(), endY.toFloat()),
                strokeWidth = 4.dp.toPx(),
                cap = StrokeCap.Round,
            )
        }
    }
}
