/*
 * Supplies the focus indication for seats: the factory stores a color and corner radius and
 * creates one SeatFocusIndicationInstance node per interaction source, passing those values
 * through. Instances come from the composable create function, which defaults the color to the
 * theme's onSurface.
 */
package se.sj.android.seatmap2

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class SeatFocusIndication private constructor(
    private val focusColor: Color,
    private val cornerRadius: Dp,
) : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        SeatFocusIndicationInstance(
            interactionSource = interactionSource,
            focusColor = focusColor,
            cornerRadius = cornerRadius,
        )

    /**
     * Equality is by identity only, so two factories with the same color and radius are treated as
     * different indications.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        // A constant hash keeps to the equals contract, since only the same object is ever equal.
        return -1
    }

    companion object {
        /**
         * Composable because the default color is read from MaterialTheme, which needs
         * composition.
         */
        @Composable
        fun create(
            focusColor: Color = MaterialTheme.colorScheme.onSurface,
            cornerRadius: Dp = 4.dp,
        ) = SeatFocusIndication(
            focusColor = focusColor,
            cornerRadius = cornerRadius,
        )
    }
}
