/*
 * Modifier node that outlines its content with a rounded stroke while it is focused. On attach, it
 * collects interactions from the given source, keeps a count of focus changes and requests a
 * redraw. Drawing paints the content first and then the outline whenever the count is above zero.
 */
package se.sj.android.seatmap2

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * Draws a rounded outline in [focusColor] around the seat while it has focus (e.g. when reached
 * with a keyboard or a screen reader's focus).
 */
internal class SeatFocusIndicationInstance(
    private val interactionSource: InteractionSource,
    private val focusColor: Color,
    private val cornerRadius: Dp,
) : Modifier.Node(), DrawModifierNode {
    /**
     * A counter rather than a flag, so overlapping Focus events each need their own Unfocus before
     * the outline disappears.
     */
    private var focusCount = 0

    override fun onAttach() {
        // The node's coroutine scope is cancelled when the node detaches, which ends this
        // collection.
        coroutineScope.launch {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is FocusInteraction.Focus -> focusCount++
                    is FocusInteraction.Unfocus -> focusCount--
                }
                // A redraw is requested after every interaction, including ones that leave the
                // count unchanged.
                invalidateDraw()
            }
        }
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        if (focusCount > 0) {
            val radius = cornerRadius.toPx()
            drawRoundRect(
                color = focusColor,
                cornerRadius = CornerRadius(radius, radius),
                style = Stroke(width = 2.dp.toPx()),
            )
        }
    }
}
