/*
 * Holds the same set of arguments as the class in SJTextButtonLambda0.kt but replays them through
 * recomposeTextButtonOverload. Each invoke passes the values fixed at construction, followed by
 * the composer and changed value.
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
 * There is no contentPadding field, so this class can only serve an overload whose parameter list
 * matches these stored values.
 */
class SJTextButtonLambda3(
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
     * Argument order must match recomposeTextButtonOverload, with the stored flags placed before
     * the composer.
     */
    override fun invoke(composer: Composer, changed: Int) {
        return recomposeTextButtonOverload(
            onClick, modifier, enabled, shape, colors, elevation, border, interactionSource, content,
            changedFlags, defaultFlags, composer, changed
        )
    }
}
