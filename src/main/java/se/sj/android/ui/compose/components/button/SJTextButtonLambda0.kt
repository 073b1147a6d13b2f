/*
 * Holds every argument of one text button call and replays them when invoked with a Composer and a
 * changed value. All stored values are immutable, so each invoke passes the same arguments to
 * recomposeTextButton.
 */
package se.sj.android.ui.compose.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * changedFlags and defaultFlags are kept separate from the changed value supplied to invoke, and
 * both are passed through.
 */
class SJTextButtonLambda0(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val shape: Shape,
    val colors: ButtonColors,
    val elevation: ButtonElevation,
    val border: BorderStroke,
    val interactionSource: MutableInteractionSource,
    val content: @Composable RowScope.() -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Forwards the stored fields in declaration order, followed by the composer and changed value.
     */
    override fun invoke(composer: Composer, changed: Int) {
        return recomposeTextButton(
            onClick, modifier, enabled, shape, colors, elevation, border, interactionSource, content,
            changedFlags, defaultFlags, composer, changed
        )
    }
}
