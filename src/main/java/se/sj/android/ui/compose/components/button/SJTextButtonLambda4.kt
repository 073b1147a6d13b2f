/*
 * Stores one text button call that has explicit content padding and replays it through
 * recomposeTextButtonWithPadding. It differs from the other stored-call classes only in the
 * contentPadding field and its target function. Values fixed at construction are reused on every
 * invoke.
 */
package se.sj.android.ui.compose.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * contentPadding sits between border and interactionSource, and the forwarded argument list keeps
 * that same order.
 */
class SJTextButtonLambda4(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val shape: Shape,
    val colors: ButtonColors,
    val elevation: ButtonElevation,
    val border: BorderStroke,
    val contentPadding: PaddingValues,
    val interactionSource: MutableInteractionSource,
    val content: @Composable RowScope.() -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Passes all twelve stored values, then the composer and changed value, so a change in the
     * target's parameter order must be matched here.
     */
    override fun invoke(composer: Composer, changed: Int) {
        return recomposeTextButtonWithPadding(
            onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource,
            content, changedFlags, defaultFlags, composer, changed
        )
    }
}
