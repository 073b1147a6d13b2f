/*
 * Keeps the number picker's composable lambdas as shared single instances: an item renderer, the
 * default decoration, and a decoration labelled with the text "years" that is built by passing one
 * lambda into another.
 */
package se.sj.android.ui.compose.components.picker

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shared composable lambdas used by [SJNumberPicker].
 */
internal object ComposableSingletonsSJNumberPickerKt {
    internal val lambda1: @Composable (Int, Modifier) -> Unit = { value, itemModifier ->
        SJNumberPicker.Item(
            value,
            itemModifier,
        )
    }

    internal val lambda2: @Composable (Modifier) -> Unit = {
        SJNumberPicker.Decoration(
            it,
        )
    }

    internal val lambda3: @Composable () -> Unit = {
        Text(
            "years",
        )
    }

    /**
     * Uses lambda3 as the label, so the "years" text lives in one place.
     */
    internal val lambda4: @Composable (Modifier) -> Unit = {
        SJNumberPicker.Decoration(label = lambda3)
    }
}
