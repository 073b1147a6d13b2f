/*
 * Draws text with rounded, pill-shaped coloured backgrounds behind chosen character ranges. The
 * ranges are read only when the text is laid out: onTextLayout turns each range into one rectangle
 * and stores the list in remembered state. The drawBehind modifier then paints those rectangles
 * under the glyphs. A caller can hold the ranges state and change them, but the boxes are
 * recomputed only on the next layout pass.
 */
package se.sj.android.travelmode.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.theme.SJPalette

@Composable
fun HighlightableText(
    modifier: Modifier = Modifier,
    highlightedRanges: MutableState<List<IntRange>> = remember { mutableStateOf(listOf()) },
    text: AnnotatedString,
    highlightColor: Color = SJPalette.rapeseed.color(),
) {
    // Filled by onTextLayout and read by drawBehind, which ties the measured glyph positions to
    // the drawing.
    val highlightedBoundingBoxes = remember { mutableStateOf<List<Rect>>(emptyList()) }
    val backgroundColor = highlightColor

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            modifier = Modifier.drawBehind {
                // Painted before the text, so the glyphs stay on top of every highlight box.
                highlightedBoundingBoxes.value.forEach { boundingBox ->
                    drawRoundRect(
                        color = backgroundColor,
                        topLeft = boundingBox.topLeft,
                        size = Size(boundingBox.width, boundingBox.height),
                        cornerRadius = CornerRadius(boundingBox.height / 2) // pill-shaped
                    )
                }
            },
            color = MaterialTheme.colorScheme.onSurface,
            onTextLayout = { textLayoutResult ->
                highlightedBoundingBoxes.value =
                    highlightedRanges.value.map { range ->
                        val firstCharacterBox = textLayoutResult.getBoundingBox(range.first)
                        val lastCharacterBox = textLayoutResult.getBoundingBox(range.last)
                        // Joins the first glyph's top-left with the last glyph's bottom-right. For
                        // boxes (10,0)-(18,20) and (40,0)-(48,20) this gives (10,0)-(48,20). A
                        // range that wraps onto another line still yields one rectangle.
                        firstCharacterBox + lastCharacterBox
                    }
            }
        )
    }
}

/**
 * Order matters: the result keeps the receiver's top-left and the argument's bottom-right.
 */
private operator fun Rect.plus(other: Rect) =
    Rect(topLeft = topLeft, bottomRight = other.bottomRight)
