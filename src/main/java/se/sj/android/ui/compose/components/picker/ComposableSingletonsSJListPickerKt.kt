/*
 * Holds one shared composable lambda that draws the list picker's default background.
 */
package se.sj.android.ui.compose.components.picker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsSJListPickerKt {
    internal val lambda1: @Composable (Modifier) -> Unit = { SJListPicker.Decoration(it) }
}
